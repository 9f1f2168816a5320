/*
 * Serves the app's media-store requests from an in-memory list of rows, each pointing at a real
 * file in the app's cache directory. install registers the provider, which runs onCreate and
 * creates that directory, so install must come before addPhoto. Rows are only ever appended, so
 * each id is its list index plus one, and openFile relies on that. Every member that touches the
 * list is synchronized, so the test thread and any thread the app queries from see the same rows.
 */
package com.dalmedor.lazycutout.android;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's gallery for tests: the media provider's image table (rows newest first, each with its
 * file), enough for the picker's query, the camera result's insert and Commom.saveToGallery's insert
 * and write, and for reading saved images back.
 */
public class MediaStoreGallery extends ContentProvider {
    /**
     * Every cursor has all five columns in this order, whatever projection is asked for; files()
     * and newest() read index 2, the file path.
     */
    private static final String[] COLUMNS = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.MIME_TYPE};
    private final List<Object[]> rows = new ArrayList<>();
    private File dir;

    public static MediaStoreGallery install() {
        // Registering under MediaStore.AUTHORITY sends the app's ContentResolver calls for media
        // URIs to this provider.
        return Robolectric.setupContentProvider(MediaStoreGallery.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        dir = new File(getContext().getCacheDir(), "gallery");
        dir.mkdirs();
        return true;
    }

    /** Puts a photo into the gallery the way the camera app leaves one. */
    public void addPhoto(String name, Bitmap bitmap) throws IOException {
        File f = new File(dir, name);
        // The file is written before the row is added, so a row made here always has its file; the
        // quality argument has no effect for PNG.
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues v = new ContentValues();
        v.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        v.put(MediaStore.Images.Media.DATA, f.getPath());
        // No MIME type is given, so this row's MIME column stays null.
        insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
    }

    public synchronized int size() {
        return rows.size();
    }

    /** Files of the gallery's images, newest first. */
    public synchronized List<File> files() {
        List<File> list = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--) list.add(new File((String) rows.get(i)[2]));
        return list;
    }

    /** The newest image in the gallery. */
    public synchronized Bitmap newest() {
        // Throws IndexOutOfBoundsException when the gallery is empty.
        return BitmapFactory.decodeFile((String) rows.get(rows.size() - 1)[2]);
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        // Since rows are never removed, the next id is the count plus one: the third insert gets
        // id 3 at index 2.
        long id = rows.size() + 1;
        String data = values.getAsString(MediaStore.Images.Media.DATA);
        // An insert without a path, like the one saveToGallery makes, gets a name from its id,
        // e.g. saved_3.png; the file only appears once openFile opens it for writing.
        if (data == null) data = new File(dir, "saved_" + id + ".png").getPath();
        rows.add(new Object[]{id, values.getAsString(MediaStore.Images.Media.DISPLAY_NAME), data, id,
                values.getAsString(MediaStore.Images.Media.MIME_TYPE)});
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        MatrixCursor c = new MatrixCursor(COLUMNS);
        // Thumbnail look-ups and other tables answer empty.
        if (!uri.getPath().contains("/images/media")) return c;
        String last = uri.getLastPathSegment();
        for (int i = rows.size() - 1; i >= 0; i--) {
            // A numeric last segment such as .../images/media/3 keeps only the row with that id; a
            // non-numeric one, as for the table URI itself, keeps every row, newest first.
            // Selection and sort are ignored.
            if (last.matches("\\d+") && Long.parseLong(last) != (Long) rows.get(i)[0]) continue;
            c.addRow(rows.get(i));
        }
        return c;
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The id minus one is the row index, so an unknown id throws IndexOutOfBoundsException
        // rather than FileNotFoundException.
        File f = new File((String) rows.get((int) ContentUris.parseId(uri) - 1)[2]);
        return ParcelFileDescriptor.open(f, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }
}
