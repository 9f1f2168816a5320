// Stand-in for florent37's CameraFragment library, CameraFragment (com.github.florent37:camerafragment, not served here).
// No camera is opened: the preview is a plain grey view, and takePhotoOrCaptureVideo "takes" a
// photo by drawing a picture (sky, ground, a person) and writing it as JPEG to
// <directoryPath>/<fileName>.jpg, then reports its bytes and path through the listener.
// Switching camera and toggling the flash (auto -> on -> off -> auto) are reported to the state
// listener as the library does.
package com.github.florent37.camerafragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.github.florent37.camerafragment.configuration.Configuration;
import com.github.florent37.camerafragment.listeners.CameraFragmentResultListener;
import com.github.florent37.camerafragment.listeners.CameraFragmentStateListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The configuration given to newInstance is kept but never read, so setup is always reported as
 * photo mode with flash starting on auto; in the library, the configuration sets things such as
 * the media action. The flash cycle wraps through the modulo, so from off (2), (2 + 1) % 3 gives
 * auto (0).
 */
public class CameraFragment extends Fragment {
    private static final int FLASH_AUTO = 0;
    private static final int FLASH_ON = 1;
    private static final int FLASH_OFF = 2;

    private Configuration configuration;
    private CameraFragmentStateListener stateListener;
    private boolean frontCamera = false;
    private int flashMode = FLASH_AUTO;

    public static CameraFragment newInstance(Configuration configuration) {
        CameraFragment fragment = new CameraFragment();
        fragment.configuration = configuration;
        return fragment;
    }

    public void setStateListener(CameraFragmentStateListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View preview = new View(inflater.getContext());
        preview.setBackgroundColor(Color.DKGRAY);
        return preview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (stateListener != null) {
            reportCamera();
            reportFlash();
            stateListener.onCameraSetupForPhoto();
            stateListener.onRecordStatePhoto();
        }
    }

    public void switchCameraTypeFrontBack() {
        frontCamera = !frontCamera;
        if (stateListener != null) {
            reportCamera();
        }
    }

    public void toggleFlashMode() {
        flashMode = (flashMode + 1) % 3;
        if (stateListener != null) {
            reportFlash();
        }
    }

    public void takePhotoOrCaptureVideo(CameraFragmentResultListener resultListener, String directoryPath, String fileName) throws IOException {
        // The picture is always 720 by 960 pixels at JPEG quality 90, whereas the library's photo
        // size follows the camera. The result listener is called on the calling thread before this
        // method returns.
        Bitmap photo = drawPhoto(720, 960);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        photo.recycle();
        byte[] bytes = out.toByteArray();

        File file = new File(directoryPath, fileName + ".jpg");
        FileOutputStream fileOut = new FileOutputStream(file);
        try {
            fileOut.write(bytes);
        } finally {
            fileOut.close();
        }
        resultListener.onPhotoTaken(bytes, file.getAbsolutePath());
    }

    private void reportCamera() {
        if (frontCamera) {
            stateListener.onCurrentCameraFront();
        } else {
            stateListener.onCurrentCameraBack();
        }
    }

    private void reportFlash() {
        if (flashMode == FLASH_AUTO) {
            stateListener.onFlashAuto();
        } else if (flashMode == FLASH_ON) {
            stateListener.onFlashOn();
        } else {
            stateListener.onFlashOff();
        }
    }

    private static Bitmap drawPhoto(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // sky and ground
        paint.setShader(new LinearGradient(0, 0, 0, height * 0.7f, 0xFF7EC8F0, 0xFFE6F4FB, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, height * 0.7f, paint);
        paint.setShader(null);
        paint.setColor(0xFF6FA85A);
        canvas.drawRect(0, height * 0.7f, width, height, paint);

        // a person in the middle: body, neck, head
        float cx = width / 2f;
        paint.setColor(0xFF3565A8);
        canvas.drawRoundRect(new RectF(cx - width * 0.22f, height * 0.45f, cx + width * 0.22f, height * 1.05f), 80, 80, paint);
        paint.setColor(0xFFE8B896);
        canvas.drawRect(cx - width * 0.05f, height * 0.38f, cx + width * 0.05f, height * 0.47f, paint);
        canvas.drawOval(new RectF(cx - width * 0.13f, height * 0.18f, cx + width * 0.13f, height * 0.42f), paint);
        paint.setColor(0xFF3B2A20);
        canvas.drawArc(new RectF(cx - width * 0.14f, height * 0.16f, cx + width * 0.14f, height * 0.36f), 180, 180, true, paint);
        return bitmap;
    }
}
