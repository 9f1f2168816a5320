/*
 * Checks ServicesOSS against a local StubServer. requestOssConfig reports its outcome as a
 * MessageMgr message: 2010 when the config arrives, and 2009 with a non-null obj when no server
 * answers. Each test records both codes with a listener that copies messages into a queue. The
 * listeners are removed in finally because MessageMgr is a shared singleton. The first test also
 * uploads bytes to the configured bucket and reads them back through the bucket URL.
 */
package com.dalmedor.lazycutout.android.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import com.dalmedor.lazycutout.android.AppHost;
import com.dalmedor.lazycutout.android.MessageHandler;
import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.utils.API;
import com.dalmedor.lazycutout.android.utils.Commom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ServicesOSSTest {

    @Test
    public void uploadsToTheStandInAndTheAppsObjectUrlServesIt() throws Exception {
        // The port actually bound is read back with port() and used in the base URL.
        StubServer server = StubServer.start(0);
        // Holds up to 10 copies; add throws if the queue is full.
        BlockingQueue<Message> sent = new ArrayBlockingQueue<>(10);
        MessageHandler recorder = recorder(sent);
        MessageMgr.getInstance().addMessageListener(2009, recorder);
        MessageMgr.getInstance().addMessageListener(2010, recorder);
        try {
            API.setBaseUrl("https://127.0.0.1:" + server.port() + "/");
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            // ServicesOSS is obtained through an activity built and set up by Robolectric.
            ServicesOSS oss = ServicesOSS.getInstance(activity);
            oss.requestOssConfig();
            AppHost.waitFor(() -> !sent.isEmpty());
            // peek leaves the message in the queue. The first message must be 2010, meaning the
            // config was received.
            assertEquals(2010, sent.peek().what);

            // Seven arbitrary bytes, compared byte-for-byte after the round trip.
            byte[] data = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
            String[] result = new String[2];
            oss.putObjectFromBytes(oss.getConfig().getPng_bucket(), "t.png", data, (code, message) -> {
                result[0] = code;
                result[1] = message;
            });
            // Checked right after the call with no waiting, so the callback must already have run.
            // An unrun callback leaves both entries null and fails.
            assertArrayEquals(new String[]{"", ""}, result);

            // The address is built as bucket.endpoint/key from the config the server returned.
            String url = "https://" + oss.getConfig().getPng_bucket() + "." + oss.getConfig().getEndpoint() + "/t.png";
            // Try-with-resources closes the stream even if the read or the assert fails.
            try (InputStream in = Commom.getHttpConnection(url)) {
                assertArrayEquals(data, in.readAllBytes());
            }
        } finally {
            MessageMgr.getInstance().removeMessageListener(2009, recorder);
            MessageMgr.getInstance().removeMessageListener(2010, recorder);
            server.stop();
        }
    }

    @Test
    public void noServerReachesTheFailureCallback() throws Exception {
        StubServer server = StubServer.start(0);
        int port = server.port();
        // Stopped at once, so the port in the base URL has nothing listening.
        server.stop();
        BlockingQueue<Message> sent = new ArrayBlockingQueue<>(10);
        MessageHandler recorder = recorder(sent);
        MessageMgr.getInstance().addMessageListener(2009, recorder);
        MessageMgr.getInstance().addMessageListener(2010, recorder);
        try {
            API.setBaseUrl("https://127.0.0.1:" + port + "/");
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            ServicesOSS.getInstance(activity).requestOssConfig();
            AppHost.waitFor(() -> !sent.isEmpty());
            Message msg = sent.peek();
            // No config could be fetched, so the first message is 2009 and carries a non-null obj.
            assertEquals(2009, msg.what);
            assertNotNull(msg.obj);
        } finally {
            MessageMgr.getInstance().removeMessageListener(2009, recorder);
            MessageMgr.getInstance().removeMessageListener(2010, recorder);
        }
    }

    /** A listener that keeps a copy of each message it gets. */
    private static MessageHandler recorder(BlockingQueue<Message> sent) {
        // Stores a copy made with copyFrom, not the delivered Message, so the asserts read an
        // object the test owns.
        return msg -> {
            Message copy = Message.obtain();
            copy.copyFrom(msg);
            sent.add(copy);
        };
    }
}
