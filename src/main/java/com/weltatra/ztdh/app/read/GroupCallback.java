package com.weltatra.ztdh.app.read;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.functions.BinaryFunction;

/** Takes the image picked for a book group as the group's cover (the group dialog's file result). */
public final class GroupCallback implements BinaryFunction {
    public final GroupEditDialog dialog;
    public final FileResult fileResult;

    public GroupCallback(GroupEditDialog dialog, FileResult fileResult) {
        this.dialog = dialog;
        this.fileResult = fileResult;
    }

    @Override
    public Object invoke(Object fileDoc, Object stream) {
        DocumentFileHelper.FileDoc doc = (DocumentFileHelper.FileDoc) fileDoc;
        try {
            File file = CoverFiles.save(dialog.requireContext(), doc.name, (InputStream) stream);
            dialog.setCoverPath(file.getAbsolutePath());
        } catch (IOException e) {
            FileUtils.toast(dialog.requireContext(), "读取Uri出错\n" + e.getLocalizedMessage());
        }
        return null;
    }
}
