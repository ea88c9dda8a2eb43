/*
 * An RxJava Function whose kind picks one transformation for the screen given as target. Kinds 0,
 * 1 and 4 ignore their input and return a new API call built from the target's fields. Kinds 2 and
 * 3 turn a response into a list of VideoModel entries with ad entries inserted. The default builds
 * RecommendFragment's tabs and returns a Boolean success flag. On a non-200 code, kinds 2 and 3
 * return an Exception object as the mapped value instead of throwing it.
 */
package app.rx;

import api.ApiResponseUtil;
import common.PageIdResolver;
import config.ConfigReader;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.CountBean;
import com.library.net.bean.IntroduceBodyBean;
import com.library.net.bean.ListBack;
import com.library.net.bean.RecommendListBack;
import com.library.net.bean.VideoBack;
import com.library.net.bean.VideoDetailBack;
import com.library.net.bean.VideoModel;
import com.weltatra.ztdh.app.activity.book.BookDetailActivity;
import com.weltatra.ztdh.app.activity.book.ComicDetailActivity;
import com.weltatra.ztdh.app.activity.video.LocalShortVideoActivity;
import com.weltatra.ztdh.app.base.BaseFragment;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.database.VideoRecord;
import com.weltatra.ztdh.app.fragment.LocalShortVideoFragment;
import com.weltatra.ztdh.app.fragment.recommend.HomeRecommendFragment;
import com.weltatra.ztdh.app.fragment.recommend.JCCommonFragment;
import com.weltatra.ztdh.app.fragment.recommend.JCDJFragment;
import com.weltatra.ztdh.app.fragment.recommend.JCPHBFragment;
import com.weltatra.ztdh.app.fragment.recommend.RecommendFragment;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * ResponseMapper —— 响应映射器，按 kind 分派到对应的 activity / fragment。
 */
public final class ResponseMapper implements Function {

    /**
     * Selects the branch in apply and must agree with the runtime class of target.
     */
    public final int kind;
    public final Object target;

    public ResponseMapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object o) {
        switch (kind) {
            case 0: {
                BookDetailActivity x = (BookDetailActivity) target;
                IntroduceBodyBean bean = new IntroduceBodyBean();
                // Builds the introduction request from the activity's current movie and type ids;
                // the incoming value is unused.
                bean.id = x.movieId;
                bean.typeId = x.typeId;
                return x.getApiService().movieDesc(bean);
            }
            case 1: {
                ComicDetailActivity x = (ComicDetailActivity) target;
                IntroduceBodyBean bean = new IntroduceBodyBean();
                bean.id = x.movieId;
                bean.typeId = x.typeId;
                return x.getApiService().movieDesc(bean);
            }
            case 2: {
                LocalShortVideoActivity x = (LocalShortVideoActivity) target;
                BaseResponse response = (BaseResponse) o;
                Object result;
                if (response.getCode() == 200) {
                    // The detail is stored on the activity before mapping, so later code on that
                    // screen reads the same object.
                    x.detail = (VideoDetailBack) response.getData();
                    ArrayList models = new ArrayList<>();
                    result = models;
                    VideoDetailBack detail = x.detail;
                    // The episode whose id equals currentEpisode.id is marked selected and given
                    // the detail's url.
                    int currentId = detail.currentEpisode.id;
                    int episodeIndex = detail.episodeIndex;
                    // Ad rotation restarts from the first pending ad on every mapping.
                    x.counter = 0;
                    int episodeCount = 0;
                    for (int index = 0; index < x.detail.episodeList.size(); index++) {
                        VideoModel model = new VideoModel();
                        model.setIndex(index);
                        model.setListType(2);
                        // movieId and typeId are read statically from LocalShortVideoActivity, not
                        // from this instance.
                        model.setVideoId(LocalShortVideoActivity.movieId);
                        model.setTypeId(LocalShortVideoActivity.typeId);
                        model.setThumb(x.detail.cover);
                        model.setTitle(x.detail.episodeList.get(index).episode);
                        model.setEspId(x.detail.episodeList.get(index).id);
                        CountBean bean = new CountBean();
                        bean.setIndex(index);
                        bean.setTitle(model.getTitle());
                        bean.setSelect(false);
                        if (currentId == model.getEspId()) {
                            model.setSelect(true);
                            model.setUrl(x.detail.url);
                            // 取当前集的播放记录时长
                            for (VideoRecord record : LitePal.findAll(VideoRecord.class)) {
                                if (record.getVideoId() == model.getEspId()) {
                                    // The first stored record with this episode id sets the resume
                                    // duration, truncated to int. If no record matches,
                                    // watchedDuration is left as it was.
                                    x.watchedDuration = (int) record.getDuration();
                                    break;
                                }
                            }
                            bean.setSelect(true);
                        }
                        models.add(model);
                        // adList gets one CountBean per episode and never an ad entry. This method
                        // does not clear it, so a repeated mapping appends to it.
                        x.adList.add(bean);
                        episodeCount++;
                        // 每隔 adInterval 集插入一条广告，最后一集之后不插
                        if (x.pageLimit > 0 && x.pendingList.size() > 0 && episodeCount % x.pageLimit == 0
                                && index < x.detail.episodeList.size() - 1) {
                            // Ads rotate through pendingList. With pageLimit 3, two pending ads
                            // and 7 episodes, ad A follows episode 3 and ad B follows episode 6.
                            // Nothing follows episode 7, because it is the last one.
                            ArrayList ads = x.pendingList;
                            VideoBack back = (VideoBack) ads.get(x.counter % ads.size());
                            x.counter++;
                            VideoModel adModel = new VideoModel();
                            adModel.setAd(true);
                            adModel.setAdImage(back.adImage);
                            adModel.setAdLink(back.adLink);
                            adModel.setAdId(back.adId);
                            adModel.setTitle(back.name);
                            models.add(adModel);
                        }
                    }
                    int interval = x.pageLimit;
                    // The ads before the current episode shift its position in models. With
                    // episodeIndex 7 and interval 3, two ads come before it, at models positions 3
                    // and 7. The adjusted index is then 9.
                    int adsBefore = interval > 0 && x.pendingList.size() > 0 ? episodeIndex / interval : 0;
                    if (interval > 0 && x.pendingList.size() > 0 && episodeIndex > 0) {
                        int remainder = episodeIndex % x.pageLimit;
                    }
                    int adjustedIndex = episodeIndex + adsBefore;
                    // The detail's episodeIndex is overwritten to point into models, which
                    // includes the ads, not into episodeList.
                    x.detail.episodeIndex = adjustedIndex;
                } else {
                    // The error message is passed downstream as the result value, so the
                    // subscriber must check for an Exception.
                    result = new Exception(response.getMsg());
                }
                return result;
            }
            case 3: {
                LocalShortVideoFragment x = (LocalShortVideoFragment) target;
                BaseResponse response = (BaseResponse) o;
                Object result;
                if (response.getCode() == 200) {
                    // Each page is appended to backList before models are built, so the result
                    // always covers every page loaded so far.
                    ListBack data = (ListBack) response.getData();
                    List records = data.records;
                    // backList collects every page, and models is rebuilt from the whole list on
                    // each call, so model indices span all pages.
                    ArrayList videos = x.backList;
                    if (records != null) {
                        videos.addAll(records);
                        // A page with fewer than 10 records sets noMoreData; a null records list
                        // leaves the flag untouched.
                        if (data.records.size() < 10) {
                            x.noMoreData = true;
                        }
                    }
                    ArrayList models = new ArrayList<>();
                    result = models;
                    // 列表中是否已带有图片广告
                    boolean hasServerAd = false;
                    // One server ad with a non-empty image anywhere in the accumulated list turns
                    // off every client ad placeholder below.
                    for (Object item : videos) {
                        VideoBack back = (VideoBack) item;
                        if (!back.isAd) {
                            continue;
                        }
                        String adImage = back.adImage;
                        if (adImage != null && !adImage.isEmpty()) {
                            hasServerAd = true;
                            break;
                        }
                    }
                    // The interval comes from remote config for this channel. A missing value turns
                    // insertion off; a non-numeric one makes parseInt throw NumberFormatException
                    // out of apply.
                    String interval = ConfigReader.getValue(RepositoryHolder.repository.userInfo,
                            "INDEX_FLOW_AD", "INTERVAL_SHORT", PageIdResolver.getTaskConfig(
                                    android.preference.PreferenceManager.getDefaultSharedPreferences(x.mContext)));
                    int adInterval = interval == null || interval.isEmpty() ? -1 : Integer.parseInt(interval);
                    int videoCount = 0;
                    for (int index = 0; index < videos.size(); index++) {
                        VideoBack back = (VideoBack) videos.get(index);
                        VideoModel model = new VideoModel();
                        // index is the position in backList, not in models. After inserted
                        // placeholders, the two positions differ by the number of placeholders
                        // before the item.
                        model.setIndex(index);
                        model.setVideoId(back.id);
                        model.setTypeId("S1");
                        model.setListType(x.listType);
                        model.setRank(back.rank);
                        model.setThumb(back.cover);
                        model.setTitle(back.name);
                        model.setEspId(back.id);
                        model.setUrl(back.url);
                        model.setId("" + back.id);
                        model.setClassify(back.classify);
                        model.setDesc(back.desc);
                        model.setFilings(back.filings);
                        model.setHotNum(back.hotNum);
                        model.setTotalEpisode(back.totalEpisode);
                        // Server ads keep their image, link and id, and they are not counted
                        // toward the insertion interval.
                        if (back.isAd) {
                            model.setAd(true);
                            model.setAdImage(back.adImage);
                            model.setAdLink(back.adLink);
                            model.setAdId(back.adId);
                        } else {
                            videoCount++;
                        }
                        models.add(model);
                        // Server ads are not counted. With interval 4, an empty ad model follows
                        // the 4th and 8th real videos. A value of -1 or 0 turns insertion off.
                        if (!hasServerAd && !back.isAd && adInterval != -1 && adInterval != 0
                                && videoCount % adInterval == 0) {
                            // The inserted placeholder has only its ad flag set; it carries no
                            // image, link or id.
                            VideoModel adModel = new VideoModel();
                            adModel.setAd(true);
                            models.add(adModel);
                        }
                    }
                    return result;
                }
                // As in kind 2, failure is returned as an Exception value rather than thrown.
                result = new Exception(response.getMsg());
                return result;
            }
            case 4: {
                BaseFragment x = (HomeRecommendFragment) target;
                // The incoming value is ignored, and the recommend list request is returned for
                // the next step of the chain.
                return x.getApiService().recommendList();
            }
            default: {
                RecommendFragment x = (RecommendFragment) target;
                BaseResponse response = (BaseResponse) o;
                Boolean result;
                // Success here is judged by ApiResponseUtil.isSuccess rather than the explicit
                // code 200 check used above.
                if (ApiResponseUtil.isSuccess(response)) {
                    x.recommendList = (List) response.getData();
                    // Fragments and titles are rebuilt from scratch, so a repeated success
                    // replaces the previous tabs.
                    x.fragments = new ArrayList<>();
                    Fragment shortPlay = new JCDJFragment();
                    Bundle shortPlayArgs = new Bundle();
                    shortPlayArgs.putInt("index", 0);
                    shortPlayArgs.putString("name", "\u77ed\u5267");
                    shortPlay.setArguments(shortPlayArgs);
                    Fragment ranking = new JCPHBFragment();
                    Bundle rankingArgs = new Bundle();
                    rankingArgs.putInt("index", 1);
                    rankingArgs.putString("name", "\u6392\u884c\u699c");
                    ranking.setArguments(rankingArgs);
                    x.fragments.add(shortPlay);
                    x.fragments.add(ranking);
                    // titles stays parallel to fragments. Two fixed tabs come first, then one per
                    // recommend item. With 3 items there are 5 tabs, and items fill titles[2] to
                    // titles[4].
                    String[] titles = new String[x.recommendList.size() + 2];
                    x.titles = titles;
                    titles[0] = "\u77ed\u5267";
                    titles[1] = "\u6392\u884c\u699c";
                    for (int i = 0; i < x.recommendList.size(); i++) {
                        Fragment page = new JCCommonFragment();
                        Bundle pageArgs = new Bundle();
                        // Each dynamic tab receives the item's id under "index". The two fixed
                        // tabs use 0 and 1 instead.
                        pageArgs.putInt("index", ((RecommendListBack) x.recommendList.get(i)).id);
                        pageArgs.putString("name", ((RecommendListBack) x.recommendList.get(i)).title);
                        page.setArguments(pageArgs);
                        x.fragments.add(page);
                        x.titles[i + 2] = ((RecommendListBack) x.recommendList.get(i)).title;
                    }
                    result = Boolean.TRUE;
                } else {
                    // On failure recommendList, fragments and titles keep whatever values they
                    // held before.
                    result = Boolean.FALSE;
                }
                return result;
            }
        }
    }
}
