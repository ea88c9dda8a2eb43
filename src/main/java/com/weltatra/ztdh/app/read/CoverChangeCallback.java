package com.weltatra.ztdh.app.read;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.functions.BinaryFunction;

/** Takes the image picked on the book info screen as the book's cover. */
public final class CoverChangeCallback implements BinaryFunction {
    public final BookInfoEditActivity activity;
    public final Uri uri;

    public CoverChangeCallback(BookInfoEditActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public Object invoke(Object fileDoc, Object stream) {
        DocumentFileHelper.FileDoc doc = (DocumentFileHelper.FileDoc) fileDoc;
        try {
            File file = CoverFiles.save(activity, doc.name, (InputStream) stream);
            activity.setCoverPath(file.getAbsolutePath());
        } catch (IOException e) {
            FileUtils.toast(activity, "读取Uri出错\n" + e.getLocalizedMessage());
        }
        return null;
    }
}
