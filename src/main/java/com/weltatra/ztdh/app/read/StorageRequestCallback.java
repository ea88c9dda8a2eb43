package com.weltatra.ztdh.app.read;

import android.app.Activity;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import app.functions.BinaryFunction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs once storage permission is granted: reads the file behind a file URI and hands its
 * description and stream to success.
 */
public final class StorageRequestCallback implements Function0<Unit> {
    public final Activity activity;
    public final Uri uri;
    public final BinaryFunction success;

    public StorageRequestCallback(Activity activity, Uri uri, BinaryFunction success) {
        this.activity = activity;
        this.uri = uri;
        this.success = success;
    }

    @Override
    public Unit invoke() {
        File file = new File(uri.getPath());
        DocumentFileHelper.FileDoc fileDoc = new DocumentFileHelper.FileDoc(file.getName(), file.isDirectory(),
                file.length(), file.lastModified(), uri);
        try (InputStream stream = new FileInputStream(file)) {
            success.invoke(fileDoc, stream);
        } catch (Exception e) {
            FileUtils.toast(activity, "读取Uri出错\n" + e.getLocalizedMessage());
        }
        return Unit.INSTANCE;
    }
}
