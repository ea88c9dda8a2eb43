/*
 * Encodes a bitmap into the public DCIM gallery and returns the new Uri, or null on any failure.
 * Below Android Q it needs WRITE_EXTERNAL_STORAGE. On those versions it writes a uniquely named
 * file and broadcasts a media scan for it. On Q and later it inserts a MediaStore row marked
 * pending, streams the encoded image into that row, and then clears IS_PENDING to publish it. The
 * published flag lets the finally block delete partial output on every failure path. When
 * recycleAfterSave is true, the bitmap is recycled there even if nothing was saved.
 */
package com.weltatra.ztdh.app.util;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

public final class ImageSaveUtil {

    @Nullable
    public static Uri saveAlbumQuiet(Context context,
                                     Bitmap bitmap,
                                     Bitmap.CompressFormat format,
                                     int quality,
                                     boolean recycleAfterSave) {
        // These locals are declared outside the try so that the finally block can see what was
        // created and whether it was published.
        File legacyFile = null;
        boolean legacyWritten = false;
        Uri mediaStoreUri = null;
        boolean published = false;
        try {
            // Bad input returns before anything is created, but the finally block still runs and
            // can recycle the bitmap.
            if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0 || format == null) {
                return null;
            }

            String extension;
            // Every format other than JPEG or PNG gets the webp extension.
            if (format == Bitmap.CompressFormat.JPEG) {
                extension = "jpg";
            } else if (format == Bitmap.CompressFormat.PNG) {
                extension = "png";
            } else {
                extension = "webp";
            }
            // Only jpg differs from its MIME subtype, so JPEG becomes image/jpeg while PNG becomes
            // image/png.
            String mimeExt = "jpg".equals(extension) ? "jpeg" : extension;
            String mimeType = "image/" + mimeExt;
            // A random UUID keeps names from colliding, so createNewFile normally succeeds.
            String fileName = "liulian_" + UUID.randomUUID() + "." + extension;

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    return null;
                }

                File pictureDir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM);
                if (!pictureDir.isDirectory() && !pictureDir.mkdirs()) {
                    return null;
                }

                legacyFile = new File(pictureDir, fileName);
                // If the file already exists, this returns before legacyWritten is set, so the
                // cleanup never deletes a file this call did not create.
                if (!legacyFile.createNewFile()) {
                    return null;
                }
                // The flag is set before encoding, so a failed or partial write is deleted in the
                // finally block.
                legacyWritten = true;
                try (OutputStream output = new FileOutputStream(legacyFile)) {
                    if (!bitmap.compress(format, quality, output)) {
                        throw new IOException("Image encoding failed");
                    }
                    output.flush();
                }
                // A zero-length result counts as a failure, which also triggers cleanup.
                if (legacyFile.length() <= 0L) {
                    throw new IOException("Empty image");
                }
                Uri fileUri = Uri.fromFile(legacyFile);
                context.sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        fileUri));
                published = true;
                return fileUri;
            }

            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_DCIM + "/");
            // IS_PENDING set to 1 hides the row from other apps until the write completes and the
            // update below clears it.
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);

            mediaStoreUri = context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values);
            if (mediaStoreUri == null) {
                return null;
            }
            try (OutputStream output = context.getContentResolver()
                    .openOutputStream(mediaStoreUri, "w")) {
                if (output == null || !bitmap.compress(format, quality, output)) {
                    throw new IOException("Image write failed");
                }
                output.flush();
            }
            ContentValues update = new ContentValues();
            update.put(MediaStore.MediaColumns.IS_PENDING, 0);
            // Publishing must change exactly one row; any other count is treated as a failure, and
            // the pending row is deleted.
            if (context.getContentResolver().update(
                    mediaStoreUri,
                    update,
                    null,
                    null) != 1) {
                throw new IOException("Image publication failed");
            }
            published = true;
            return mediaStoreUri;
        } catch (Exception ignored) {
            // Any exception from encoding, I/O, or the content resolver becomes a null result
            // after the cleanup below.
            return null;
        } finally {
            // A failed save removes whatever partial entry or file it created.
            if (!published) {
                if (mediaStoreUri != null) {
                    try {
                        context.getContentResolver().delete(mediaStoreUri, null, null);
                    } catch (Exception ignored) {
                    }
                }
                if (legacyWritten && legacyFile != null) {
                    try {
                        legacyFile.delete();
                    } catch (Exception ignored) {
                    }
                }
            }
            // Recycling happens on success and on failure alike, so callers that pass true must
            // not use the bitmap afterwards.
            if (recycleAfterSave && bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
