/*
 * RxJava Consumer that applies one kind of configuration response to the shared DataRepository,
 * chosen by mode: 0 picture task ids, 1 daily task ids, 2 task config, 3 user info, 4 platform
 * info, 5 switch config, and any other value withdrawal config. On code 200 it stores the data in
 * the matching repository field and then calls onResult. Every mode except 3 then saves the stored
 * object as Gson JSON in the default SharedPreferences. Any other code, and for mode 2 an empty
 * list, reports onError with the response text. callback may be null throughout.
 */
package com.weltatra.ztdh.app.base;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.PlatFormBack;
import com.library.net.bean.SwitchConfig;
import com.library.net.bean.TaskConfigBean;
import com.library.net.bean.TaskIdsBack;
import com.library.net.bean.UserInfoBean;
import com.library.net.bean.WithdrawalConfig;
import com.weltatra.ztdh.app.app.App;
import com.umeng.message.PushAgent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public final class ResponseCallback implements Consumer {
    public final int mode;
    public final ResultCallback callback;
    public final DataRepository store;

    @Override
    public final void accept(Object o) {
        int mode = this.mode;
        ResultCallback callback = this.callback;
        DataRepository store = this.store;
        // Each mode casts getData() to its own bean type, so mode must match the request this
        // consumer was subscribed to; a mismatch throws ClassCastException.
        BaseResponse response = (BaseResponse) o;
        switch (mode) {
            case 0:
                if (response.getCode() == 200) {
                    TaskIdsBack idsBack = ((TaskIdsBack) response.getData());
                    // The repository field is set before onResult, so a callback that reads the
                    // store already sees the new value. In modes 0 to 2 the second argument is
                    // always true.
                    store.picTaskIds = idsBack;
                    if (callback != null) {
                        callback.onResult(idsBack, true);
                    }
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(App.instance);
                    String json = new Gson().toJson(store.picTaskIds);
                    preferences.edit().putString("picConfigIds",json).apply();
                    break;
                } else {
                    if (callback != null) {
                        callback.onError(new Exception(response.toString()));
                    }
                    break;
                }
            case 1: if (response.getCode() == 200) {
                    TaskIdsBack idsBack = (TaskIdsBack) response.getData();
                    store.dailyTaskIds = idsBack;
                    if (callback != null) {
                        callback.onResult(idsBack, true);
                    }
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(App.instance);
                    String json = new Gson().toJson(store.dailyTaskIds);
                    preferences.edit().putString("configIds",json).apply();
                } else {
                    if (callback != null) {
                        callback.onError(new Exception(response.toString()));
                    }
                }
                break;
            case 2: if (response.getCode() == 200) {
                    ArrayList<TaskConfigBean> datas = (ArrayList<TaskConfigBean>) response.getData();
                    // Only the first element is kept. A 200 response with an empty list skips the
                    // inner break and falls through to onError, the same path as a non-200 code.
                    if (datas.size() > 0) {
                        TaskConfigBean idsBack = datas.get(0);
                        store.taskConfig = idsBack;
                        if (callback != null) {
                            callback.onResult(idsBack, true);
                        }
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(App.instance);
                        String json = new Gson().toJson(store.taskConfig);
                        preferences.edit().putString("configBean",json).apply();
                        break;
                    }
                }
                if (callback != null) {
                    callback.onError(new Exception(response.toString()));
                }
                break;
            case 3: if (response.getCode() == 200) {
                    UserInfoBean info = (UserInfoBean) response.getData();
                    UserInfoBean old = store.userInfo;
                    // Unlike modes 4 and later, the first user info gives false. refreshList is
                    // true only when an earlier value exists and differs by equals: null then A
                    // gives false, A then B gives true.
                    boolean refreshList = old != null && !old.equals(info);
                    store.userInfo = info;
                    if (callback != null) {
                        callback.onResult(info, refreshList);
                    }
                    com.bumptech.glide.AppHelpers.pushAlias("" + store.userInfo.id);
                    String alias = com.bumptech.glide.AppHelpers.pushAlias(store.userInfo.id + "");
                    // isVip 0 tags the push device as user; any other value, such as 1, tags it
                    // vip.
                    int type = store.userInfo.isVip;
                    PushAgent pushAgent = PushAgent.getInstance(App.instance);
                    // Registers the alias built from the user id with the Umeng push agent; the
                    // callback only logs the returned message.
                    pushAgent.addAlias(alias, "", (success, message) -> Log.e("设备别名", message));
                    pushAgent.getTagManager().addTags((isSuccess, result) -> {
                    }, type == 0 ? "user" : "vip");
                } else {
                    if (callback != null) {
                        callback.onError(new Exception(response.toString()));
                    }
                }
                break;
            case 4: if (response.getCode() == 200) {
                    PlatFormBack info = (PlatFormBack) response.getData();
                    PlatFormBack old = store.platform;
                    // True when nothing was stored yet or the new value differs by equals. Only
                    // then is the share image preloaded through Glide, so an unchanged platform
                    // skips the preload but is still saved under platFormBack.
                    boolean refreshList = old == null || !old.equals(info);
                    store.platform = info;
                    if (callback != null) {
                        callback.onResult(info, refreshList);
                    }
                    if (refreshList) {
                        // 预加载分享图
                        com.bumptech.glide.RequestBuilder builder = com.bumptech.glide.Glide.with(App.instance)
                                .load(store.platform.shareImg);
                        builder.preload();
                    }
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(App.instance);
                    String json = new Gson().toJson(store.platform);
                    preferences.edit().putString("platFormBack",json).apply();
                } else {
                    if (callback != null) {
                        callback.onError(new Exception(response.toString()));
                    }
                }
                break;
            case 5: String json = response.toString();
                if (response.getCode() == 200) {
                    SwitchConfig info = (SwitchConfig) response.getData();
                    SwitchConfig old = store.switchConfig;
                    // Same refresh rule as mode 4: a null old value or an unequal one gives true.
                    boolean refreshList = old == null || !old.equals(info);
                    store.switchConfig = info;
                    if (callback != null) {
                        callback.onResult(info, refreshList);
                    }
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(App.instance);
                    json = new Gson().toJson(store.switchConfig);
                    preferences.edit().putString("switchConfig",json).apply();
                } else {
                    if (callback != null) {
                        callback.onError(new Exception(response.toString()));
                    }
                }
                break;
            // Every mode not listed above, including negatives, lands here and treats the data as
            // WithdrawalConfig, saved under withdrawalConfig.
            default: String temp = response.toString();
                if (response.getCode() == 200) {
                    WithdrawalConfig info = (WithdrawalConfig) response.getData();
                    WithdrawalConfig old = store.withdrawalConfig;
                    boolean refreshList = old == null || !old.equals(info);
                    store.withdrawalConfig = info;
                    if (callback != null) {
                        callback.onResult(info, refreshList);
                    }
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(App.instance);
                    temp = new Gson().toJson(store.withdrawalConfig);
                    preferences.edit().putString("withdrawalConfig",temp).apply();
                } else {
                    if (callback != null) {
                        callback.onError(new Exception(response.toString()));
                    }
                }
                break;
        }
    }

    /**
     * Store and callback are captured once, so one instance can handle repeated emissions, each
     * overwriting the repository field.
     */
    public ResponseCallback(DataRepository store, ResultCallback callback, int mode) {
        this.mode = mode;
        this.store = store;
        this.callback = callback;
    }
}
