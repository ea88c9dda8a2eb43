package common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.net.bean.DetailBodyBean;
import com.library.net.bean.UserInfoBean;
import com.library.net.bean.VideoBack;
import com.library.net.bean.VideoDetailBack;
import com.weltatra.ztdh.app.activity.video.CSJShortVideoDetailActivity;
import com.weltatra.ztdh.app.activity.video.LocalShortVideoActivity;
import com.weltatra.ztdh.app.activity.video.LocalVipShortVideoActivity;
import com.weltatra.ztdh.app.app.App;
import com.weltatra.ztdh.app.base.DataRepository;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.fragment.recommend.ItemOpener;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.google.gson.Gson;

import app.cash.callback.WelfareResponseHandler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import loading.LoadingDialog;

/**
 * Shared helpers of the screens: the network and repeated-click checks, count labels, touch
 * areas, the immersive decor of the player screens, the collection grids, and opening a video.
 */
public final class NetworkUtils {
    private static final long CLICK_INTERVAL_MS = 500L;
    private static final int GRID_COLUMNS = 3;
    private static final String NETWORK_ERROR = "网络异常，请稍后再试";

    public static View cachedView;
    private static long lastClickTime = -1L;

    private NetworkUtils() {
    }

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) App.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Like {@link #isConnected()}, telling the user when there is no network. */
    public static boolean checkAvailable() {
        if (isConnected()) {
            return true;
        }
        com.bumptech.glide.AppHelpers.toast(App.instance, NETWORK_ERROR);
        return false;
    }

    /** True for a click that follows the last accepted one within half a second. */
    public static boolean isClickBlocked() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime >= 0 && now - lastClickTime < CLICK_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** 12345 reads "1.2w"; counts under ten thousand read as they are. */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(java.util.Locale.ROOT, "%.1fw", count / 10000f);
    }

    /** Widens the view's touch area by the given dp on every side. */
    public static void expandTouchArea(View view, int dp) {
        View parent = (View) view.getParent();
        int extra = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.getResources().getDisplayMetrics());
        parent.post(() -> {
            Rect bounds = new Rect();
            view.getHitRect(bounds);
            bounds.left -= extra;
            bounds.top -= extra;
            bounds.right += extra;
            bounds.bottom += extra;
            parent.setTouchDelegate(new TouchDelegate(bounds, view));
        });
    }

    /**
     * Lays the screen out under the status bar, which shows the given background colour, hiding the
     * navigation bar too when asked.
     */
    public static void applyImmersive(ViewGroup decorView, int barColor, boolean hideNavigation) {
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (hideNavigation) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        decorView.setSystemUiVisibility(flags);
        decorView.setBackgroundColor(barColor);
    }

    public static void releaseImmersive(ViewGroup decorView) {
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    public static void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), GRID_COLUMNS));
    }

    /**
     * Fetches the video's detail, then opens its player (see {@link #openVideoDetail}); a book,
     * comic or series opens its own screen, as {@link ItemOpener#open} does.
     */
    public static void openVideo(Context context, VideoBack video) {
        if (video.typeId != null && !video.typeId.startsWith("S")) {
            ItemOpener.open(context, video.id, video.typeId);
            return;
        }
        LoadingDialog.show(context, true);
        DataRepository repository = RepositoryHolder.repository;
        UserInfoBean user = repository.userInfo;
        DetailBodyBean body = new DetailBodyBean();
        body.id = video.id;
        body.typeId = video.typeId;
        body.userId = user != null ? String.valueOf(user.id) : "";
        repository.getApiService().videoDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WelfareResponseHandler(8, video, context), error -> {
                    error.printStackTrace();
                    LoadingDialog.dismiss();
                    com.bumptech.glide.AppHelpers.toast(context, NETWORK_ERROR);
                })
                .isDisposed();
    }

    /**
     * Source 0 plays in the app's own player, the paid pager (which reads the series as JSON) while
     * an episode is locked; any other source in the drama SDK's player.
     */
    public static void openVideoDetail(Context context, VideoDetailBack detail) {
        boolean locked = false;
        if (detail.episodeList != null) {
            for (VideoDetailBack.EpisodeListDTO episode : detail.episodeList) {
                locked |= episode.lock;
            }
        }
        if (detail.source == 0 && locked) {
            context.startActivity(new Intent(context, LocalVipShortVideoActivity.class).putExtra("videoModel", new Gson().toJson(detail)));
        } else if (detail.source == 0) {
            LocalShortVideoActivity.start(context, detail.id, detail.typeId);
        } else {
            CSJShortVideoDetailActivity.startActivity(context, detail.typeId, detail.id,
                    DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT, "");
        }
    }
}
