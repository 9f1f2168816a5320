package com.dalmedor.lazycutout.android.startjobs;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmedor.lazycutout.android.AppHost;
import com.dalmedor.lazycutout.android.MainActivity;
import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.utils.API;
import com.dalmedor.lazycutout.android.utils.HttpSuccess;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** Sessions, server data and list cells for the start-flow job tests. */
final class JobsHost {
    private JobsHost() {}

    /** Stores a signed-in session as the login services do; returns the token. */
    static String signIn(StubServer server, String unionid) {
        String token = server.login(unionid);
        prefs().edit().putString("token", token).putString("nickname", "Lin").commit();
        return token;
    }

    static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("lazycutout", Context.MODE_PRIVATE);
    }

    /** An image the stand-in server serves (a template effect picture, n = 1..5). */
    static String image(StubServer server, int n) {
        return "https://127.0.0.1:" + server.port() + "/work/templet/" + n + "_effect.png";
    }

    /** Records a cut-out on the server as an export does (type 0 person, 1 item). */
    static void submitPng(String token, String url, String type) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        API.submitPng(token, "[\"" + url + "\"]", type, null, body -> done.countDown());
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    /** Records a work on the server as an export does. */
    static void submitWork(String token, String url) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        API.submitWork(token, url, "", "0", null, body -> done.countDown());
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    /** What the server now answers for one list method of the user. */
    static String list(String method, String token) throws InterruptedException {
        String[] body = {null};
        CountDownLatch done = new CountDownLatch(1);
        HttpSuccess ok = s -> {
            body[0] = s;
            done.countDown();
        };
        if ("pngList".equals(method)) API.pngList(token, "1", null, ok);
        else API.templateWorklist(token, "1", null, ok);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return body[0];
    }

    /** The view of the tab now shown in the bottom navigation. */
    static View tab(MainActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment().getView();
    }

    /** Taps a bottom navigation tab. */
    static void openTab(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        AppHost.idle();
    }

    /** Waits until the list has the cell at position laid out, then returns it. */
    static View cell(RecyclerView list, int position) throws InterruptedException {
        AppHost.waitFor(() -> at(list, position) != null);
        return at(list, position);
    }

    /** Lays the list out on a phone-sized screen; the cell at position, or null. */
    static View at(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    /**
     * Whether the item at position, bound into a fresh cell, shows the view with this id. No layout
     * pass runs, as answers change the lists on the network threads before they notify.
     */
    @SuppressWarnings("unchecked")
    static boolean cellShows(RecyclerView list, int position, int id) {
        try {
            RecyclerView.Adapter<RecyclerView.ViewHolder> a = list.getAdapter();
            RecyclerView.ViewHolder h = a.onCreateViewHolder(list, a.getItemViewType(position));
            a.onBindViewHolder(h, position);
            return h.itemView.findViewById(id).getVisibility() == View.VISIBLE;
        } catch (IndexOutOfBoundsException e) {
            return false;
        }
    }

    /** A person photo: a red figure on a white wall (the stand-in cut-out keeps the figure). */
    static Bitmap personPhoto() {
        Bitmap b = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);
        Paint p = new Paint();
        p.setColor(Color.RED);
        c.drawRect(100, 100, 200, 380, p);
        return b;
    }

    /** Draws a view as the screen shows it. */
    static Bitmap render(View v) {
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /** Whether the view or one inside it is a TextView with this text. */
    static boolean showsText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (showsText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    static int count(Bitmap b, int color) {
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++)
                if (b.getPixel(x, y) == color) n++;
        return n;
    }
}
