/*
 * Static helpers for an Android image-editing app. They decode, convert, transform and crop
 * Bitmaps, write them as PNG or JPEG files under external storage or into the MediaStore, and
 * download images over HTTP, either directly or through Picasso with a retry timer. Other helpers
 * deep-copy lists of layer caches and build an AES/CBC payload whose key and IV come from the MD5
 * of a timestamp. Apart from the TAG constant, no state is kept between calls. The gallery-saving
 * methods share getDataColumn to turn an inserted content Uri into a file path before they
 * broadcast a media scan. getLimitBitmap builds on scaleBitmap, and both downloaders build on
 * getHttpConnection.
 */
package com.dalmedor.lazycutout.android.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalmedor.lazycutout.android.model.SomeThingCompeleted;
import com.dalmedor.lazycutout.android.type.IDownloadBitmap;
import com.dalmedor.lazycutout.android.ui.editphoto.core.BasePhotoLayer;
import com.dalmedor.lazycutout.android.ui.editphoto.core.MaskLayerCache;
import com.dalmedor.lazycutout.android.ui.editphoto.core.PhotoLayerCache;
import com.dalmedor.lazycutout.android.ui.editphoto.core.ReferLayerCache;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Every member shown is static, so callers use these helpers without creating an instance.
 */
public class Commom {
    /**
     * 获取通过res导入的图片
     * @param context  上下文
     * @param id       图片ID
     * @return
     */
    public static Bitmap getBitmapFormResources(Context context, int id){
        // BitmapFactory.decodeResource returns null when the resource cannot be decoded as an
        // image, so callers must handle a null Bitmap.
        return BitmapFactory.decodeResource(context.getResources(),id);
    }

    /**
     * Class.toString() includes the "class " prefix, so log lines are tagged "class
     * com.dalmedor...Commom" rather than the simple name.
     */
    private static final String TAG = Commom.class.toString();

    public static Drawable getDrawableFromResources(Context context, int id){
        return context.getResources().getDrawable(id);
    }

    /**
     * 通过Bitmap对象获取一个Drawble类
     * @param context
     * @param bitmap  图片
     * @return  Drawble类
     */
    public static Drawable getDrawbleFormBitmap(Context context,Bitmap bitmap){
        // Passing the Resources lets the drawable take its density from the display metrics, so
        // its intrinsic size is scaled for the screen.
        return new BitmapDrawable(context.getResources(),bitmap);
    }

    /**
     * 通过Drawable获取Bitmap对象
     * @param drawable
     * @return
     */
    public static Bitmap getBitmapFormDrawable(Context context,Drawable drawable){
            // The config follows the drawable's opacity. Anything not reported as OPAQUE gets
            // ARGB_8888 to keep alpha, and opaque drawables use RGB_565 at two bytes per pixel. A
            // drawable with no intrinsic size reports -1, which makes createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight(),
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            // draw() paints into the drawable's bounds, so the bounds are set to the full bitmap
            // first. Otherwise they may be empty and nothing is drawn.
            drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap;
    }

    /**
     * 获取ImageView的字节数组
     * @param imageView
     * @return
     */
    public static byte[] getBytesFromImageView(ImageView imageView){
        // The cast requires the view to currently hold a BitmapDrawable. Any other drawable type
        // throws ClassCastException, and an empty view yields null and then a NullPointerException
        // at getBitmap.
        BitmapDrawable bd = (BitmapDrawable) imageView.getDrawable();
        Bitmap bitmap = bd.getBitmap();
        // The bytes are a PNG encoding produced by getBytesFromBitmap, not raw pixel data.
        return getBytesFromBitmap(bitmap);
    }

    /**
     * 获取Bitmap对象的字节数组
     * @param bitmap
     * @return
     */
    public static byte[] getBytesFromBitmap(Bitmap bitmap){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect. The encoding keeps the alpha
        // channel.
        bitmap.compress(Bitmap.CompressFormat.PNG,100,baos);
        byte[] bitmapByte = baos.toByteArray();
        return bitmapByte;
    }

    /**
     * 获取ImageView的内部Bitmap引用
     * @param imageView
     * @return
     */
    public static Bitmap getBitmapFromImageView(ImageView  imageView){
        // Returns the very Bitmap the view draws, not a copy, so mutating or recycling it affects
        // what the view shows.
        BitmapDrawable bd = (BitmapDrawable) imageView.getDrawable();
        Bitmap bitmap = bd.getBitmap();
        return bitmap;
    }

    /**
     * 将ImageView保存至相册中
     * @param context         上下文
     * @param imageView       图片控件有内部的Bitmap引用
     * @param title           保存的图片标题
     * @param description     图片描述
     * @return        图片所在路径
     */
    public static String saveToGallery(Context context, ImageView imageView, String title, String description){
        BitmapDrawable bd = (BitmapDrawable) imageView.getDrawable();
        Bitmap bitmap = bd.getBitmap();
        // MediaStore insertImage returns the content Uri string of the new gallery row, or null if
        // the insert fails.
        return MediaStore.Images.Media.insertImage(context.getContentResolver(),bitmap,title,description);
    }

    /**
     * 将Bitmap保存至相册中
     * @param context
     * @param bitmap
     * @param title
     * @param description
     * @return
     */
    public static String saveToGallery2(Context context, Bitmap bitmap, String title, String description){
        return MediaStore.Images.Media.insertImage(context.getContentResolver(),bitmap,title,description);
    }

    /**
     * 合成Bitmap
     * @param bg  背景
     * @param left  横坐标
     * @param top  纵坐标
     * @param fg   前景
     * @return  最终的Bitmap
     */
    public static Bitmap mergeBitmap(Bitmap bg,int left,int top,Bitmap fg){
        Log.d("mergeBitmap","合成Bitmap");
        // Size and config are taken from bg, so any part of fg outside bg is clipped. For example,
        // with a 100x100 bg and a 50x50 fg at left 80, only 20 columns of fg remain visible.
        Bitmap bitmap = Bitmap.createBitmap(bg.getWidth(),bg.getHeight(),bg.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bg,new Matrix(),null);
        // fg is drawn after bg so it lies on top. With a null paint it is blended source-over
        // using its own alpha.
        canvas.drawBitmap(fg,left,top,null);
        return bitmap;
    }

    /**
     * 对Bitmap进行伸缩
     * @param srcBitmap
     * @param dstWidth  新的宽度
     * @param dstHeight 新的高度
     * @return
     */
    public static Bitmap scaleBitmap(Bitmap srcBitmap,int dstWidth,int dstHeight){
        // Passing true for filter applies bilinear filtering, which smooths the result when
        // scaling.
        return Bitmap.createScaledBitmap(srcBitmap,dstWidth,dstHeight,true);
    }

    /**
     * 对Bitmap进行旋转
     * @param srcBitmap
     * @param rorations  旋转角度
     * @return
     */
    public static Bitmap rotateBitmap(Bitmap srcBitmap,float rorations){
        Matrix matrix = new Matrix();
        // createBitmap maps the source rect through the matrix and shifts the result so its
        // bounding box starts at 0,0. The pre-translation therefore does not move the output, and
        // the size becomes the rotated bounding box: 100x50 turned 90 degrees gives 50x100.
        matrix.postTranslate(-srcBitmap.getWidth()/2,-srcBitmap.getHeight()/2);
        matrix.postRotate(rorations);
        return Bitmap.createBitmap(srcBitmap,0,0,srcBitmap.getWidth(),srcBitmap.getHeight(),matrix,true);
    }

    /**
     * 对Bitmap进行翻转
     * @param bitmap  原始图片
     * @return  翻转之后的Bitmap
     */
    public static Bitmap convertMirror(Bitmap bitmap){
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        // The target is ARGB_8888 whatever the source config, so the mirrored copy always has an
        // alpha channel.
        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);// 创建一个空白画质
        Canvas cv = new Canvas(newb);
        Matrix m = new Matrix();
        // Scaling x by -1 mirrors about x=0. createBitmap then shifts the result back to the
        // origin, so new2 keeps the size w by h.
        m.postScale(-1, 1);  // 镜像水平翻转
        // Because a flip keeps the size, the following drawBitmap copies new2 one-to-one into
        // newb. That extra step only converts the result to ARGB_8888.
        Bitmap new2 = Bitmap.createBitmap(bitmap, 0, 0, w, h, m, true);  // 创建一个新的 bitmap
        // 保存后的图片还是原始的宽与高
        cv.drawBitmap(new2, new Rect(0,0,new2.getWidth(),new2.getHeight()), new Rect(0,0,w,h), null);  //将原始的bitmap画到pic上去

        return newb;
    }

    /**
     * 保存Bitmap至文件中
     * @param imageView
     * @param str_name
     */
    public static String saveBitmap(ImageView imageView, String str_name){
        // Same precondition as getBytesFromImageView: the view must hold a BitmapDrawable.
        BitmapDrawable bd = (BitmapDrawable) imageView.getDrawable();
        Bitmap bitmap = bd.getBitmap();

        File file = null;
        FileOutputStream fos = null;
        // The mount check only logs; the write below is attempted whether or not storage is
        // mounted.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            Log.d(TAG,"可以保存");
        }
        else
            Log.d(TAG,"无法保存");
        try {
            File sdDir = Environment.getExternalStorageDirectory();//获取根目录
            // The target is the Pictures folder at the external storage root. mkdir creates one
            // level only, and its result is not checked.
            File mdir = new File(sdDir,"Pictures");
            if(!mdir.exists()){
                mdir.mkdir();
            }
            file = new File(mdir, str_name);
            // FileOutputStream overwrites an existing file of the same name.
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG,100, fos);
            fos.flush();
            // The stream is closed here and again in finally; closing an already closed
            // FileOutputStream has no further effect.
            fos.close();
            Log.d(TAG,"保存成功" + file.getAbsolutePath());
        }
        catch (IOException e){
            Log.d("tag","saveBitmap: " + e.getMessage());
            // On an IOException this variant returns null instead of a path; the finally block
            // still closes the stream.
            return null;
        }
        finally {
            if(fos != null){
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * 保存Bitmap至文件中
     * @param bitmap
     * @param fName
     * @return
     */
    public static String saveBitmap2(Bitmap bitmap, String fName){
        // Same flow as saveBitmap, but it takes the Bitmap directly and has no finally block. An
        // IOException is logged and execution falls through to the return.
        File file = null;
        FileOutputStream fos = null;
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            Log.d(TAG,"可以保存");
        }
        else
            Log.d(TAG,"无法保存");
        try {
            File sdDir = Environment.getExternalStorageDirectory();//获取根目录
            File mdir = new File(sdDir,"Pictures");
            if(!mdir.exists()){
                mdir.mkdir();
            }
            file = new File(mdir,fName);
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG,100, fos);
            fos.flush();
            fos.close();
            Log.d(TAG,"保存成功" + file.getAbsolutePath());
        }
        catch (IOException e){
            Log.d("tag","saveBitmap: " + e.getMessage());
        }
        return file.getAbsolutePath();
    }

    /**
     * 保存Bitmap至指定文件中
     * @param bitmap
     * @param file
     * @param fName
     * @return
     */
    public static String cacheBitmap(Bitmap bitmap, File file, String fName){
        // Writes into the directory given by file, which must already exist, because nothing here
        // creates it.
        File cache = null;
        FileOutputStream fos = null;
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            Log.d(TAG,"可以保存");
        }
        else
            Log.d(TAG,"无法保存");
        try {
            cache = new File(file,fName);
            fos = new FileOutputStream(cache);
            bitmap.compress(Bitmap.CompressFormat.PNG,100, fos);
            fos.flush();
            fos.close();
            Log.d(TAG,"保存成功" + cache.getAbsolutePath());
        }
        catch (IOException e){
            Log.d("tag","saveBitmap: " + e.getMessage());
        }
        return cache.getAbsolutePath();
    }

    /**
     * 保存Bitmap至文件中
     * @param bitmap
     * @param fName
     * @return
     */
    public static String saveBitmap2Download(Bitmap bitmap, String fName){
        File file = null;
        FileOutputStream fos = null;
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            Log.d(TAG,"可以保存");
        }
        else
            Log.d(TAG,"无法保存");
        try {
            File sdDir = Environment.getExternalStorageDirectory();//获取根目录
            // Same flow as saveBitmap2, but the target is the Download folder at the external
            // storage root.
            File mdir = new File(sdDir,"Download");
            if(!mdir.exists()){
                mdir.mkdir();
            }
            file = new File(mdir,fName);
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG,100, fos);
            fos.flush();
            fos.close();
            Log.d(TAG,"保存成功" + file.getAbsolutePath());
        }
        catch (IOException e){
            Log.d("tag","saveBitmap: " + e.getMessage());
        }
        return file.getAbsolutePath();
    }

    /**
     * 获取下载图片输入流
     * @param strUrl 下载地址
     * @return 图片输入流
     * @throws IOException
     */
    public static InputStream getHttpConnection(String strUrl) throws IOException {
        // A malformed string makes new URL throw MalformedURLException, an IOException. A non-HTTP
        // scheme fails the cast below and is rethrown wrapped in an IOException.
        URL url = new URL(strUrl);
        Log.d("DEBUG","url:" + url);
        URLConnection connection = url.openConnection();
        Log.d("DEBUG","connection:" + connection);
        InputStream stream = null;
        try {
            HttpURLConnection httpConnection = (HttpURLConnection) connection;
            Log.d("DEBUG","httpConnection:" + httpConnection);
            httpConnection.setRequestMethod("GET");
            httpConnection.connect();
            Log.d("DEBUG","httpConnection.getResponseCode():" + httpConnection.getResponseCode());
            // Status 200 yields the body stream. Any other status yields the error stream, which
            // is not image data and may be null when the server sent no body.
            if(httpConnection.getResponseCode() == 200){
                stream = httpConnection.getInputStream();
            }
            else
                stream = httpConnection.getErrorStream();
        } catch (Exception e) {
            System.out.println("getHttpConnection.Exception:"+e);
            e.printStackTrace();
            // IOExceptions are rethrown unchanged and anything else, such as a ClassCastException,
            // is wrapped, so only IOException leaves the method.
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
        // The connection is not disconnected here. Whoever receives the stream must close it, as
        // both downloadImage overloads do.
        return stream;
    }

    /**
     * 通过链接下载图片
     * @param strUrl 下载地址
     */
    public static Bitmap downloadImage(String strUrl){
        Bitmap bitmap = null;
        InputStream stream = null;
        BitmapFactory.Options bmOptions  = new BitmapFactory.Options();
        // inSampleSize 1 decodes at full resolution; a value of 2 would halve each side.
        bmOptions.inSampleSize = 1;//缩放
        // The timestamp prefixes each log line so the lines of one call can be matched up.
        long date = new Date().getTime();
        try {
            Log.d("DEBUG",date+"url:"+strUrl);
            stream = getHttpConnection(strUrl);
            Log.d("DEBUG",date+"stream:"+stream);
            bitmap=BitmapFactory.decodeStream(stream, null, bmOptions);
            Log.d("DEBUG",date+"bitmap:"+bitmap);
        } catch (Exception e) {
            System.out.println(date+"Exception:"+e.toString());
            e.printStackTrace();
        } finally {
            if(stream != null){
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Returns null when the connection fails, the stream is null or the data is not a
        // decodable image.
        return bitmap;
    }

    /**
     * 通过链接下载图片
     * @param urlString
     */
    public static void downloadImage(final String urlString, final IDownloadBitmap callback) {
        // A new Thread is started per call, and the callback runs on that background thread, not
        // the UI thread. View updates inside it must be posted to the main thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                BitmapFactory.Options bmOptions  = new BitmapFactory.Options();
                bmOptions.inSampleSize = 1;//缩放
                try {
                    InputStream in = getHttpConnection(urlString);
                    bitmap = BitmapFactory.decodeStream(in, null, bmOptions);
                    if(in != null)
                        in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    System.out.println("downloadImage" + e.toString());
                }
                // The callback runs on both success and failure; on failure it receives a null
                // bitmap.
                if(callback != null)
                    callback.onCompleted(bitmap);
            }
        });
        thread.start();

    }

    //获取手机状态栏高度
    public static int getStatusBarHeight(Context context){
        Resources resources = context.getResources();
        // Looks up the platform dimen by name. getIdentifier returns 0 when no such resource
        // exists, which sends control to the fallback branch.
        int resourceId = resources.getIdentifier("status_bar_height","dimen","android");
        int height = 0;
        if(resourceId > 0){
            //根据资源ID获取响应的尺寸值
            return resources.getDimensionPixelSize(resourceId);
        }
        else {
            int phoneVersion = Build.VERSION.SDK_INT;
            // The fallback estimates 24dp from API 23 and 25dp before, converted to pixels and
            // rounded up. At density 2.75 that gives ceil(66.0)=66 px or ceil(68.75)=69 px.
            if(phoneVersion >= 23)
                height = (int) Math.ceil(24 * resources.getDisplayMetrics().density);
            else
                height = (int) Math.ceil(25 * resources.getDisplayMetrics().density);
        }
        return height;
    }

    public static void getBitmapFromUrlUtilSuccess(final AppCompatActivity context, final String url, final IDownloadBitmap callback){
        Log.d(TAG,"getBitmapFromUrlUtilSuccess:" + url);

        // Single-element arrays let the anonymous timer task and Picasso Target read and write
        // shared state while the local references stay effectively final.
        boolean[] loadSuccess = {
                false
        };

        Picasso[] picasso = {
                Picasso.get()
        };

        // Each attempt gets its own one-thread scheduler. Success, failure or a timeout shuts it
        // down and sets the slot to null, so later checks skip it.
        ScheduledExecutorService[] pool = {
                Executors.newScheduledThreadPool(1)
        };

                // 3秒内未加载成功则取消并重新加载
                pool[0].schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        // The TimerTask serves only as a Runnable here. After 3000 ms it hops to
                        // the UI thread, where the Target callbacks also run, so loadSuccess and
                        // pool are only touched from the main thread.
                        try {
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // If nothing has loaded yet, this stops the scheduler, cancels
                                    // the Picasso request tagged with the url and calls the method
                                    // again. The new attempt gets fresh flags and a new timer, so
                                    // attempts repeat every 3 seconds until one loads or fails.
                                    if(!loadSuccess[0]){
                                        if(pool[0] != null){
                                            pool[0].shutdownNow();
                                            pool[0] = null;
                                        }
                                        // cancelTag cancels every Picasso request carrying this
                                        // tag, including requests from other callers for the same
                                        // url.
                                        picasso[0].cancelTag(url);
                                        getBitmapFromUrlUtilSuccess(context,url,callback);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },3000, TimeUnit.MILLISECONDS
                );

        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Picasso's into() must be called on the main thread, hence runOnUiThread. The url
                // is also the tag, so the timeout can cancel it.
                picasso[0].load(url)
                        .tag(url)
                        .into(new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        //主线程
                        loadSuccess[0] = true;
                        if(pool[0] != null){
                            pool[0].shutdownNow();
                            pool[0] = null;
                        }
                        if(callback != null){
                            callback.onCompleted(bitmap);;
                        }
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        //主线程
                        if(pool[0] != null){
                            // A failure stops the timer, so no retry follows and the callback is
                            // not invoked.
                            pool[0].shutdownNow();
                            pool[0] = null;
                        }
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                        //加载之前
                    }
                });
            }
        });
    }

    //根据透明度剪切
    public static Bitmap CropBitmapTransparency(Bitmap sourceBitmap){
        // The minimums start at the size and the maximums at -1, so the first visible pixel sets
        // all four bounds.
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        // Reads every pixel with getPixel, which is width times height calls: 1000x1000 means a
        // million.
        for(int y = 0; y < sourceBitmap.getHeight(); y++){
            for(int x = 0; x < sourceBitmap.getWidth(); x++){
                // Alpha is the top byte of the ARGB int; any value above 0 counts as content.
                int alpha = (sourceBitmap.getPixel(x,y) >> 24) & 0xff;
                if(alpha > 0){  //pixelColor 透明度不等于 0
                    if(x < minX){
                        minX = x;
                    }
                    if(x > maxX){
                        maxX = x;
                    }
                    if(y  < minY){
                        minY = y;
                    }
                    if(y > maxY){
                        maxY = y;
                    }
                }
            }
        }
        // With no visible pixel the maximums stay at -1 and below the minimums, so a fully
        // transparent bitmap returns null.
        if(maxX < minX || maxY < minY){
            return null;
        }
        // Bounds are inclusive, hence the +1. Content from x=3 to x=7 gives a width of 5.
        Bitmap bmp = Bitmap.createBitmap(sourceBitmap,minX,minY,maxX - minX + 1,maxY - minY+1);
        return bmp;
    }

    //根据颜色剪切 - 效率不能接受
    public static Bitmap crop(Bitmap sourceBitmap){
        int sourceHeight = sourceBitmap.getHeight();
        int sourceWidth = sourceBitmap.getWidth();
        int rectLeft = 0;
        int rectTop = 0;
        int rectRight = sourceWidth - 1;
        int rectButtom = sourceHeight - 1;

        //crop top
        int[] blankLine = new int[sourceWidth];
        int[] tempLine = new int[sourceWidth];
        // Each row is compared whole against an all-transparent row. Any pixel whose int is not 0
        // counts as content, whereas CropBitmapTransparency checks alpha only.
        Arrays.fill(blankLine,Color.TRANSPARENT);
        // If every row is blank, rectTop stays 0 and the bottom scan leaves rectButtom at the last
        // row, so the full bitmap is returned rather than null.
        for(int y = 0; y < sourceHeight; y++){
            sourceBitmap.getPixels(tempLine,0,sourceWidth,0,y,sourceWidth,1);
            if(!Arrays.equals(blankLine,tempLine)){
                rectTop = y;
                break;
            }
        }

        //crop bottom
        for(int y = sourceHeight - 1; y >= rectTop; y--){
            // The bottom scan stops at rectTop, since rows above it are already known to be blank.
            sourceBitmap.getPixels(tempLine,0,sourceWidth,0,y,sourceWidth,1);
            if(!Arrays.equals(blankLine,tempLine)){
                rectButtom = y;
                break;
            }
        }

        //crop left
        int[] blankRow  = new int[sourceHeight];
        int[] tempRow = new int[sourceHeight];
        Arrays.fill(blankRow,Color.TRANSPARENT);
        for(int x = 0; x < sourceWidth; x++){
            // With width 1 and stride 1, getPixels fills tempRow with the sourceHeight pixels of
            // column x.
            sourceBitmap.getPixels(tempRow,0,1,x,0,1,sourceHeight);
            if(!Arrays.equals(blankRow,tempRow)){
                rectLeft = x;
                break;
            }
        }
        //crop right
        for(int x = sourceWidth - 1; x >= rectLeft; x--){
            sourceBitmap.getPixels(tempRow,0,1,x,0,1,sourceHeight);
            if(!Arrays.equals(blankRow,tempRow)){
                rectRight = x;
                break;
            }
        }
        int width = rectRight - rectLeft;
        int height = rectButtom - rectTop;
        // Edges are inclusive indices, so 1 is added back. Left 2 and right 9 give a width of 8.
        Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap,rectLeft,rectTop,width + 1,height + 1);
        return resultBitmap;
    }

    /**
     * 根据action,uri,selection 获取绝对地址
     * @param context
     * @param uri
     * @param selection
     * @param selectionArgs
     * @return
     */
    public static String getDataColumn(Context context,Uri uri,String selection,String[] selectionArgs){
        String path = null;
        // The "_data" column holds a file path for MediaStore rows. Exceptions are only printed,
        // so failure returns null.
        String column = "_data";
        String[] projection = {column};
        Cursor cursor = null;
        try{
            cursor = context.getContentResolver().query(uri,projection,selection,selectionArgs,null);
            // Only the first row is read; an empty cursor leaves path null.
            if(cursor != null && cursor.moveToFirst()){
                int index = cursor.getColumnIndexOrThrow(column);
                path = cursor.getString(index);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        finally {
            if(cursor != null){
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Inserts a PNG row into the external images collection, writes the bitmap through the
     * resolver, then broadcasts a scan of the looked-up path.
     */
    public static String saveToGallery(Context context,Bitmap bitmap,String saveName){
        String path = "";
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME,saveName);
            values.put(MediaStore.MediaColumns.TITLE,saveName);
            values.put(MediaStore.Images.ImageColumns.DESCRIPTION,"");
            values.put(MediaStore.MediaColumns.MIME_TYPE,"image/png");

            //插入新图片
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
            // The path is looked up right after the insert, before any bytes are written.
            path = getDataColumn(context,uri,null,null);
            // Bytes go into the MediaStore row through the resolver's output stream rather than
            // through a direct file write.
            OutputStream os = context.getContentResolver().openOutputStream(uri);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            if(os != null)
                os.close();

        } catch(IOException e) {
            e.printStackTrace();
        }

        //发送广播 为了避免出现文件没有更新导致的相册不显示图片问题
        if(path != null){
            // path is a file path, not a content Uri, so it is parsed into the scan intent as it
            // is.
            Intent mediaIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.parse(path));
            context.sendBroadcast(mediaIntent);
        }
        return path;
    }

    /**
     * 另存为jpg
     * @param context
     * @param bitmap
     * @param saveName
     * @param compeleted
     * @return
     */
    public static String saveToGalleryJpg(Context context, Bitmap bitmap, String saveName, SomeThingCompeleted compeleted){
        // path starts as "" and is replaced by the getDataColumn result, which may be null.
        String path = "";
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME,saveName);
            values.put(MediaStore.MediaColumns.TITLE,saveName);
            values.put(MediaStore.Images.ImageColumns.DESCRIPTION,"");
            values.put(MediaStore.MediaColumns.MIME_TYPE,"image/jpg");

            //插入新图片
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
            path = getDataColumn(context,uri,null,null);
            OutputStream os = context.getContentResolver().openOutputStream(uri);
            // JPEG at quality 100 is the least lossy setting. JPEG has no alpha channel, so
            // transparent areas are not kept.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);

        } catch(FileNotFoundException e) {
            e.printStackTrace();
        }

        //发送广播 为了避免出现文件没有更新导致的相册不显示图片问题
        Intent mediaIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.parse(path));
        // The broadcast and the callback both run after the save attempt, whether or not it threw.
        context.sendBroadcast(mediaIntent);
        if(compeleted != null)
            compeleted.onCompeleted();
        return path;
    }

    /**
     * Creates a gallery row named after filePath and returns its "_data" path. No image bytes are
     * written here.
     */
    public static String regiestToGallery(Context context,String filePath){
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME,filePath);
        values.put(MediaStore.MediaColumns.TITLE,filePath);
        values.put(MediaStore.Images.ImageColumns.DESCRIPTION,"");
        values.put(MediaStore.MediaColumns.MIME_TYPE,"image/jpg");

        //插入新图片
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
        String path = getDataColumn(context,uri,null,null);

        //发送广播 为了避免出现文件没有更新导致的相册不显示图片问题
        if(path != null){
            Intent mediaIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.parse(path));
            context.sendBroadcast(mediaIntent);
        }

        return path;
    }

    /**
     * 注册
     * @param context
     * @param filePath
     * @param compeleted
     */
    public static void regiestToGalleryJpg(Context context,String filePath,String saveName,SomeThingCompeleted compeleted){
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME,saveName);
        values.put(MediaStore.MediaColumns.TITLE,saveName);
        values.put(MediaStore.Images.ImageColumns.DESCRIPTION,"");
        values.put(MediaStore.MediaColumns.MIME_TYPE,"image/jpg");

        //插入新图片
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
        if(compeleted != null)
            compeleted.onCompeleted();
    }

    public static String getPackageName(AppCompatActivity activity){
        PackageManager packageManager = activity.getPackageManager();
        String packageName = "";
        try {
            // Looks up the activity's own package, so the name matches activity.getPackageName().
            // On NameNotFoundException it returns "".
            PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
            packageName = packageInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageName;
    }


    //复制一个缓存列表
    public static void CopyCacheList(AppCompatActivity activity,List<BasePhotoLayer> srcLayerCaches, List<BasePhotoLayer> dscLayerCaches){
        // The destination is cleared first, so passing the same list as both arguments leaves it
        // empty.
        dscLayerCaches.clear();
		for(int i = 0; i < srcLayerCaches.size(); i++){
            //复制普通缓存
            if(srcLayerCaches.get(i) instanceof PhotoLayerCache){
                PhotoLayerCache pc = (PhotoLayerCache) srcLayerCaches.get(i);
                PhotoLayerCache p = new PhotoLayerCache();
                p.setSort(pc.getSort());
                p.setUsed(pc.isUsed());
                Bitmap temp = pc.getBitmap();
                // copy() creates an independent mutable bitmap, so later edits in one list do not
                // show in the other.
                p.setBitmap(temp.copy(temp.getConfig(),true));
                p.setInitX(pc.getInitX());
                p.setInitY(pc.getInitY());
                p.setHasChange(pc.isHasChange());
                p.setCutoutSuccess(pc.isCutoutSuccess());

                dscLayerCaches.add(p);
            }
            else if(srcLayerCaches.get(i) instanceof ReferLayerCache){
                ReferLayerCache rc = (ReferLayerCache) srcLayerCaches.get(i);
                ReferLayerCache r = new ReferLayerCache(activity);
                r.setType(rc.getType());
                r.setColorStr(rc.getColorStr());
                r.setSort(rc.getSort());
                // The bitmap is copied only for CUSTOM layers; other types carry just their type,
                // color string and sort.
                if(rc.getType() == ReferLayerCache.Type.CUSTOM){
                    Bitmap temp = rc.getBitmap();
                    r.setBitmap(temp.copy(temp.getConfig(),true));
                }
                dscLayerCaches.add(r);
            }
            else if(srcLayerCaches.get(i) instanceof MaskLayerCache){
                MaskLayerCache mc = (MaskLayerCache) srcLayerCaches.get(i);
                MaskLayerCache m = new MaskLayerCache(activity);
                // The mask bitmap is shared by reference, not copied, so drawing on it affects
                // both lists.
                m.setBitmap(mc.getBitmap());
                m.setSort(mc.getSort());
                m.setInitX(mc.getInitX());
                m.setInitY(mc.getInitY());
                dscLayerCaches.add(m);
            }
		}
    }

    public static String md5(String string) {
        byte[] hash;
        try {
            // getBytes uses the platform default charset, which is UTF-8 on Android. A null string
            // throws NullPointerException.
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        StringBuilder hex = new StringBuilder();
        for (byte aHash : hash) {
            String temp;
            // & 0xFF turns the signed byte into 0..255, and the loop pads to two digits. 0x0a
            // gives "a", then "0a", so the result is 32 lowercase hex characters.
            temp = Integer.toHexString(aHash & 0xFF);
            while (temp.length() < 2) {
                temp = "0" + temp;
            }
            hex.append(temp);
        }
        return hex.toString();
    }

    public static String msgDecrypted(String str, String seckey, String ivstr) throws NoSuchPaddingException, NoSuchAlgorithmException
            , InvalidAlgorithmParameterException, InvalidKeyException, IllegalBlockSizeException,
            BadPaddingException,
            UnsupportedEncodingException {
        // The key comes from AES.getSecretKey, and the IV from the default-charset bytes of ivstr,
        // which must be 16 bytes long.
        SecretKeySpec key = AES.getSecretKey(seckey);
        IvParameterSpec iv = new IvParameterSpec(ivstr.getBytes());
        // NoPadding means the decoded input length must be a multiple of 16, and any padding bytes
        // stay in the returned string.
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, key,iv);
        // Base64.DEFAULT tolerates the line breaks that msgEncode's encoding inserts.
        byte[] utf = Base64.decode(str, Base64.DEFAULT);
        byte[] cipherText = cipher.doFinal(utf);
        return new String(cipherText, "utf-8");
    }

    public static String msgEncode(Map<String, String> params) throws NoSuchPaddingException, NoSuchAlgorithmException
            , InvalidAlgorithmParameterException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException
            , UnsupportedEncodingException {
        Gson gson = new Gson();
        String data = gson.toJson(params);
        Log.d(TAG,"AES加密的内容:" + data);

        // params must contain "ts"; a missing value reaches md5 as null and throws
        // NullPointerException.
        String ts = params.get("ts");
        Log.d(TAG,"加密ts:" + ts);

        String md5Time = md5(ts);
        // The 32-character MD5 hex is split: the first 16 characters form the key, the last 16 the
        // IV. Each hex character is one byte, giving the 16-byte IV that AES/CBC requires.
        String seckey = md5Time.substring(0, 16); //获得md5的前16位
        String ivstr = md5Time.substring(16);     //获得md5的后16位

        SecretKeySpec key = AES.getSecretKey(seckey);
        // 这里 IV 必须16位
        IvParameterSpec iv = new IvParameterSpec(ivstr.getBytes("UTF-8"));
        // Encryption uses PKCS5 padding, so any plaintext length is accepted.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
        /*
         *参数1：opmode：操作模式（加密/解密模式）         有加密，解密两种模式
         *参数2：key：密钥(必须是SecretKey对象)
         *参数3：iv：一个用作CBC模式（CBC、PCBC）的IV（init vector 初始化向量）参数的字节数组，如果模式不需要IV，则为 null
         */
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        /*
         *第二个参数必须是byte数组
         *filal:用于对输入的字节数组进行加密或解密
         */
        byte[] cipherText = cipher.doFinal(data.getBytes());
        // Base64.DEFAULT wraps lines at 76 characters and adds a trailing newline, and that text
        // is returned.
        cipherText = Base64.encode(cipherText,Base64.DEFAULT);

        String strResult = new String(cipherText, "utf-8");
        Log.d(TAG,"AES加密后的内容:" + strResult);
        return strResult;
    }

    public static Bitmap getLimitBitmap(Bitmap srcBitmap,int limitWidth,int limitHeight){
        // The source itself is returned when no limit is exceeded, so callers may get back the
        // same instance.
        Bitmap dstBitmp = srcBitmap;
        //根据宽高上限进行压缩
        if( srcBitmap.getWidth() != srcBitmap.getHeight() ){
            // For landscape input the width limit is checked first. 4000x3000 with a 1080 limit
            // gives a ratio of 0.27 and a result of 1080x810, and the height is not rechecked
            // afterwards.
            if(srcBitmap.getWidth() > srcBitmap.getHeight()){
                if(srcBitmap.getWidth() > limitWidth){
                    float ratW = (float) limitWidth / (float) srcBitmap.getWidth();
                    int resultWidth = (int) (srcBitmap.getWidth() * ratW);
                    int resultHeight = (int) (srcBitmap.getHeight() * ratW);
                    dstBitmp = Commom.scaleBitmap(srcBitmap,resultWidth,resultHeight);
                }
                else{
                    // Reached only when a landscape width fits. 1000x800 with a height limit of
                    // 600 gives a ratio of 0.75, scaling to 750x600.
                    if(srcBitmap.getHeight() > limitHeight){
                        float ratH = (float) limitHeight / (float) srcBitmap.getHeight();
                        int resultWidth = (int) (srcBitmap.getWidth() * ratH);
                        int resultHeight = (int) (srcBitmap.getHeight() * ratH);
                        dstBitmp = Commom.scaleBitmap(srcBitmap,resultWidth,resultHeight);
                    }
                }
            }
            else{
                // For portrait input the height limit is checked first. 1000x3000 with a 1920
                // limit gives a ratio of 0.64, scaling to 640x1920.
                if(srcBitmap.getHeight() > limitHeight){
                    float ratH = (float) limitHeight / (float) srcBitmap.getHeight();
                    int resultWidth = (int) (srcBitmap.getWidth() * ratH);
                    int resultHeight = (int) (srcBitmap.getHeight() * ratH);
                    dstBitmp = Commom.scaleBitmap(srcBitmap,resultWidth,resultHeight);
                }
                else{
                    if(srcBitmap.getWidth() > limitWidth){
                        float ratW = (float) limitWidth / (float) srcBitmap.getWidth();
                        int resultWidth = (int) (srcBitmap.getWidth() * ratW);
                        int resultHeight = (int) (srcBitmap.getHeight() * ratW);
                        dstBitmp = Commom.scaleBitmap(srcBitmap,resultWidth,resultHeight);
                    }
                }
            }
        }
        else{
            // Square input is checked against limitWidth only, so a side above that limit is
            // scaled to exactly limitWidth on both sides.
            if(srcBitmap.getWidth() > limitWidth){
                float ratW = (float) limitWidth / (float) srcBitmap.getWidth();
                int resultWidth = (int) (srcBitmap.getWidth() * ratW);
                int resultHeight = (int) (srcBitmap.getHeight() * ratW);
                dstBitmp = Commom.scaleBitmap(srcBitmap,resultWidth,resultHeight);
            }
        }
        return dstBitmp;
    }

    public static Bitmap setStroke(Bitmap bitmap){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable =true;
        // The output keeps the source size, so silhouette copies shifted past the edges are
        // clipped.
        Bitmap resultBitmap = Bitmap.createBitmap(bitmap.getWidth(),bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas msgCanvas = new Canvas(resultBitmap);
        Paint msgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_IN with black keeps each source pixel's alpha but replaces its color, drawing a
        // black silhouette.
        msgPaint.setColorFilter(new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN));
        int blurOffset = 20;
        // Four silhouettes shifted 20 px left, up, right and down form a black border around the
        // shape's edges.
        msgCanvas.drawBitmap(bitmap,-blurOffset,0,msgPaint);
        msgCanvas.drawBitmap(bitmap,0,-blurOffset,msgPaint);
        msgCanvas.drawBitmap(bitmap,blurOffset,0,msgPaint);
        msgCanvas.drawBitmap(bitmap,0,blurOffset,msgPaint);
        msgPaint.setColorFilter(null);
        // Clearing the filter and drawing last puts the original image on top of the black border.
        msgCanvas.drawBitmap(bitmap,0,0,msgPaint);
        return resultBitmap;
    }

}
