/*
 * Stateless static helpers around photos. savePhotoFile and restoredPhotoFile form a pair around
 * one Bundle key, "destination", holding the file's absolute path. The other helpers turn a
 * content Uri into a file path, undo EXIF rotation, and encode a Bitmap as single-line base64.
 */
package com.evvonor.evvonor_system.Custom;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Photo helpers: the file path behind a picked image, its EXIF rotation, and the base64 text the
 * server takes.
 */
public class CameraHelper {

    /** Keeps the camera's photo file across a recreation of the screen that opened the camera. */
    public static void savePhotoFile(Bundle outState, File photo) {
        // A null photo writes nothing, so restoredPhotoFile later falls back to its current
        // argument.
        if (photo != null) outState.putString("destination", photo.getAbsolutePath());
    }

    /** The photo file that savePhotoFile kept, else current. */
    public static File restoredPhotoFile(Bundle savedInstanceState, File current) {
        String path = savedInstanceState == null ? null : savedInstanceState.getString("destination");
        return path == null ? current : new File(path);
    }

    public static String encodeToBase64(Bitmap image, Bitmap.CompressFormat format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 is the highest for lossy formats; PNG ignores it.
        image.compress(format, 100, out);
        // NO_WRAP leaves out the line breaks that base64 would otherwise insert every 76
        // characters.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static String getRealPathFromURIPath(Uri contentURI, Context context) {
        Cursor cursor = context.getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            // With no cursor, the Uri's own path is returned.
            return contentURI.getPath();
        }
        try {
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            // Falls back to the Uri path when the DATA column is missing (index -1) or the cursor
            // has no rows; the finally block closes the cursor on every path.
            return cursor.moveToFirst() && index >= 0 ? cursor.getString(index) : contentURI.getPath();
        } finally {
            cursor.close();
        }
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;
            default:
                // Normal, undefined and mirrored orientations return the same bitmap object, not a
                // copy.
                return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
