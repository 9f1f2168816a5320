/*
 * Launches a plain AppCompatActivity, so only the app's resources and manifest theme are involved.
 * It then checks that R's ids resolve to the expected entries, that a drawable decodes, that the
 * bottom menu inflates and that the theme supplies the app's primary colour.
 */
package com.dalmedor.lazycutout.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.view.Menu;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void resourcesResolveUnderTheIdsOfR() {
        // setup() throws IllegalStateException if the inherited theme does not descend from an
        // AppCompat theme, so getting past it already tests the manifest theme.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Resources res = activity.getResources();
        assertEquals("Lazy Cutout", res.getString(R.string.app_name));
        assertEquals("app_name", res.getResourceEntryName(R.string.app_name));
        assertEquals("edit_btn_cutout", res.getResourceEntryName(R.mipmap.edit_btn_cutout));
        // decodeResource returns null for anything that is not a decodable bitmap, such as an XML
        // drawable.
        assertNotNull(BitmapFactory.decodeResource(res, R.drawable.edit_background_9));
        assertEquals("activity_main", res.getResourceEntryName(R.layout.activity_main));
        assertEquals("nav_host_fragment_activity_main", res.getResourceEntryName(R.id.nav_host_fragment_activity_main));

        PopupMenu popup = new PopupMenu(activity, activity.getWindow().getDecorView());
        popup.inflate(R.menu.bottom_nav_menu);
        Menu menu = popup.getMenu();
        assertEquals(2, menu.size());
        assertNotNull(menu.findItem(R.id.navigation_dashboard));

        // the manifest's application theme is the app theme: a MaterialComponents theme with the app's colours
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[] {androidx.appcompat.R.attr.colorPrimary});
        // The default 0 is what an unresolved attribute would give, so a missing colorPrimary
        // fails this check.
        assertEquals(res.getColor(R.color.purple_500, null), a.getColor(0, 0));
        a.recycle();
        // getResourceName reports the style with dots, as package:style/Theme.HelloWorld, although
        // R names the field with underscores.
        assertTrue(res.getResourceName(R.style.Theme_HelloWorld).endsWith("Theme.HelloWorld"));
    }
}
