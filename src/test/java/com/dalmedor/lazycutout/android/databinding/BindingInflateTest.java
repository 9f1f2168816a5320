/*
 * Checks that every view binding class in the main source folder inflates its layout under
 * Robolectric. It lists the folder's .java files and loads the class of the same name. It then
 * calls that class's static inflate(LayoutInflater, ViewGroup, boolean) by reflection and gathers
 * every inflation failure into one assertion message.
 */
package com.dalmedor.lazycutout.android.databinding;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // Only created: the nav host in layer_bottom_navigation then stays in CREATED and shows no screen.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        // The path is relative, so the test must run with the module root as its working
        // directory.
        String[] files = new File("src/main/java/com/dalmedor/lazycutout/android/databinding").list();
        Arrays.sort(files);
        List<String> failed = new ArrayList<>();
        for (String file : files) {
            String name = file.replace(".java", "");
            try {
                // Only InvocationTargetException is collected here; a missing class or method
                // throws straight out of the test.
                Class.forName(getClass().getPackage().getName() + "." + name)
                        .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, inflater, new FrameLayout(activity), false);
            } catch (InvocationTargetException e) {
                // layout name by the view binding rule: LayerBuyvipBinding <- layer_buyvip
                String layout = name.replaceAll("Binding$", "").replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
                failed.add(layout + ": " + e.getCause());
            }
        }
        // Fails once, listing the binding count and every failing layout, rather than stopping at
        // the first error.
        assertTrue(files.length + " bindings, failing:\n" + String.join("\n", failed), failed.isEmpty());
    }
}
