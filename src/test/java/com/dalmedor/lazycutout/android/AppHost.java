package com.dalmedor.lazycutout.android;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import com.dalmedor.lazycutout.android.utils.API;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import stubserver.StubServer;

/**
 * Test support: starts the app as its host would (the stand-in server, the providers the manifest
 * declares, MainActivity) and waits for answers that come on background threads.
 */
public final class AppHost {
    private AppHost() {}

    /** Starts the stand-in server on a free port and points the app's backend at it. */
    public static StubServer startServer() throws Exception {
        StubServer server = StubServer.start(0);
        API.setBaseUrl("https://127.0.0.1:" + server.port() + "/");
        return server;
    }

    /** Launches MainActivity the way the launcher does. */
    public static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Launches the app as a returning user who has seen the guide and accepted the privacy policy,
     * and leaves the start screen: the bottom navigation with its dashboard tab is shown.
     */
    public static MainActivity launchToHome() {
        RuntimeEnvironment.getApplication().getSharedPreferences("lazycutout", Context.MODE_PRIVATE).edit()
                .putBoolean("guide_finish", true).putBoolean("acceptPrivacyPolicy", true).commit();
        MainActivity activity = launch();
        activity.findViewById(R.id.startLayer_background).performClick();
        idle();
        return activity;
    }

    /** Gallery access granted, the photo in the gallery, the app at its dashboard (see launchToHome). */
    public static MainActivity launchWithPhoto(MediaStoreGallery gallery, String name, Bitmap photo) throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        gallery.addPhoto(name, photo);
        return launchToHome();
    }

    /** A signed-in session as the login stores it; a VIP is paid on the server too. Returns the token. */
    public static String signIn(StubServer server, String unionid, boolean vip) {
        String token = server.login(unionid);
        if (vip) server.setPaid(token, true, "2099-12-31");
        RuntimeEnvironment.getApplication().getSharedPreferences("lazycutout", Context.MODE_PRIVATE).edit()
                .putString("token", token).putBoolean("is_vip", vip).commit();
        return token;
    }

    /**
     * Runs what is queued on the main thread, once the backend answers in flight have been handled
     * (up to 2 s), so that what their callbacks post to the main thread is there to run.
     */
    public static void idle() {
        try {
            Field field = API.class.getDeclaredField("client");
            field.setAccessible(true);
            Dispatcher dispatcher = ((OkHttpClient) field.get(null)).dispatcher();
            for (int i = 0; i < 200 && dispatcher.runningCallsCount() > 0; i++) {
                Thread.sleep(10);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits up to 10 s for a condition that a background answer makes true. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        idle();
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Waits up to 30 s for a condition that a download makes true, moving the main looper's clock on
     * as it goes, as for a user who waits: Picasso hands finished images over in batches after a
     * delay on that clock.
     */
    public static void waitLong(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        idle();
        assertTrue(condition.getAsBoolean());
    }
}
