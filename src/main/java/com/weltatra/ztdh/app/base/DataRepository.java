/*
 * Holds one lazily built API client and in-memory copies of server data: platform, switch and
 * withdrawal config, protocols, user info, check types and welfare. Each getter fetches its value
 * over RxJava when the copy is absent or refresh is true, and otherwise hands the cached value to
 * the callback at once with a false flag. Requests run on the io scheduler, and all but the ad
 * report deliver on the main thread to consumers such as ResponseCallback, ProtocolConsumer and
 * ErrorCallbackConsumer, which answer through ResultCallback. getApiService builds the service on
 * first use through getApiFactory, which also sets the static token and version headers, and it
 * needs retrofitConfig, which RepositoryHolder assigns before that first call.
 */
package com.weltatra.ztdh.app.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.CheckTypeBack;
import com.library.net.bean.PlatFormBack;
import com.library.net.bean.ProtocolBack;
import com.library.net.bean.SwitchConfig;
import com.library.net.bean.TaskConfigBean;
import com.library.net.bean.TaskIdsBack;
import com.library.net.bean.UserInfoBean;
import com.library.net.bean.WelfareBean;
import com.library.net.bean.WithdrawalConfig;
import com.library.net.http.ApiFactory;
import com.library.net.http.ApiService;
import com.weltatra.ztdh.app.app.App;

import loading.LoadingDialog;
import app.rx.VideoDetailConsumer;
import common.PageIdResolver;
import ui.SimpleConsumer;
import update.VersionErrorConsumer;
import apm.util.CoroutineUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DataRepository {
    /**
     * Created once by getApiFactory; once it is non-null, the header and version setup does not
     * run again.
     */
    public ApiFactory apiFactory;
    /**
     * Built lazily by getApiService and reused by every request method here.
     */
    public ApiService apiService;
    public ApiService secondaryApiService;
    public ApiService timeoutApiService;
    /**
     * Resolved in getApiFactory just before the factory is built from it.
     */
    public String baseUrl;
    public PlatFormBack platform;
    public SwitchConfig switchConfig;
    public WithdrawalConfig withdrawalConfig;
    public TaskIdsBack picTaskIds;
    public TaskIdsBack dailyTaskIds;
    /**
     * Raw list of ProtocolBack entries, replaced as a whole by ProtocolConsumer on each successful
     * fetch; getProtocol2 searches it by flag.
     */
    public ArrayList protocols;
    public UserInfoBean userInfo;
    public TaskConfigBean taskConfig;
    /**
     * The first element must be a CheckTypeBack; loadCheckTypes reads only that element's
     * children.
     */
    public List checkTypes;
    /**
     * Its data is cast to WelfareBean by hasUnfinishedWelfare.
     */
    public BaseResponse welfare;
    /**
     * Passed to getRetrofitInstance when the service is first built; RepositoryHolder sets it
     * right after construction.
     */
    public com.google.android.material.navigation.b retrofitConfig;
    public static final Logger logger;

    /**
     * Reports an ad view fire-and-forget: the request runs on the io scheduler, is not moved to
     * the main thread, and its Disposable is dropped, so the caller learns nothing of success or
     * failure.
     */
    public final void reportAdWatch(int type, int id) {
        HashMap<String, Object> map = new HashMap<>();
        androidx.media3.container.a.v(type, map, "type", id, "adTypeSubAdListConfigId");
        ApiService api = getApiService();
        api.addAdsWatch(map)
                .subscribeOn(Schedulers.io())
                .subscribe(new SimpleConsumer(21), new SimpleConsumer(22))
                .isDisposed();
    }

    /**
     * Builds the factory once and, in the same step, publishes the auth token and the app version
     * as static ApiFactory fields; later calls return the cached factory without reading
     * preferences or package info again.
     */
    public final ApiFactory getApiFactory() {
        if (this.apiFactory == null) {
            this.baseUrl = ApiFactory.configuredBaseUrl("https://api.example/");
            this.apiFactory = new ApiFactory(App.instance, this.baseUrl);
            ApiFactory.apiHeaderToken = PageIdResolver.getToken(PreferenceManager.getDefaultSharedPreferences(App.instance));
            Context ctx = App.instance;
            String versionName;
            try {
                versionName = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
            } catch (Exception ex) {
                ex.printStackTrace();
                // A failed package lookup leaves the version name null instead of aborting factory
                // setup.
                versionName = null;
            }
            ApiFactory.versionName = versionName;

            ApiFactory.versionCode = String.valueOf(CoroutineUtils.getVersionCode(App.instance));
        }

        return this.apiFactory;
    }

    /**
     * Asks the server for the Android version; with showWhenLatest true a loading dialog appears
     * first, and VersionCheckConsumer closes it and shows a notice when the app is already
     * current.
     */
    public final void checkVersion(final Context context, final boolean showWhenLatest) {
        if (showWhenLatest) {
            LoadingDialog.show(context, true);
        }

        HashMap params = androidx.media3.container.a.q("phoneEnum", "ANDROID");
        ApiService api = this.getApiService();
        api.getVersion(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VersionCheckConsumer(this, context, showWhenLatest), new VersionErrorConsumer(context, showWhenLatest))
                .isDisposed();
    }

    /**
     * Creates the Retrofit service on the first call from getApiFactory and retrofitConfig, then
     * returns the same instance.
     */
    public final ApiService getApiService() {
        if (this.apiService == null) {
            ApiService service = this.getApiFactory().getRetrofitInstance(this.retrofitConfig).create(ApiService.class);
            this.apiService = service;
        }

        return this.apiService;
    }

    /**
     * The request is asynchronous, so a fetch returns the old cache, which is null on the very
     * first call; callers that need fresh data must read it from the callback.
     */
    public final PlatFormBack getPlatform2(
            final ResultCallback callback,
            final boolean refresh
    ) {
        if (this.platform == null || refresh) {
            ApiService service = this.getApiService();
            // Errors go to ErrorCallbackConsumer selector 6, which prints the stack trace and
            // reports a fixed network-error message.
            service.getPlatform()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new ResponseCallback(this, callback, 4),
                            new ErrorCallbackConsumer(callback, 6)
                    ).isDisposed();
        } else if (callback != null) {
            callback.onResult(this.platform, false);
        }

        return this.platform;
    }

    /**
     * Looks up one protocol by flag, answering from the cached list when it can; the network path
     * takes the service from the holder's shared repository, while ProtocolConsumer writes the new
     * list into this instance.
     */
    public final void getProtocol2(final String flag, final ResultCallback callback, final boolean refresh) {
        if (this.protocols != null && !refresh) {
            // The cast assumes every cached element is a ProtocolBack; the first entry whose flag
            // equals the argument wins.
            for (ProtocolBack it : (ArrayList<ProtocolBack>) this.protocols) {
                if (it.flag.equals(flag)) {
                    if (callback != null) {
                        callback.onResult(it, false);
                    }
                    return;
                }
            }
        }

        // not cached, refresh requested or flag not found in the cache
        RepositoryHolder.repository.getApiService().getProtocol()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ProtocolConsumer(this, flag, callback),
                        new ErrorCallbackConsumer(callback, 1)
                ).isDisposed();
    }

    /**
     * Same cache-or-fetch rule as getPlatform2 but returns nothing; errors use selector 8, the
     * fixed network-error message.
     */
    public final void getSwitchConfig2(
            final ResultCallback callback,
            final boolean refresh
    ) {
        if (this.switchConfig == null || refresh) {
            ApiService service = this.getApiService();
            service.getSwitchConfig()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new ResponseCallback(this, callback, 5),
                            new ErrorCallbackConsumer(callback, 8)
                    ).isDisposed();
            Context store = App.instance;
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(store);
            Gson gson = new Gson();
            SwitchConfig storage = gson.fromJson(pref.getString("switchConfig", ""), SwitchConfig.class);
        } else if (callback != null) {
            callback.onResult(this.switchConfig, false);
        }

    }

    /**
     * The first call fetches through VideoDetailConsumer; later calls rebuild the type list from
     * the cache without any request.
     */
    public final void loadCheckTypes(final ResultCallback callback) {
        if (this.checkTypes == null) {
            ApiService service = this.getApiService();
            service.checkTypeList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new VideoDetailConsumer(this, 0, callback, 3),
                            new ErrorCallbackConsumer(callback, 7)
                    ).isDisposed();
        } else {
            // This path needs a non-empty cached list and a non-null callback, because both are
            // used without checks.
            List<CheckTypeBack.ChildrenDTO> children = ((CheckTypeBack) this.checkTypes.get(0)).children;

            ArrayList<CheckTypeBack.ChildrenDTO.ChildrenBean> result = new ArrayList<>();

            // Example: a node named 类型 with children A and B yields [全部 (selected, carrying the
            // node's id and parentId), A, B] with A and B unselected; if no node matches, an empty
            // list is delivered.
            for (int index = 0; index < children.size(); index++) {
                if (children.get(index).name.equals("类型")) {
                    // prepend a selected "all" entry to the type list
                    CheckTypeBack.ChildrenDTO.ChildrenBean all = new CheckTypeBack.ChildrenDTO.ChildrenBean();
                    all.name = "全部";
                    all.id = children.get(index).id;
                    all.parentId = children.get(index).parentId;
                    all.setSelect(true);
                    result.add(all);
                    List<CheckTypeBack.ChildrenDTO.ChildrenBean> kids = children.get(index).children;
                    for (CheckTypeBack.ChildrenDTO.ChildrenBean kid : kids) {
                        // These are the cached objects themselves, so clearing their flags resets
                        // any earlier selection and only the new entry starts selected.
                        kid.setSelect(false);
                    }

                    result.addAll(children.get(index).children);
                    break;
                }
            }

            callback.onResult(result, false);
        }

    }

    /**
     * Same cache-or-fetch rule and asynchronous return value as getPlatform2; errors use selector
     * 4, the fixed network-error message.
     */
    public final UserInfoBean getUserInfo2(
            final ResultCallback callback,
            final boolean refresh
    ) {
        if (this.userInfo == null || refresh) {
            ApiService service = this.getApiService();
            service.getUserInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new ResponseCallback(this, callback, 3),
                            new ErrorCallbackConsumer(callback, 4)
                    ).isDisposed();
        } else if (callback != null) {
            callback.onResult(this.userInfo, false);
        }

        return this.userInfo;
    }

    /**
     * No return value; errors use selector 9, which ErrorCallbackConsumer handles in its default
     * branch with the network-error message.
     */
    public final void getWithdrawalConfig2(
            final ResultCallback callback,
            final boolean refresh
    ) {
        if (this.withdrawalConfig == null || refresh) {
            ApiService service = this.getApiService();
            service.getWithdrawalConfig()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new ResponseCallback(this, callback, 6),
                            new ErrorCallbackConsumer(callback, 9)
                    ).isDisposed();
            Context store = App.instance;
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(store);
            Gson gson = new Gson();
            WithdrawalConfig storage = gson.fromJson(pref.getString("withdrawalConfig", ""), WithdrawalConfig.class);
        } else if (callback != null) {
            callback.onResult(this.withdrawalConfig, false);
        }

    }

    /**
     * True only when every link is present: for example, isDone false with a two-item shortList
     * gives true, while isDone true or an empty list gives false.
     */
    public final boolean hasUnfinishedWelfare() {
        return this.welfare != null
                && this.welfare.getData() != null
                && !((WelfareBean) this.welfare.getData()).isDone
                && ((WelfareBean) this.welfare.getData()).shortList != null
                && ((WelfareBean) this.welfare.getData()).shortList.size() != 0;
    }

    static {
        // Class-wide SLF4J logger, created once when the class loads.
        Logger l = LoggerFactory.getLogger(DataRepository.class);
        logger = l;
    }
}
