package com.dalmedor.lazycutout.android.tooljobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmedor.lazycutout.android.AppHost;
import com.dalmedor.lazycutout.android.MainActivity;
import com.dalmedor.lazycutout.android.MediaStoreGallery;
import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.UiMgr;
import com.dalmedor.lazycutout.android.databinding.LayerPickupPhotoBinding;
import com.dalmedor.lazycutout.android.databinding.LayerShareBinding;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.StubServer;

/**
 * Reaches the dashboard's image tools as a user does (a photo in the gallery, the tool in the
 * dashboard menu, the photo in the picker) and asks the stand-in server itself what its transform
 * of that photo is, to compare with what the app shows and saves.
 */
final class ToolHost {
    // dashboard menu positions
    static final int ERASER = 1, ANIME = 2, BEAUTY = 3, FILTER = 4, REPAIR = 5;
    // the photo: orange left half, blue right half, a yellow bar in the blue
    static final int W = 300, H = 400;
    static final int ORANGE = Color.rgb(200, 120, 60), BLUE = Color.rgb(40, 90, 170), YELLOW = Color.rgb(250, 240, 40);
    static final int BAR_LEFT = 200, BAR_RIGHT = 220, BAR_TOP = 100, BAR_BOTTOM = 300;
    private static int uploads;

    private ToolHost() {}

    static Bitmap photo() {
        Bitmap b = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Paint p = new Paint();
        p.setColor(ORANGE);
        c.drawRect(0, 0, W / 2f, H, p);
        p.setColor(BLUE);
        c.drawRect(W / 2f, 0, W, H, p);
        p.setColor(YELLOW);
        c.drawRect(BAR_LEFT, BAR_TOP, BAR_RIGHT, BAR_BOTTOM, p);
        return b;
    }

    /** Gallery access granted, the photo in the gallery, the app at its dashboard. */
    static MainActivity launchWithPhoto(MediaStoreGallery gallery) throws Exception {
        return AppHost.launchWithPhoto(gallery, "photo.png", photo());
    }

    /** Taps a tool in the dashboard menu. */
    static void openTool(MainActivity activity, int position) {
        tapItem(activity.findViewById(R.id.dashboard_rvMenu), position);
    }

    /** Taps the photo in the open picker (its first cell is the camera tile). */
    static void pickPhoto(MainActivity activity) throws Exception {
        tapItem(((LayerPickupPhotoBinding) activity.getPickUpPhotoLayer().getBinding()).importGalleryLayout, 1);
    }

    static void tapItem(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        try {
            AppHost.waitFor(() -> {
                rv.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 4000, 2000);
                return rv.findViewHolderForAdapterPosition(position) != null;
            });
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // no idle here: a quick answer could replace what the caller wants to see first
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The bitmap an image view shows, or null. */
    static Bitmap shown(ImageView view) {
        Drawable d = view.getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    /** Waits until the view shows another bitmap than this one and returns it. */
    static Bitmap waitForNew(ImageView view, Bitmap before) throws InterruptedException {
        AppHost.waitLong(() -> shown(view) != null && shown(view) != before);
        return shown(view);
    }

    /** The gallery got the image next to the photo, and the result page shows it. */
    static void assertSaved(MediaStoreGallery gallery, Bitmap expected) {
        assertEquals(2, gallery.size());
        assertSameImage(expected, gallery.newest());
        assertResultPage(expected);
    }

    /** The result page is shown with the image. */
    static void assertResultPage(Bitmap expected) {
        LayerShareBinding share = (LayerShareBinding) UiMgr.getInstance().getShareLayer().getBinding();
        assertTrue(share.getRoot().isShown());
        assertSameImage(expected, shown(share.editPhotoImageContent));
    }

    /**
     * What the stand-in server makes of the photo with this API method (and extra form fields),
     * the photo uploaded as the tool uploads it (JPEG or PNG).
     */
    static Bitmap serverTransform(StubServer server, String token, String method, boolean jpeg, String... extra) throws Exception {
        OkHttpClient client = new OkHttpClient();
        String base = "https://127.0.0.1:" + server.port() + "/";
        String key = "tooljobs_" + (++uploads) + ".png";
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo().compress(jpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, png);
        client.newCall(new Request.Builder().url(base + key)
                .put(RequestBody.create(MediaType.get("image/png"), png.toByteArray())).build()).execute().close();
        FormBody.Builder form = new FormBody.Builder().add("token", token).add("image_url", base + "action/" + key);
        for (int i = 0; i + 1 < extra.length; i += 2) form.add(extra[i], extra[i + 1]);
        String url;
        try (Response r = client.newCall(new Request.Builder().url(base + method).post(form.build()).build()).execute()) {
            url = new Gson().fromJson(r.body().string(), JsonObject.class).getAsJsonObject("data")
                    .getAsJsonObject("data").get("imageURL").getAsString();
        }
        try (Response r = client.newCall(new Request.Builder().url(url).build()).execute(); InputStream in = r.body().byteStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * Same size and nearly the same colours: small on average (uploads as JPEG shift colours a
     * little) and hardly any pixel far off (a blur changes only the edges, but those a lot).
     */
    static void assertSameImage(Bitmap expected, Bitmap actual) {
        assertEquals(expected.getWidth(), actual.getWidth());
        assertEquals(expected.getHeight(), actual.getHeight());
        long sum = 0;
        int far = 0, n = expected.getWidth() * expected.getHeight();
        for (int y = 0; y < expected.getHeight(); y++)
            for (int x = 0; x < expected.getWidth(); x++) {
                int e = expected.getPixel(x, y), a = actual.getPixel(x, y);
                int d = Math.abs(Color.red(e) - Color.red(a)) + Math.abs(Color.green(e) - Color.green(a))
                        + Math.abs(Color.blue(e) - Color.blue(a));
                sum += d;
                if (d > 48) far++;
            }
        assertTrue("mean colour difference " + (double) sum / n, sum < 6L * n);
        assertTrue(far + " pixels far off", far <= n / 1000);
    }
}
