/*
 * Turns a picked content or file Uri into a readable filesystem path. It queries the content
 * resolver first and, as a last resort, copies the content into an app-owned Board folder.
 */
package com.fensazo.barrage.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UriUtils {
    /**
     * File path of a picked Uri: a file Uri's own path, else the media store's data column, else a
     * copy in the app's files folder (scoped storage hides the data column). The Uri's text is
     * returned only when even the copy fails, so the result is never null.
     */
    public static String getFilePathByUri(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = queryColumn(context, uri, MediaStore.MediaColumns.DATA);
        // The data-column path is used only if the file can actually be read; a stale or
        // unreadable path falls through to copying.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        File copy = copyToFiles(context, uri);
        return copy != null ? copy.getAbsolutePath() : uri.toString();
    }

    /**
     * Reads one column from the first row. A null cursor, no rows, a missing column or any
     * exception gives null.
     */
    private static String queryColumn(Context context, Uri uri, String column) {
        // try-with-resources closes the cursor on every path, including the early return.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * The copy keeps the picked file's name, or gets one with the extension of its MIME type, so
     * the background code can still tell images from videos by the path.
     */
    private static File copyToFiles(Context context, Uri uri) {
        String name = queryColumn(context, uri, OpenableColumns.DISPLAY_NAME);
        if (name == null) {
            // When the MIME type is missing or unknown, ext is null and the generated name has no
            // extension.
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
            // For example, an image/png Uri with no display name becomes "pick_<millis>.png".
            name = "pick_" + System.currentTimeMillis() + (ext != null ? "." + ext : "");
        }
        // When external storage is unavailable the call returns null, and a folder in internal
        // storage is used instead.
        File dir = context.getExternalFilesDir("Board");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "Board");
        }
        // A file with the same name is overwritten, so picking the same item twice reuses one
        // copy.
        File file = new File(dir, name);
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            // mkdirs also creates the internal fallback folder, which may not exist yet.
            dir.mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                // Copies in 8 KB chunks; read returns -1 at end of stream, which ends the loop.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return file;
        } catch (Exception e) {
            // Any I/O or permission error returns null, and getFilePathByUri then falls back to
            // the Uri's text.
            return null;
        }
    }
}
