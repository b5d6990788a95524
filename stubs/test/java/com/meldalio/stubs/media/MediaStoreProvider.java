// Stand-in for the device's MediaStore (authority "media"), which Robolectric lacks: a content
// provider that keeps rows in an in-memory SQLite table per collection and each row's bytes in a
// file, so that saving, listing and deleting pictures run under Robolectric.
package com.meldalio.stubs.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Uris are content://media/VOLUME/COLLECTION[/ID], e.g. content://media/external/images/media/7.
 * The volume is ignored, so "external" and "external_primary" name the same rows. The segments
 * between the volume and the id name the table ("images_media"), which is made on first use with
 * the common MediaStore columns; other keys in inserted or updated values get columns on demand.
 */
public class MediaStoreProvider extends ContentProvider {
    public static final String AUTHORITY = "media";

    private static final String[] COLUMNS = {
            "_display_name", "mime_type", "relative_path", "_data", "_size", "title", "date_added",
            "date_modified", "datetaken", "is_pending", "width", "height", "orientation",
            "bucket_display_name"
    };

    private SQLiteDatabase db;
    private File fileDir;

    /** Registers a new, empty provider with Robolectric; call it in each test before the app saves. */
    public static MediaStoreProvider register() {
        return Robolectric.setupContentProvider(MediaStoreProvider.class, AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        fileDir = new File(getContext().getCacheDir(), "media-store");
        fileDir.mkdirs();
        return true;
    }

    /** The trailing numeric segment of an item uri, or null for a collection uri. */
    private static String itemId(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+") ? last : null;
    }

    private String table(Uri uri) {
        List<String> segments = uri.getPathSegments();
        int end = itemId(uri) == null ? segments.size() : segments.size() - 1;
        if (end < 2) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        String table = "\"" + TextUtils.join("_", segments.subList(1, end)).replaceAll("\\W", "_") + "\"";
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + TextUtils.join(", ", COLUMNS) + ")");
        return table;
    }

    private static String where(Uri uri, String selection) {
        String id = itemId(uri);
        if (id == null) {
            return selection;
        }
        return TextUtils.isEmpty(selection) ? "_id = " + id : "_id = " + id + " AND (" + selection + ")";
    }

    private void addColumns(String table, ContentValues values) {
        Set<String> columns = new HashSet<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(1));
            }
        }
        for (String key : values.keySet()) {
            if (!columns.contains(key)) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN \"" + key + "\"");
            }
        }
    }

    private File file(String table, String id) {
        return new File(fileDir, table.replace("\"", "") + "_" + id);
    }

    /** Like MediaStore, ends relative_path with "/" and fills _data and date_added when missing. */
    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        String table = table(uri);
        ContentValues row = values == null ? new ContentValues() : new ContentValues(values);
        String relativePath = row.getAsString("relative_path");
        if (relativePath != null && !relativePath.endsWith("/")) {
            relativePath += "/";
            row.put("relative_path", relativePath);
        }
        String name = row.getAsString("_display_name");
        if (!row.containsKey("_data") && name != null) {
            File dir = Environment.getExternalStorageDirectory();
            row.put("_data", new File(dir, (relativePath == null ? "" : relativePath) + name).getPath());
        }
        if (!row.containsKey("date_added")) {
            row.put("date_added", System.currentTimeMillis() / 1000);
        }
        addColumns(table, row);
        long id = db.insertOrThrow(table, "_display_name", row);
        return ContentUris.withAppendedId(uri, id);
    }

    /** A selection naming a column no row has yet (e.g. another collection's) matches nothing. */
    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                     String sortOrder) {
        try {
            return db.query(table(uri), projection, where(uri, selection), selectionArgs, null, null, sortOrder);
        } catch (SQLiteException e) {
            if (e.getMessage() == null || !e.getMessage().contains("no such column")) {
                throw e;
            }
            return new MatrixCursor(projection != null ? projection : new String[]{"_id"});
        }
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table = table(uri);
        addColumns(table, values);
        return db.update(table, values, where(uri, selection), selectionArgs);
    }

    /** Deletes the matching rows and their files. */
    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = table(uri);
        String where = where(uri, selection);
        try (Cursor cursor = db.query(table, new String[]{"_id"}, where, selectionArgs, null, null, null)) {
            while (cursor.moveToNext()) {
                file(table, cursor.getString(0)).delete();
            }
        }
        return db.delete(table, where, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        if (itemId(uri) == null) {
            return null;
        }
        try (Cursor cursor = query(uri, new String[]{"mime_type"}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** Opens an existing row's bytes in any mode ("r", "w", "rw", "wt", …). */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file;
        synchronized (this) {
            String table = table(uri);
            String id = itemId(uri);
            try (Cursor cursor = db.query(table, new String[]{"_id"}, where(uri, null), null, null, null, null)) {
                if (id == null || !cursor.moveToFirst()) {
                    throw new FileNotFoundException("No item at " + uri);
                }
            }
            file = file(table, id);
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }
}
