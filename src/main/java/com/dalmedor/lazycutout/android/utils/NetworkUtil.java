package com.dalmedor.lazycutout.android.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain GET requests for the WeChat open API.
 */
public class NetworkUtil {
    private static final String TAG = NetworkUtil.class.toString();

    /**
     * GETs url on a new thread and sends handler a message with what = msgTag and the response
     * body in its Bundle under "result". Nothing is sent when the request fails. The body is read as
     * ISO-8859-1, one char a byte, as HTTP reads a body that names no charset: ServicesWechat turns
     * the nickname's bytes back into UTF-8 text itself.
     */
    public static void sendWxAPI(Handler handler, String url, int msgTag) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    try {
                        connection.setConnectTimeout(10000);
                        connection.setReadTimeout(10000);
                        InputStream in = connection.getInputStream();
                        try {
                            byte[] buffer = new byte[4096];
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                            }
                        } finally {
                            in.close();
                        }
                    } finally {
                        connection.disconnect();
                    }

                    Message msg = Message.obtain();
                    msg.what = msgTag;
                    Bundle data = new Bundle();
                    data.putString("result", out.toString("ISO-8859-1"));
                    msg.setData(data);
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    Log.d(TAG, "sendWxAPI " + e.getMessage());
                }
            }
        }).start();
    }
}
