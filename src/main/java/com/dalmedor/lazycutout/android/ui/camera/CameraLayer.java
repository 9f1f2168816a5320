/*
 * Drives a photo-capture screen. startCamera checks camera permission and puts a CameraFragment
 * into the content container. The shutter button saves a photo and switches the screen to a
 * preview with confirm and cancel buttons. Confirm passes the bitmap to CutoutUtils.cutout and
 * forwards the result through MessageMgr. The listener callbacks share _filepath, _filename,
 * _bitmapPhoto and convertMirror, which hold a taken photo and are emptied again on cancel or on a
 * successful cutout. Flip and flash act on cameraFragment, so they do nothing until startCamera
 * has created it.
 */
package com.dalmedor.lazycutout.android.ui.camera;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.databinding.LayerCameraBinding;
import com.dalmedor.lazycutout.android.type.IDownloadBitmap;
import com.dalmedor.lazycutout.android.ui.BaseLayer;
import com.dalmedor.lazycutout.android.utils.Commom;
import com.dalmedor.lazycutout.android.utils.CutoutUtils;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;
import com.github.florent37.camerafragment.CameraFragment;
import com.github.florent37.camerafragment.configuration.Configuration;
import com.github.florent37.camerafragment.listeners.CameraFragmentResultListener;
import com.github.florent37.camerafragment.listeners.CameraFragmentStateListener;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CameraLayer extends BaseLayer {

    private static final String TAG = CameraLayer.class.getCanonicalName();

    /**
     * Inflated once in the constructor, and holds every view that is toggled between camera mode
     * and preview mode.
     */
    LayerCameraBinding binding;
    AppCompatActivity context;

    public CameraLayer(AppCompatActivity context) {
        this.context = context;
        binding = LayerCameraBinding.inflate(context.getLayoutInflater());
        binding.cameraButtonConfirm.setRadius(50, 50, 50,50);
        binding.cameraButtonCancel.setRadius(50, 50, 50,50);
        //点击完成
        binding.cameraImageFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both stored photo sizes are set to 0 before message 1082 is sent, so anything
                // that reads editPhotoWidth and editPhotoHeight afterwards sees zeros.
                SharedPreferencesUtil.getInstance().putInt("editPhotoWidth", 0);
                SharedPreferencesUtil.getInstance().putInt("editPhotoHeight", 0);
                MessageMgr.getInstance().sendMessage(1082);
            }
        });
        //点击相册
        binding.cameraImageGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Message 2017 carries an event map naming the album page and the idphoto origin,
                // and it is sent before message 1087.
                Map<String, Object> commomData = new HashMap<>();
                commomData.put("eventName", "AlbumPage_Exposusre");
                commomData.put("from", "idphoto");
                MessageMgr.getInstance().sendMessage(2017, commomData);

                MessageMgr.getInstance().sendMessage(1087);
            }
        });
        //点击翻转
        binding.cameraImageTurnover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cameraFragment stays null until startCamera gets past the permission check, so
                // taps before then are ignored.
                if (cameraFragment == null) return;
                cameraFragment.switchCameraTypeFrontBack();
            }
        });
        //点击闪光灯
        binding.cameraImageLighting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cameraFragment == null) return;
                cameraFragment.toggleFlashMode();
            }
        });
        //点击拍照
        binding.cameraImageTakephoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is "takephoto_" plus the current epoch milliseconds, so shots taken in
                // different milliseconds get distinct names; it is also passed to the fragment as
                // the output file name.
                _filename = "takephoto_" + (new Date()).getTime();

                // Photos go into a Pictures folder under the external storage root, which is
                // created here if it is missing.
                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                File myDir = new File(externalStorageDirectory, "Pictures");
                if (!myDir.exists()) {
                    myDir.mkdir();
                }
                // Any exception thrown while starting the capture is printed and then swallowed,
                // and the screen stays in camera mode.
                try {
                    cameraFragment.takePhotoOrCaptureVideo(new CameraFragmentResultListener() {
                        @Override
                        public void onVideoRecorded(String filePath) {

                        }

                        @Override
                        public void onPhotoTaken(byte[] bytes, String filePath) {
                            // The path reported by the fragment is kept so that cancel, or a
                            // successful cutout, can delete the file.
                            _filepath = filePath;
                            Log.d(TAG, "onPhotoTaken filePath:" + filePath);
                            _bitmapPhoto = BitmapFactory.decodeFile(filePath);
                            // Shots are mirrored while convertMirror is true, which is the case
                            // when the state listener last reported the front camera.
                            if (convertMirror) _bitmapPhoto = Commom.convertMirror(_bitmapPhoto);
                            binding.cameraImagePreview.setImageBitmap(_bitmapPhoto);

                            // Switches to preview mode: the camera container and shooting controls
                            // are hidden, and the confirm bar and preview backdrop are shown on
                            // white. The cancel handler and initView undo this.
                            binding.content.setVisibility(View.GONE);
                            binding.cameraLayOperation.setVisibility(View.GONE);
                            binding.cameraLayConfirm.setVisibility(View.VISIBLE);
                            binding.getRoot().setBackgroundColor(Color.WHITE);
                            binding.cameraImagePreviewBackground.setVisibility(View.VISIBLE);
                        }
                    }, myDir.getAbsolutePath(), _filename);
                } catch (Exception eerr) {
                    eerr.printStackTrace();
                }
            }
        });
        //点击取消
        binding.cameraButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the saved photo and clears the capture state, so that the next shot
                // starts from empty.
                if ((new File(_filepath)).exists()) {
                    (new File(_filepath)).delete();
                }
                _filepath = "";
                _bitmapPhoto = null;

                binding.cameraImagePreviewBackground.setVisibility(View.GONE);

                binding.cameraLayConfirm.setVisibility(View.GONE);
                binding.cameraLayOperation.setVisibility(View.VISIBLE);
                // Puts the dotted outline guide back in place of the photo.
                binding.cameraImagePreview.setImageResource(R.mipmap.dotted_line);
                binding.content.setVisibility(View.VISIBLE);
                binding.getRoot().setBackgroundColor(Color.TRANSPARENT);
            }
        });
        //点击确定
        binding.cameraButtonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result arrives in onCompleted, which wraps its view changes in
                // runOnUiThread, so that callback may run off the main thread.
                CutoutUtils.cutout(context, _bitmapPhoto, 0, new IDownloadBitmap() {
                    @Override
                    public void onCompleted(Bitmap bitmapRet) {
                        // A null result means no cutout was made. Preview mode is shown again with
                        // the photo file and bitmap kept, so the user can confirm again or cancel.
                        if (null == bitmapRet) {
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    binding.content.setVisibility(View.GONE);
                                    binding.cameraLayOperation.setVisibility(View.GONE);
                                    binding.cameraLayConfirm.setVisibility(View.VISIBLE);
                                    binding.getRoot().setBackgroundColor(Color.WHITE);
                                    binding.cameraImagePreviewBackground.setVisibility(View.VISIBLE);

                                    binding.cameraLayConfirm.setVisibility(View.VISIBLE);
                                }
                            });
                            return;
                        }

                        // On success the photo file is removed and all capture state is reset
                        // before message 1025, with argument 3, hands the cutout bitmap on.
                        if ((new File(_filepath)).exists()) {
                            (new File(_filepath)).delete();
                        }
                        _filepath = "";
                        _filename = "";
                        _bitmapPhoto = null;
                        MessageMgr.getInstance().sendMessage(1025, 3, bitmapRet);
                    }
                });
            }
        });
    }

    @Override
    public ViewBinding getBinding() {
        return binding;
    }

    @Override
    public boolean onKeyBack() {
        return false;
    }

    @Override
    public void initView() {
        binding.cameraTextSize.setText(SharedPreferencesUtil.getInstance().getString("CertificatesSizeName"));
        binding.cameraTextSize2.setText("冲印 (mm): " + SharedPreferencesUtil.getInstance().getString("CertificatesSize"));
        // Resets to camera mode. The preview is hidden and then shown again with the dotted guide,
        // acting as an overlay on the camera content, while the confirm controls stay hidden.
        binding.cameraImagePreviewBackground.setVisibility(View.GONE);
        binding.cameraImagePreview.setVisibility(View.GONE);
        binding.cameraLayConfirm.setVisibility(View.GONE);

        binding.cameraImagePreview.setVisibility(View.VISIBLE);
        binding.cameraImagePreview.setImageResource(R.mipmap.dotted_line);
        binding.content.setVisibility(View.VISIBLE);
        binding.cameraLayOperation.setVisibility(View.VISIBLE);
    }

    /**
     * Capture state shared by the click handlers and the photo callback; empty strings and a null
     * bitmap mean no photo is pending.
     */
    CameraFragment cameraFragment;
    String _filepath = "";
    String _filename = "";
    Bitmap _bitmapPhoto = null;

    /**
     * Tracks whether the active camera faces the front. The fragment's state listener updates it,
     * and it is read when a photo arrives.
     */
    boolean convertMirror = false;
    public void startCamera() {
        // Without camera permission, a request with code 13 is made and the method returns without
        // creating the fragment. It has to be called again after the permission is granted before
        // the camera appears.
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = new String[]{Manifest.permission.CAMERA};
            ActivityCompat.requestPermissions(context, permissions, 13);
            return;
        }
        cameraFragment = CameraFragment.newInstance(new Configuration.Builder().build());
        // Only the camera-facing and flash callbacks do any work: facing sets convertMirror, and
        // each flash state swaps the lighting icon to match. The rotation, setup and video
        // callbacks are empty.
        cameraFragment.setStateListener(new CameraFragmentStateListener() {
            @Override
            public void onCurrentCameraBack() {
                Log.d(TAG, "onCurrentCameraBack");
                convertMirror = false;
            }

            @Override
            public void onCurrentCameraFront() {
                Log.d(TAG, "onCurrentCameraFront");
                convertMirror = true;
            }

            @Override
            public void onFlashAuto() {
                Log.d(TAG, "onFlashAuto");
                binding.cameraImageLighting.setImageResource(R.mipmap.icon_lighting_auto);
            }

            @Override
            public void onFlashOn() {
                Log.d(TAG, "onFlashOn");
                binding.cameraImageLighting.setImageResource(R.mipmap.icon_lighting);
            }

            @Override
            public void onFlashOff() {
                Log.d(TAG, "onFlashOff");
                binding.cameraImageLighting.setImageResource(R.mipmap.icon_lighting_off);
            }


            @Override
            public void shouldRotateControls(int degrees) {
            }

            @Override
            public void onCameraSetupForPhoto() {
            }

            @Override
            public void onCameraSetupForVideo() {

            }

            @Override
            public void onRecordStateVideoReadyForRecord() {

            }

            @Override
            public void onRecordStateVideoInProgress() {

            }

            @Override
            public void onRecordStatePhoto() {

            }

            @Override
            public void onStopVideoRecord() {

            }

            @Override
            public void onStartVideoRecord(File outputFile) {

            }
        });
        // replace removes any fragment already in the content container, so calling startCamera
        // again swaps in a new camera instead of stacking a second one; commit only schedules the
        // transaction.
        context.getSupportFragmentManager().beginTransaction()
                .replace(binding.content.getId(), cameraFragment, "Nothing")
                .commit();
    }
}
