/*
 * Loads the device's images one page at a time off the UI thread and builds photo tiles with small
 * thumbnails, plus a leading camera tile when the list is reset. It then merges them into the list
 * that PickUpPhotoAdapter shows. onPreExecute sends message 2001, doInBackground queries the media
 * store and onPostExecute fills the shared list and sends 2002. Tapping a photo branches on
 * fromWhere: some values decode the file and post the bitmap at once, while the rest upload it,
 * call API.submitAction and pass the returned image on. Tapping the camera tile either asks for
 * camera permission or opens the capture screen with an output file in the app's picture folder.
 */
package com.dalmedor.lazycutout.android.ui.pickup;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.model.resp.SubmitActionResp;
import com.dalmedor.lazycutout.android.services.ServicesOSS;
import com.dalmedor.lazycutout.android.type.IDownloadBitmap;
import com.dalmedor.lazycutout.android.type.IPutObject;
import com.dalmedor.lazycutout.android.utils.API;
import com.dalmedor.lazycutout.android.utils.Commom;
import com.dalmedor.lazycutout.android.utils.HttpFailure;
import com.dalmedor.lazycutout.android.utils.HttpSuccess;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 读取相册异步任务
 */
public class LoadImagesFromGalleryTask extends AsyncTask<Integer, Integer, List<PhotoItem>> {
    private static final String TAG = LoadImagesFromGalleryTask.class.getName();

    /**
     * Supplies the content resolver for the queries and hosts the permission request and the
     * camera activity result.
     */
    AppCompatActivity context;
    PickUpPhotoAdapter pickUpPhotoAdapter;
    List<PhotoItem> photoItems;
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Values 4, 5, 6, 7, 8 and 10 are handled on the tap itself. Every other value goes through
     * the upload, and only 1, 2, 3 and 9 have a follow-up in the success switch.
     */
    int fromWhere;//fromWhere：4背景更换 5动漫化 6滤镜 7照片修复 8消除笔 10美颜
    /**
     * Passed to submitAction as a string. For fromWhere 1 it also picks message 1031 when it
     * equals 1.
     */
    int cutoutType;
    /**
     * Written in doInBackground from params[1] and read in onPostExecute. AsyncTask makes writes
     * made in the background step visible there.
     */
    private boolean resetList;
    /**
     * Static, so every task instance shares these and they outlive this task. createImageFile
     * overwrites both each time the capture screen is opened.
     */
    public static String _cameraFileName = "";
    public static String _cameraFilePath = "";
    /**
     * Click handler for the camera tile. It checks the CAMERA permission on each tap instead of
     * assuming an earlier grant still holds.
     */
    private View.OnClickListener onBtnCameraClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //android 6.0以上系统需要动态申请权限
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                // 跳转到系统的拍照界面
                Map<String, String> eventProperties = new HashMap<>();
                eventProperties.put("eventName", "AlbumPage_Operation");
                eventProperties.put("operation", "camera");
                MessageMgr.getInstance().sendMessage(2017, eventProperties);
                Intent intentToTakePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File photoFile = null;
                try {
                    // If creating the file throws, photoFile stays null and the capture screen is
                    // not opened, so the tap has no further effect.
                    photoFile = createImageFile();
                } catch (IOException ignored) {
                }
                if (photoFile != null) {
                    // The authority must match a FileProvider declared for the app, and the file
                    // must lie under its configured paths, or getUriForFile throws
                    // IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(context, "com.dalmedor.lazycutout.android.fileProvider", photoFile);
                    //指定照片存储位置
                    intentToTakePhoto.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    // The camera writes the photo to the EXTRA_OUTPUT file, whose absolute path
                    // was kept in _cameraFilePath. Request code 13 is also used for the permission
                    // request below.
                    context.startActivityForResult(intentToTakePhoto, 13);
                }
            } else {
                String[] permissions = new String[]{Manifest.permission.CAMERA};
                // This tap only asks for the permission; the capture screen opens on a later tap
                // once CAMERA is granted.
                ActivityCompat.requestPermissions(context, permissions, 13);
            }
        }
    };
    /**
     * Handles a tap on a gallery photo. Every tap first logs an AlbumPage_Operation event, and
     * then fromWhere picks exactly one path. The local paths decode the full file on the UI
     * thread.
     */
    private OnImageClickListener onImageClickedListener = new OnImageClickListener() {
        public void onClick(final PhotoItem item) {

            Map<String, String> propertiesMap = new HashMap<>();
            propertiesMap.put("eventName", "AlbumPage_Operation");
            propertiesMap.put("operation", "photo");
            MessageMgr.getInstance().sendMessage(2017, propertiesMap);

            // Values 5, 6, 7, 8 and 10 share one shape. A null decode reports 2003 with the file
            // path and stops; otherwise the bitmap goes out under that value's own code, followed
            // by 1017.
            if (fromWhere == 5) {
                Bitmap bitmap = BitmapFactory.decodeFile(item.getPath());
                if (bitmap == null) {
                    MessageMgr.getInstance().sendMessage(2003, "异常，动漫画，null，" + item.getPath());
                    return;
                }
                MessageMgr.getInstance().sendMessage(1069, bitmap);
                MessageMgr.getInstance().sendMessage(1017);
                return;
            }
            if (fromWhere == 6) {
                Bitmap bitmap = BitmapFactory.decodeFile(item.getPath());
                if (bitmap == null) {
                    MessageMgr.getInstance().sendMessage(2003, "异常，滤镜，null，" + item.getPath());
                    return;
                }
                MessageMgr.getInstance().sendMessage(1072, bitmap);
                MessageMgr.getInstance().sendMessage(1017);
                return;
            }
            if (fromWhere == 7) {
                Bitmap bitmap = BitmapFactory.decodeFile(item.getPath());
                if (bitmap == null) {
                    MessageMgr.getInstance().sendMessage(2003, "异常，照片修复，null，" + item.getPath());
                    return;
                }
                MessageMgr.getInstance().sendMessage(1075, bitmap);
                MessageMgr.getInstance().sendMessage(1017);
                return;
            }
            if (fromWhere == 8) {
                Bitmap bitmap = BitmapFactory.decodeFile(item.getPath());
                if (bitmap == null) {
                    MessageMgr.getInstance().sendMessage(2003, "异常，消除笔，null，" + item.getPath());
                    return;
                }
                MessageMgr.getInstance().sendMessage(1077, bitmap);
                MessageMgr.getInstance().sendMessage(1017);
                return;
            }
            if (fromWhere == 10) {
                Bitmap bitmap = BitmapFactory.decodeFile(item.getPath());
                if (bitmap == null) {
                    MessageMgr.getInstance().sendMessage(2003, "异常，美颜，null，" + item.getPath());
                    return;
                }
                // Only the fromWhere 10 branch sends an extra argument, 1, ahead of the bitmap.
                MessageMgr.getInstance().sendMessage(1085, 1, bitmap);
                MessageMgr.getInstance().sendMessage(1017);
                return;
            }
            // fromWhere 4 logs the decoded bitmap and sends it under 1028, then 1017.
            if (fromWhere == 4) {
                Bitmap bitmap = BitmapFactory.decodeFile(item.getPath());
                Log.d(TAG, "在PickUpPhotoLayer更换背景：" + bitmap);
                MessageMgr.getInstance().sendMessage(1028, bitmap);
                MessageMgr.getInstance().sendMessage(1017);
                return;
            }
            // Every other value decodes, compresses and uploads on a new thread. The outcome is
            // reported only through messages: 2001 with a wait text at the start, and 2007 with a
            // text followed by 2002 on every failure below.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    MessageMgr.getInstance().sendMessage(2001, "抠图中，请稍后");

                    ServicesOSS servicesOSS = ServicesOSS.getInstance(context);

                    //上传图片到服务器
                    int randomInt = new Random().nextInt(100000);
                    // Joins epoch milliseconds, a random number below 100000 and the display name.
                    // For example, 1234_42_cat.jpg results when the clock reads 1234 and the
                    // random draw is 42.
                    String fileName = (new Date()).getTime() + "_" + randomInt + "_" + item.getDisplayName();
                    String theImagePath = "https://" + servicesOSS.getConfig().getAction_bucket() + "." + servicesOSS.getConfig().getEndpoint() + "/" + fileName;

                    Bitmap bitmap = BitmapFactory.decodeFile(item.getPath());
                    if (bitmap == null) {
                        MessageMgr.getInstance().sendMessage(2007, "抠图失败,您的图片未能识别出中心目标！");
                        MessageMgr.getInstance().sendMessage(2002);
                        return;
                    }

                    // The bytes uploaded come from getLimitBitmap with 3000 by 3000 bounds, and it
                    // is that bitmap's size that gets stored below.
                    Bitmap newBitmap = Commom.getLimitBitmap(bitmap, 3000, 3000);
                    byte[] fileBytes = Commom.getBytesFromBitmap(newBitmap);
                    // For every value except 9, the uploaded width and height are saved as
                    // editPhotoWidth and editPhotoHeight.
                    if (fromWhere != 9) {
                        SharedPreferencesUtil.getInstance().putInt("editPhotoWidth", newBitmap.getWidth());
                        SharedPreferencesUtil.getInstance().putInt("editPhotoHeight", newBitmap.getHeight());
                    }

                    servicesOSS.putObjectFromBytes(servicesOSS.getConfig().getAction_bucket(), fileName, fileBytes, new IPutObject() {
                        @Override
                        public void onCompleted(String result, String err_msg) {
                            Log.d(TAG, "putObject.onCompleted code:" + result + " message:" + err_msg);
                            // Any non-empty err_msg counts as a failure. A null err_msg also lands
                            // here, because "".equals(null) is false.
                            if (!"".equals(err_msg)) {
                                MessageMgr.getInstance().sendMessage(2007, "抠图失败,您的图片未能识别出中心目标！");
                                MessageMgr.getInstance().sendMessage(2002);
                                return;
                            }

                            // err_msg is always empty at this point, because a non-empty one
                            // returned above. The fourth argument is "0" when result is empty and
                            // "1" otherwise.
                            API.submitAction(theImagePath, err_msg, result, "".equals(result) ? "0" : "1", cutoutType + "", new HttpFailure() {
                                @Override
                                public void callback(Exception e) {
                                    MessageMgr.getInstance().sendMessage(2007, "抠图失败,您的图片未能识别出中心目标！");
                                    MessageMgr.getInstance().sendMessage(2002);
                                }
                            }, new HttpSuccess() {
                                @Override
                                public void callback(String s) {
                                    // Code 0 means success, and the image URL is read from
                                    // data.data.imageURL. Any other code shows resp.getMsg() under
                                    // 2007 and then sends 2002.
                                    SubmitActionResp resp = new Gson().fromJson(s, SubmitActionResp.class);
                                    if (resp.getCode() == 0) {
                                        String halfMattingImageURL = resp.getData().getData().getImageURL();

                                        // Only 1, 2, 3 and 9 have a follow-up here. Values 1 and 2
                                        // go through the helper methods below.
                                        switch (fromWhere) {
                                            case 1:
                                                tryLoadImageAndSendToEditPhotoLayer(halfMattingImageURL);
                                                break;
                                            case 2:
                                                tryLoadImageAndSendToReplaceEditPhotoLayer(halfMattingImageURL);
                                                break;
                                            case 3:
                                                // Cases 3 and 9 download inline, and both send 2002
                                                // and 1017 before the cropped bitmap under 1025.
                                                // Case 3 adds arguments 1 and 5; case 9 adds 3.
                                                Commom.getBitmapFromUrlUtilSuccess(context, halfMattingImageURL, new IDownloadBitmap() {
                                                    @Override
                                                    public void onCompleted(Bitmap bitmap) {
                                                        MessageMgr.getInstance().sendMessage(2002);
                                                        MessageMgr.getInstance().sendMessage(1017);
                                                        MessageMgr.getInstance().sendMessage(1025, 1, 5, Commom.crop(bitmap));
                                                    }
                                                });
                                                break;
                                            case 9:
                                                Commom.getBitmapFromUrlUtilSuccess(context, halfMattingImageURL, new IDownloadBitmap() {
                                                    @Override
                                                    public void onCompleted(Bitmap bitmap) {
                                                        MessageMgr.getInstance().sendMessage(2002);
                                                        MessageMgr.getInstance().sendMessage(1017);
                                                        MessageMgr.getInstance().sendMessage(1025, 3, Commom.crop(bitmap));
                                                    }
                                                });
                                                break;
                                        }
                                    } else {
                                        MessageMgr.getInstance().sendMessage(2007, resp.getMsg());
                                        MessageMgr.getInstance().sendMessage(2002);
                                    }
                                }
                            });
                        }
                    });
                }
            }).start();
        }
    };

    /**
     * photoItems must be the same list instance the adapter was built with. onPostExecute fills
     * it in place, calls notifyDataSetChanged and never hands the list over.
     */
    public LoadImagesFromGalleryTask(AppCompatActivity context, PickUpPhotoAdapter pickUpPhotoAdapter, List<PhotoItem> photoItems, int fromWhere, int cutoutType, SmartRefreshLayout smartRefreshLayout) {
        this.context = context;
        this.pickUpPhotoAdapter = pickUpPhotoAdapter;
        this.photoItems = photoItems;
        this.fromWhere = fromWhere;
        this.cutoutType = cutoutType;
        this.smartRefreshLayout = smartRefreshLayout;
    }

    @Override
    protected void onPreExecute() {
        MessageMgr.getInstance().sendMessage(2001);
    }

    @Override
    protected List<PhotoItem> doInBackground(Integer... params) {
        Log.d(TAG, "LoadImagesFromGalleryTask.doInBackground");

        // params[0] is the page index and params[1] is the reset flag, so callers must pass both.
        int pageIndex = params[0];
        // Page 0 loads 149 rows because the camera tile takes the first slot, giving 150 entries.
        // For later pages, the offset is pageIndex * 150 - 1, so page 2 starts at row 299.
        int pageSize = pageIndex == 0 ? 149 : 150;
        int pageOffset = pageIndex == 0 ? 0 : pageIndex * pageSize - 1;
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor;
        //Android 11+
        Log.d(TAG, "Build.VERSION.SDK_INT >= Build.VERSION_CODES.R:" + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // 创建一个Bundle进行查询参数
            Bundle queryArgs = new Bundle();
            // Page 0 asks for 149 rows from offset 0. Later pages ask for 150 rows, for example
            // 150 rows from offset 299 on page 2.
            queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, pageSize); // 限制每次查询最多返回多少条记录
            queryArgs.putInt(ContentResolver.QUERY_ARG_OFFSET, pageOffset); // 指示期望的查询结果偏移
            // 指定排序字段和排序方向
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{MediaStore.Images.Media.DATE_ADDED});
            queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
            // A null projection returns every column, which covers the _ID, DISPLAY_NAME and DATA
            // columns read below.
            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                    queryArgs, null);
        } else {
            // Before Android 11, paging rides on the sort order string. For example, page 2 gives
            // "date_added DESC limit 299,150".
            String limitStr = "date_added DESC limit " + pageOffset + "," + pageSize;

            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, limitStr);
        }
        // When the query yields no cursor, the task returns null.
        if (cursor != null) {
            List<PhotoItem> loadedItems = new ArrayList<>();
            // The 149-row size of page 0 leaves room for this tile. The tile itself depends on
            // params[1] being 0, a flag separate from the page index.
            resetList = params[1] == 0;
            if (resetList) {
                final PhotoItem cameraPhotoItem = new PhotoItem();
                cameraPhotoItem.setType(PhotoItem.PhotoItemType.create);
                cameraPhotoItem.setClickListener(onBtnCameraClickedListener);
                loadedItems.add(cameraPhotoItem);
            }

            while (cursor.moveToNext()) {
                // 获取图片的ID
                long imageId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                // Appends the row id to the images URI; for example, id 42 gives
                // EXTERNAL_CONTENT_URI/42.
                Uri imageUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId);

                String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));

                // 根据Cursor里面的_data列获取图片路径
                String imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));

                // 初始化BitmapFactory，并获得Options
                BitmapFactory.Options options = new BitmapFactory.Options();
                // 加载缩略图
                Bitmap bm = null;
                // A failed thumbnail load is swallowed and leaves bm null, and the item is still
                // added without a thumbnail.
                try {
                    options.inDither = false;  //不使用抖动
                    // RGB_565 takes 2 bytes per pixel instead of 4 for ARGB_8888, halving the
                    // memory held by up to 150 thumbnails per page.
                    options.inPreferredConfig = Bitmap.Config.RGB_565;  //表示16位位图 565代表对应三原色占的位数
                    bm = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), imageId, MediaStore.Images.Thumbnails.MINI_KIND, options);
                } catch (final Exception e) {
                }

                final PhotoItem item = new PhotoItem();
                item.setType(PhotoItem.PhotoItemType.normal);
                item.setUri(imageUri);
                item.setPath(imagePath);
                item.setDisplayName(displayName);
                item.setThumbnails(bm);
                // The listener captures this item, so a tap hands its path and display name to
                // onImageClickedListener.
                item.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onImageClickedListener.onClick(item);
                    }
                });
                loadedItems.add(item);
            }

            // The cursor is closed before returning, so the rows are held only in the PhotoItem
            // list.
            cursor.close();
            // The loaded rows are returned and merged into the list on the UI thread.
            return loadedItems;
        }

        return null;
    }

    @Override
    protected void onPostExecute(final List<PhotoItem> photoItems) {
        Log.d(TAG, "onPostExecute:" + photoItems.size());
        // A reset clears the shared list, so the new camera tile and first page replace the old
        // entries. Without a reset, the page is appended after the earlier ones.
        if (resetList) {
            this.photoItems.clear();
        }
        this.photoItems.addAll(photoItems);
        // Needed because the adapter reads this same list instance and is not told about the
        // in-place change any other way.
        pickUpPhotoAdapter.notifyDataSetChanged();
        // Ends the refresh layout's load-more state whether or not any rows came back.
        smartRefreshLayout.finishLoadMore();
        MessageMgr.getInstance().sendMessage(2002);
    }

    private File createImageFile() throws IOException {
        // Formats the current time with the default locale and time zone as yyyyMMdd_HHmmss.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + ".jpg";
        _cameraFileName = imageFileName;
        //应用私有的图片目录
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile inserts generated characters between the prefix and the ".jpg" suffix. As
        // a result the name ends in ".jpg" twice and differs from _cameraFileName, while
        // _cameraFilePath holds the real path.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        _cameraFilePath = image.getAbsolutePath();
        Log.e("TAG---------------", "" + _cameraFilePath);
        return image;
    }

    //尝试加载图片并，发送到 ReplaceEditPhotoLayer
    private void tryLoadImageAndSendToReplaceEditPhotoLayer(String halfMattingImageURL) {
        // Used for fromWhere 2. Once the download calls back, it sends 2002 and 1017, then the
        // cropped bitmap under 1029.
        Commom.getBitmapFromUrlUtilSuccess(context, halfMattingImageURL, new IDownloadBitmap() {
            @Override
            public void onCompleted(Bitmap bitmap) {
                MessageMgr.getInstance().sendMessage(2002);
                MessageMgr.getInstance().sendMessage(1017);
                MessageMgr.getInstance().sendMessage(1029, Commom.crop(bitmap));
            }
        });
    }

    //尝试加载图片并，发送到 EditPhotoLayer
    private void tryLoadImageAndSendToEditPhotoLayer(String halfMattingImageURL) {
        // Used for fromWhere 1. cutoutType 1 sends the cropped bitmap under 1031; any other type
        // logs an EditPage_Enter event and sends it under 1025 with arguments 1 and 5.
        Commom.getBitmapFromUrlUtilSuccess(context, halfMattingImageURL, new IDownloadBitmap() {
            @Override
            public void onCompleted(Bitmap bitmap) {
                MessageMgr.getInstance().sendMessage(2002);
                MessageMgr.getInstance().sendMessage(1017);
                if (cutoutType == 1) {
                    MessageMgr.getInstance().sendMessage(1031, Commom.crop(bitmap));
                } else {
                    Map<String, String> eventProperties = new HashMap<>();
                    eventProperties.put("eventName", "EditPage_Enter");
                    eventProperties.put("from", "AlbumPage");
                    MessageMgr.getInstance().sendMessage(2017, eventProperties);
                    MessageMgr.getInstance().sendMessage(1025, 1, 5, Commom.crop(bitmap));
                }
            }
        });
    }

    /**
     * 选中图片的回调接口
     */
    interface OnImageClickListener {
        void onClick(final PhotoItem item);
    }
}
