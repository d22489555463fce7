/*
 * Stand-in for the device's MediaStore provider (authority "media", package
 * com.android.providers.media), which Robolectric does not have: its own fake holds only inserted
 * rows. This one answers MediaStore queries (Files, Video, Images, Audio, with any projection,
 * selection and sort) from the files on the emulated shared storage, with the public folders
 * (Download, DCIM, ...) that Robolectric keeps apart from the storage root, deletes rows' files, and
 * answers MediaStore.createDeleteRequest with a PendingIntent to PermissionActivity, where the user
 * allows the deletion. Register it with Robolectric.setupContentProvider(MediaProvider.class, "media").
 */
package com.android.providers.media;

import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Files.FileColumns;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.Locale;

public class MediaProvider extends ContentProvider {

    static final String[] VIDEO = {"mp4", "3gp", "mkv", "webm", "avi", "mov"};
    static final String[] IMAGE = {"jpg", "jpeg", "png", "gif", "webp", "bmp"};
    static final String[] AUDIO = {"mp3", "wav", "m4a", "aac", "ogg", "flac"};

    @Override
    public boolean onCreate() {
        return true;
    }

    /** A fresh table of the media files now on the storage, with the columns MediaStore offers. */
    private SQLiteDatabase scan() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT,"
                + " _size INTEGER, mime_type TEXT, media_type INTEGER, bucket_id INTEGER, bucket_display_name TEXT,"
                + " relative_path TEXT, date_added INTEGER, date_modified INTEGER, datetaken INTEGER,"
                + " duration INTEGER, width INTEGER, height INTEGER)");
        File root = Environment.getExternalStorageDirectory();
        add(db, root, root);
        // On a phone the public folders are inside the storage root; Robolectric keeps them apart.
        File publicRoot = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile();
        if (!publicRoot.equals(root)) {
            for (String name : Environment.STANDARD_DIRECTORIES) {
                add(db, new File(publicRoot, name), publicRoot);
            }
        }
        return db;
    }

    /** Adds the media files under dir; relative_path is taken from base, the storage's root. */
    private void add(SQLiteDatabase db, File dir, File base) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) {
                add(db, f, base);
                continue;
            }
            String name = f.getName();
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
            int type = has(IMAGE, ext) ? FileColumns.MEDIA_TYPE_IMAGE : has(AUDIO, ext) ? FileColumns.MEDIA_TYPE_AUDIO
                    : has(VIDEO, ext) ? FileColumns.MEDIA_TYPE_VIDEO : FileColumns.MEDIA_TYPE_NONE;
            if (type == FileColumns.MEDIA_TYPE_NONE) continue;
            String kind = type == FileColumns.MEDIA_TYPE_IMAGE ? "image/" : type == FileColumns.MEDIA_TYPE_AUDIO ? "audio/" : "video/";
            File parent = f.getParentFile();
            ContentValues v = new ContentValues();
            v.put("_id", id(f));
            v.put("_data", f.getAbsolutePath());
            v.put("_display_name", name);
            v.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
            v.put("_size", f.length());
            v.put("mime_type", kind + (ext.equals("jpg") ? "jpeg" : ext));
            v.put("media_type", type);
            v.put("bucket_id", parent.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
            v.put("bucket_display_name", parent.getName());
            v.put("relative_path", base.toURI().relativize(parent.toURI()).getPath());
            v.put("date_added", f.lastModified() / 1000);
            v.put("date_modified", f.lastModified() / 1000);
            v.put("datetaken", f.lastModified());
            v.put("duration", ext.equals("wav") ? wavMillis(f) : 0);
            v.put("width", 0);
            v.put("height", 0);
            db.insert("files", null, v);
        }
    }

    private static boolean has(String[] list, String ext) {
        for (String e : list) if (e.equals(ext)) return true;
        return false;
    }

    private static long id(File f) {
        return f.getAbsolutePath().hashCode() & 0x7fffffffL;
    }

    /** Length of a PCM WAV file from its header: data bytes / bytes per second. */
    private static long wavMillis(File f) {
        try (RandomAccessFile in = new RandomAccessFile(f, "r")) {
            byte[] h = new byte[44];
            in.readFully(h);
            long byteRate = (h[28] & 0xff) | (h[29] & 0xff) << 8 | (h[30] & 0xff) << 16 | (long) (h[31] & 0xff) << 24;
            return byteRate == 0 ? 0 : (f.length() - 44) * 1000 / byteRate;
        } catch (Exception e) {
            return 0;
        }
    }

    /** The rows a content Uri stands for, as a where clause over the files table. */
    private static String scope(Uri uri) {
        List<String> seg = uri.getPathSegments();
        String where = seg.contains("images") ? "media_type=1" : seg.contains("audio") ? "media_type=2"
                : seg.contains("video") ? "media_type=3" : "media_type>0";
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) where += " AND _id=" + last;
        return where;
    }

    private static String and(String scope, String selection) {
        return selection == null || selection.trim().isEmpty() ? scope : scope + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        SQLiteDatabase db = scan();
        return new CursorWrapper(db.query("files", projection, and(scope(uri), selection), args, null, null, sortOrder)) {
            @Override
            public void close() {
                super.close();
                db.close();
            }
        };
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        Cursor c = query(uri, new String[]{"_data"}, selection, args, null);
        int n = 0;
        while (c.moveToNext()) {
            if (new File(c.getString(0)).delete()) n++;
        }
        c.close();
        return n;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!MediaStore.CREATE_DELETE_REQUEST_CALL.equals(method)) return null;
        Intent intent = new Intent(getContext(), PermissionActivity.class);
        intent.putExtras(extras);
        Bundle result = new Bundle();
        result.putParcelable(MediaStore.EXTRA_RESULT, PendingIntent.getActivity(getContext(), 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
