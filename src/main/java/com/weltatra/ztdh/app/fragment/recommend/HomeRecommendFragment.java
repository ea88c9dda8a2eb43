/*
 * Loads the recommend tabs, then the first page of the first tab's titles, and shows them in a
 * three-column grid wrapped by a state service. The chain runs initView, then loadFirstTab, then
 * showVideos, with showError on any failure or non-200 code. Tapping a title stores it in
 * watchRecord before opening it, and onResume reads that record to show the bottom bar and post a
 * delayed task after RECORD_BAR_MILLIS. The controller reruns the whole chain from the tab fetch.
 */
package com.weltatra.ztdh.app.fragment.recommend;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.library.net.bean.BasePageBean;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.ListBack;
import com.library.net.bean.RecommendListBack;
import com.library.net.bean.VideoBack;
import com.weltatra.ztdh.app.adapter.VideoGridAdapter;
import com.weltatra.ztdh.app.base.BaseFragment;
import com.weltatra.ztdh.app.base.EmptyStateView;
import com.weltatra.ztdh.app.base.ErrorView;
import com.weltatra.ztdh.app.databinding.FmHomerecommendBinding;

import app.ads.MultiModeAdapter;
import app.listeners.SwitchClickListener;
import app.rx.ReloadAction;
import app.rx.ResponseMapper;
import app.task.TaskRunner;
import common.NetworkUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import loadservice.StateService;

import java.util.ArrayList;
import java.util.List;

/**
 * The older single-page recommend home: the titles of the first recommend tab in a grid, and a
 * "continue watching" bar for the last title opened here, which hides itself after a while.
 */
public class HomeRecommendFragment extends BaseFragment<FmHomerecommendBinding> {

    /**
     * Five seconds, the delay before the task posted in onResume runs.
     */
    public static final long RECORD_BAR_MILLIS = 5000L;

    /** The title the "continue watching" bar opens. */
    public static final class WatchRecord {
        public int movieId;
        public String typeId;
        public String name;
    }

    public StateService loadService;
    /**
     * refresh() calls initView, so a restart fetches the tab list again instead of reusing the
     * first tab's id.
     */
    public final ListController controller = new ListController(this::initView);
    /**
     * Stays null until the first tap here, so resumes before any title was opened leave the bar as
     * it is.
     */
    public WatchRecord watchRecord;
    public final ArrayList<VideoBack> videoList = new ArrayList<>();
    public VideoGridAdapter adapter;

    @Override
    public void initHeadView() {
        adapter = new VideoGridAdapter(videoList);
        binding.recyclerview.setLayoutManager(new GridLayoutManager(context, 3));
        binding.recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            VideoBack item = videoList.get(position);
            WatchRecord record = new WatchRecord();
            record.movieId = item.id;
            // A null typeId is stored as "", while the item itself is opened with its raw typeId;
            // ItemOpener treats null the same as "".
            record.typeId = item.typeId == null ? "" : item.typeId;
            record.name = item.name;
            watchRecord = record;
            ItemOpener.open(context, item.id, item.typeId);
        });
        // Kind 18 is handed to SwitchClickListener together with this page.
        binding.llBottom.setOnClickListener(new SwitchClickListener(this, 18));
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container,
                                          android.os.Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        loadService = MultiModeAdapter.getInstance().wrapTarget(root, new ReloadAction(this, 20));
        return loadService.loadLayout;
    }

    @Override
    public void initView() {
        // ResponseMapper kind 4 supplies the response; loadFirstTab reads its data as a list of
        // RecommendListBack tabs.
        Observable.just(0).flatMap(new ResponseMapper(this, 4))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> loadFirstTab((BaseResponse) response), error -> showError())
                .isDisposed();
    }

    public final void loadFirstTab(BaseResponse response) {
        List tabs = (List) response.getData();
        // A missing tab list counts as an error but an empty one does not: with no tabs the query
        // is still sent, with mode 0.
        if (response.getCode() != 200 || tabs == null) {
            showError();
            return;
        }
        BasePageBean page = new BasePageBean();
        page.pageNum = 1;
        // Only one page of 30 titles is fetched; the grid has no load-more hook.
        page.pageSize = 30;
        page.condition = new BasePageBean.ConditionBean();
        page.condition.mode = tabs.isEmpty() ? 0 : ((RecommendListBack) tabs.get(0)).id;
        getApiService().flowList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showVideos, error -> showError())
                .isDisposed();
    }

    public final void showVideos(BaseResponse<ListBack<VideoBack>> response) {
        // Returns if the root was never wrapped, since every state call below needs loadService.
        if (loadService == null) {
            return;
        }
        if (response.getCode() != 200) {
            showError();
            return;
        }
        // The grid is replaced, not appended to, so a refresh shows only the latest page; no
        // records, or a null data body, ends in the empty state.
        videoList.clear();
        if (response.getData() != null && response.getData().records != null) {
            videoList.addAll(response.getData().records);
        }
        adapter.notifyDataSetChanged();
        if (videoList.isEmpty()) {
            loadService.showCallback(EmptyStateView.class);
        } else {
            loadService.showSuccess();
        }
    }

    public final void showError() {
        if (loadService != null) {
            loadService.showCallback(ErrorView.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume with a stored record sets the bar text from the record's name and posts
        // another TaskRunner kind 17, so resuming twice within five seconds queues two tasks.
        if (watchRecord != null) {
            binding.tvRecord.setText("继续观看：" + watchRecord.name);
            binding.llBottom.setVisibility(View.VISIBLE);
            binding.llBottom.postDelayed(new TaskRunner(this, 17), RECORD_BAR_MILLIS);
        }
    }

    /**
     * Builds a VideoBack with only id and typeId set and passes it to NetworkUtils.openVideo, the
     * same route ItemOpener takes for "S" types.
     */
    public final void openShortVideo(int movieId, String typeId) {
        VideoBack video = new VideoBack();
        video.id = movieId;
        video.typeId = typeId;
        NetworkUtils.openVideo(context, video);
    }
}
