package com.weltatra.ztdh.app.fragment.recommend;

import android.content.Context;
import android.content.Intent;

import com.library.net.bean.VideoBack;
import com.weltatra.ztdh.app.activity.book.BookDetailActivity;
import com.weltatra.ztdh.app.activity.book.ComicDetailActivity;
import com.weltatra.ztdh.app.activity.video.VideoDetailActivity;

import common.NetworkUtils;

/**
 * Opens the screen an item's typeId names, as the home listeners do: "S" a short drama (its
 * detail is fetched first, then its player opens), "N" book detail, "C" comic detail, anything
 * else video detail (which reads vid and movieType).
 */
public final class ItemOpener {

    private ItemOpener() {
    }

    public static void open(Context context, int id, String typeId) {
        String type = typeId == null ? "" : typeId;
        if (type.startsWith("S")) {
            VideoBack video = new VideoBack();
            video.id = id;
            video.typeId = type;
            NetworkUtils.openVideo(context, video);
            return;
        }
        Intent intent;
        if (type.startsWith("N")) {
            intent = new Intent(context, BookDetailActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("typeId", type);
        } else if (type.startsWith("C")) {
            intent = new Intent(context, ComicDetailActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("typeId", type);
        } else {
            intent = new Intent(context, VideoDetailActivity.class);
            intent.putExtra("vid", id);
            intent.putExtra("movieType", type);
        }
        context.startActivity(intent);
    }
}
