// Stand-in for florent37's CameraFragment library, listeners.CameraFragmentResultListener (com.github.florent37:camerafragment, not served here).
package com.github.florent37.camerafragment.listeners;

public interface CameraFragmentResultListener {
    void onVideoRecorded(String filePath);

    void onPhotoTaken(byte[] bytes, String filePath);
}
