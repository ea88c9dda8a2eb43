package com.weltatra.ztdh.app.read.ui;

import app.rx.ComicClickListener;

/**
 * 描述：漫画阅读页回调
 */

public final class ReadComicActivityClickListener implements ComicClickListener {
    public final ReadComicActivity activity;

    public ReadComicActivityClickListener(ReadComicActivity activity) {
        this.activity = activity;
    }
}
