// Stand-in for florent37's CameraFragment library, listeners.CameraFragmentStateListener (com.github.florent37:camerafragment, not served here).
package com.github.florent37.camerafragment.listeners;

import java.io.File;

public interface CameraFragmentStateListener {
    void onCurrentCameraBack();

    void onCurrentCameraFront();

    void onFlashAuto();

    void onFlashOn();

    void onFlashOff();

    void shouldRotateControls(int degrees);

    void onCameraSetupForPhoto();

    void onCameraSetupForVideo();

    void onRecordStateVideoReadyForRecord();

    void onRecordStateVideoInProgress();

    void onRecordStatePhoto();

    void onStopVideoRecord();

    void onStartVideoRecord(File outputFile);
}
