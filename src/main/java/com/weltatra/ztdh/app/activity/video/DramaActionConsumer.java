/*
 * An RxJava Consumer that routes each emitted result to a Kotlin callback along a route fixed at
 * construction by an integer action code. Codes 0 to 11 pass the callback and result to a matching
 * static deliver method on DramaDetailActivity. Codes 12 to 23 read ReadBookActivity.initFlag, and
 * codes 24 and up read ReadComicActivity.initFlag, before invoking the callback directly with the
 * result. Any code outside 0 to 28, negatives included, takes the default branch and behaves like
 * 24 to 28.
 */
package com.weltatra.ztdh.app.activity.video;

import com.weltatra.ztdh.app.read.ui.ReadBookActivity;
import com.weltatra.ztdh.app.read.ui.ReadComicActivity;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class DramaActionConsumer implements Consumer {

    /**
     * Final, so one instance always takes the same branch, and each kind of result needs its own
     * instance.
     */
    public final int action;
    /**
     * Receives the result either through a deliver method or directly. Its return value is
     * ignored.
     */
    public final Function1 callback;

    public DramaActionConsumer(int action, Function1 callback) {
        this.action = action;
        this.callback = callback;
    }

    @Override
    public final void accept(Object result) {
        int i = this.action;
        Function1 cb = this.callback;
        // Example: action 3 sends the result to deliverUnlockState. Action 17 reads
        // ReadBookActivity.initFlag and then calls cb.invoke(result). Action 40 or -1 lands in the
        // default branch.
        switch (i) {
            case 0: DramaDetailActivity.deliverDramaInfo(cb, result); break;
            case 1: DramaDetailActivity.deliverEpisodeList(cb, result); break;
            case 2: DramaDetailActivity.deliverCollectState(cb, result); break;
            case 3: DramaDetailActivity.deliverUnlockState(cb, result); break;
            case 4: DramaDetailActivity.deliverRecommendList(cb, result); break;
            case 5: DramaDetailActivity.deliverVipState(cb, result); break;
            case 6: DramaDetailActivity.deliverAdConfig(cb, result); break;
            case 7: DramaDetailActivity.deliverHistory(cb, result); break;
            case 8: DramaDetailActivity.deliverShareInfo(cb, result); break;
            case 9: DramaDetailActivity.deliverCommentList(cb, result); break;
            case 10: DramaDetailActivity.deliverLikeState(cb, result); break;
            case 11: DramaDetailActivity.deliverPlayUrl(cb, result); break;
            case 12: { int flag = ReadBookActivity.initFlag; cb.invoke(result); break; }
            case 13: { int flag = ReadBookActivity.initFlag; cb.invoke(result); break; }
            case 14: { int flag = ReadBookActivity.initFlag; cb.invoke(result); break; }
            case 15: { int flag = ReadBookActivity.initFlag; cb.invoke(result); break; }
            case 16: { int flag = ReadBookActivity.initFlag; cb.invoke(result); break; }
            case 17: { int flag = ReadBookActivity.initFlag; cb.invoke(result); break; }
            case 18: { int flag = ReadBookActivity.initFlag; cb.invoke(result); break; }
            case 19: { int flag = ReadBookActivity.initFlag; cb.invoke(result); break; }
            case 20: { int flag = ReadBookActivity.initFlag; cb.invoke(result); break; }
            case 21: { int flag = ReadBookActivity.initFlag; cb.invoke(result); break; }
            case 22: { int flag = ReadBookActivity.initFlag; cb.invoke(result); break; }
            case 23: { int flag = ReadBookActivity.initFlag; cb.invoke(result); break; }
            case 24: { int flag = ReadComicActivity.initFlag; cb.invoke(result); break; }
            case 25: { int flag = ReadComicActivity.initFlag; cb.invoke(result); break; }
            case 26: { int flag = ReadComicActivity.initFlag; cb.invoke(result); break; }
            case 27: { int flag = ReadComicActivity.initFlag; cb.invoke(result); break; }
            case 28: { int flag = ReadComicActivity.initFlag; cb.invoke(result); break; }
            default: { int flag = ReadComicActivity.initFlag; cb.invoke(result); break; }
        }
    }
}
