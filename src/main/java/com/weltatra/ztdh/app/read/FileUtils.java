package com.weltatra.ztdh.app.read;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import app.functions.BinaryFunction;

/** File and message helpers of the reader. */
public final class FileUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private FileUtils() {
    }

    public static void delete(String path, boolean deleteRootDir) {
        delete(new File(path), deleteRootDir);
    }

    /** Deletes what a folder holds, and the folder itself too when deleteRootDir is set. */
    public static void delete(File file, boolean deleteRootDir) {
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child, true);
                }
            }
            if (deleteRootDir) {
                file.delete();
            }
        } else {
            file.delete();
        }
    }

    /** Shows a short toast; callable from any thread. */
    public static void toast(Context context, CharSequence message) {
        Context appContext = context.getApplicationContext();
        MAIN_HANDLER.post(() -> Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show());
    }

    public static boolean isContentScheme(Uri uri) {
        return "content".equals(uri.getScheme());
    }

    /**
     * The file-system path behind a file URI or an external-storage document URI, such as
     * ".../tree/primary:Fonts" for the Fonts folder of the primary storage; null for others.
     */
    public static String getRealPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"com.android.externalstorage.documents".equals(uri.getAuthority())) {
            return null;
        }
        String documentId = uri.getLastPathSegment();
        if (documentId == null) {
            return null;
        }
        int colon = documentId.indexOf(':');
        if (colon < 0 || !"primary".equalsIgnoreCase(documentId.substring(0, colon))) {
            return null;
        }
        return new File(Environment.getExternalStorageDirectory(), documentId.substring(colon + 1)).getPath();
    }

    /**
     * Opens the file behind a content or file URI and hands its description and stream to
     * success; a failure is shown as a toast.
     */
    public static void readUri(Fragment fragment, Uri uri, BinaryFunction success) {
        Context context = fragment.requireContext();
        try {
            if (isContentScheme(uri)) {
                DocumentFile file = DocumentFile.fromSingleUri(context, uri);
                if (file == null) {
                    throw new NoStackTraceException("未获取到文件");
                }
                try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
                    success.invoke(DocumentFileHelper.toFileDoc(file), stream);
                }
            } else {
                File file = new File(uri.getPath());
                DocumentFileHelper.FileDoc fileDoc = new DocumentFileHelper.FileDoc(file.getName(), file.isDirectory(),
                        file.length(), file.lastModified(), Uri.fromFile(file));
                try (InputStream stream = new FileInputStream(file)) {
                    success.invoke(fileDoc, stream);
                }
            }
        } catch (Exception e) {
            toast(context, "读取Uri出错\n" + e.getLocalizedMessage());
        }
    }
}
