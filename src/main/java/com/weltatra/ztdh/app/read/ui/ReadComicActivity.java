/*
 * Reads one comic episode as a column of page images. bodyMethod calls loadVideo in mode 1, which
 * asks videoDetail for the series and records the episode list, index and id. Tapping the title
 * then opens an EpisodePopup over that list, with a ReadComicActivityClickListener built on this
 * activity. Mode 2 requests the episode in episodeId and hands the returned url to EpubDownloader
 * with a path under the app's files directory. onBookLoaded rebuilds the page column from the view
 * model's lines.
 */
package com.weltatra.ztdh.app.read.ui;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.DetailBodyBean;
import com.library.net.bean.VideoDetailBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.base.DataRepository;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.databinding.AcReadComicBinding;
import com.weltatra.ztdh.app.read.ReadBookViewModel;

import java.io.File;

import api.ApiResponseUtil;
import app.rx.DownloadCallback;
import app.rx.EpisodePopup;
import download.EpubDownloader;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import loading.LoadingDialog;

/**
 * The comic reader: shows the episode's title and the pages listed in the downloaded file named by
 * "bookUrl". The title opens the episode list; picking an episode downloads and shows it.
 */
public class ReadComicActivity extends BaseActivity<AcReadComicBinding> implements ReadBookViewModel.Listener {
    /**
     * Static count of initHeadView calls across all instances.
     */
    public static int initFlag;

    public int videoId;
    public String typeId;
    /**
     * episodeIndex and episodeId are set from the mode 1 response; mode 2 sends episodeId and
     * reads the title at episodeIndex, so the two must point at the same episode.
     */
    public int episodeIndex;
    public int episodeId;
    public boolean autoNext;
    public VideoDetailBack videoDetailBack;
    private final ReadBookViewModel viewModel = new ReadBookViewModel(this);

    @Override
    public void initHeadView(Bundle savedInstanceState) {
        initFlag++;
    }

    @Override
    public void initView() {
        videoId = getIntent().getIntExtra("videoId", 0);
        typeId = getIntent().getStringExtra("typeId");
        mViewBinding.readMenu.setText(getIntent().getStringExtra("name"));
        mViewBinding.readMenu.setOnClickListener(v -> {
            // The popup is offered only after a detail response with an episode list has arrived;
            // taps before that do nothing.
            if (videoDetailBack != null && videoDetailBack.episodeList != null) {
                new EpisodePopup(this, videoDetailBack.episodeList, new ReadComicActivityClickListener(this))
                        .show(mViewBinding.readMenu);
            }
        });
        // Without a "bookUrl" extra, no file is read at start and the page column stays empty.
        if (getIntent().getStringExtra("bookUrl") != null) {
            ReadBookViewModel.initData(viewModel, getIntent());
        }
    }

    @Override
    public void bodyMethod() {
        loadVideo(1, videoId);
    }

    public AcReadComicBinding getBinding() {
        return mViewBinding;
    }

    public ReadBookViewModel getViewModel() {
        return viewModel;
    }

    /** Mode 1 learns the episodes and the current one; mode 2 also downloads the picked episode (episodeId). */
    public void loadVideo(int mode, int videoId) {
        DetailBodyBean body = new DetailBodyBean();
        body.id = videoId;
        body.typeId = typeId;
        DataRepository repository = RepositoryHolder.repository;
        // Sends the logged-in user's id as text, or an empty string when there is no user info.
        body.userId = repository.userInfo != null ? repository.userInfo.id + "" : "";
        // Only mode 2 names an episode; mode 1 leaves episodeId unset in the request.
        if (mode == 2) {
            body.episodeId = String.valueOf(episodeId);
        }
        getApiService().videoDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onDetailLoaded(mode, response), e -> {
                    LoadingDialog.dismiss();
                    com.bumptech.glide.AppHelpers.toast(this, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                });
    }

    private void onDetailLoaded(int mode, BaseResponse<VideoDetailBack> response) {
        // A response counts only if ApiResponseUtil accepts it and its code is exactly 200;
        // otherwise the server's message is shown.
        if (!ApiResponseUtil.isSuccess(response) || response.getCode() != 200) {
            LoadingDialog.dismiss();
            com.bumptech.glide.AppHelpers.toast(this, response.getMsg());
            return;
        }
        videoDetailBack = response.getData();
        // Mode 1 only records the current position and downloads nothing.
        if (mode == 1) {
            episodeIndex = videoDetailBack.episodeIndex;
            episodeId = videoDetailBack.currentEpisode.id;
            return;
        }
        // Throws if episodeIndex is outside the returned episode list.
        String title = videoDetailBack.episodeList.get(episodeIndex).episode;
        // The target file name joins typeId, videoId and episodeId. For example, "3", 12 and 45
        // give <filesDir>/3_12_45.epub.
        EpubDownloader.download(videoDetailBack.url, String.valueOf(episodeId),
                getFilesDir().getAbsolutePath() + File.separator + typeId + "_" + videoId + "_" + episodeId + ".epub",
                new DownloadCallback(this, title, 1));
    }

    /** Starts the newly picked episode from its first page. */
    public void onAutoNext() {
        // Scrolls the page column back to its top.
        mViewBinding.svPages.scrollTo(0, 0);
    }

    @Override
    public void onBookLoaded(ReadBookViewModel viewModel) {
        LinearLayout pages = mViewBinding.llPages;
        // The old pages are removed first, so a reload replaces the column instead of adding to
        // it.
        pages.removeAllViews();
        if (viewModel.error != null) {
            TextView errorView = new TextView(this);
            errorView.setText(viewModel.error);
            pages.addView(errorView);
            return;
        }
        for (String page : viewModel.lines) {
            // Blank lines produce no page view.
            if (page.isEmpty()) {
                continue;
            }
            ImageView pageView = new ImageView(this);
            pageView.setAdjustViewBounds(true);
            pageView.setContentDescription(page);
            // Each page is full width and a fixed 400 dp high, converted to pixels.
            pageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    com.bumptech.glide.ScreenHelpers.dpToPx(this, 400)));
            // Each line is handed to Glide as the image source, with a placeholder drawable shown
            // until it loads.
            Glide.with(this).load(page).placeholder(R.drawable.shape_default_6dp).into(pageView);
            pages.addView(pageView);
        }
    }
}
