/*
 * Generic base for the app's activities. onCreate sets up the window to draw behind a transparent
 * status bar and inflates the ViewBinding named by the subclass's type argument through its static
 * inflate method. It then calls initHeadView, initView and bodyMethod in that order. Each instance
 * registers with EventBus until onDestroy. onStart refreshes the shared request token and drops
 * the cached ApiService instances in RepositoryHolder.repository. getResources applies a saved
 * font scale, and onActivityResult routes results to fragments by an index packed into the request
 * code's upper 16 bits.
 */
package com.weltatra.ztdh.app.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBinding;

import com.library.net.http.ApiFactory;
import com.library.net.http.ApiService;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.video.ActionRunnable;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import loading.LoadingDialog;
import api.ApiResponseUtil;
import common.PageIdResolver;
import apm.util.ApmUtils;
import org.simple.eventbus.EventBus;
import tint.TintManager;

import receiver.DownloadCompleteReceiver;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {

    protected Activity mActivity;

    public static final int DEFAULT_FLAG = 0 << 16;
    protected CompositeDisposable mCompositeDisposable;
    protected LocalBroadcastManager mBroadcastManager;
    protected Context appContext;
    protected boolean isTestApp;
    protected String TAG = getClass().getName();

    public Context mContext;

    /**
     * Paged-loading counter that starts at 1; pageIndexPlus advances it and resetPageIndex sets it
     * back to 1.
     */
    protected int pageIndex = 1;

    /**
     * Delivers a result to a fragment and, recursively, to every non-null child fragment below it.
     * Each one receives the request code masked to its lower 16 bits, so 0x20005 arrives as 5 at
     * every level.
     */
    public static void dispatchActivityResult(final Fragment fragment, final int requestCode, final int resultCode, final Intent data) {
        fragment.onActivityResult(requestCode & 0xffff, resultCode, data);
        List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (final Fragment child : fragments) {
                if (child != null) {
                    dispatchActivityResult(child, requestCode, resultCode, data);
                }
            }
        }
    }

    public boolean isSetOrientation() {
        return true;
    }

    public T mViewBinding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Must come before super.onCreate and setContentView, because a window feature cannot be
        // requested once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        mContext = this;
        mActivity = this;
        this.mSetting = PreferenceManager.getDefaultSharedPreferences(this);
        isTestApp = getPackageName().contains("test");
        // Registration lasts until onDestroy, so the activity receives EventBus events for its
        // whole lifetime.
        EventBus.getDefault().register(this);
        mCompositeDisposable = new CompositeDisposable();
        mErrorManager = ApiResponseUtil.create(mContext, getApiService());
        mBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        setNavigationBarColor(this);
        setNavigationBarButtonColor(this);
        Window window = getWindow();

        // 将布局扩展到状态栏下方
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set. Together
        // with the layout flags above, the transparent color lets content show beneath the status
        // bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        setTheme(R.style.AppTheme);
        // Reads the binding class from the direct superclass's type argument; a class declared as
        // extends BaseActivity<XBinding> gets XBinding. A subclass of such a class has a plain
        // Class as its superclass, and the ParameterizedType cast then throws.
        Type type = getClass().getGenericSuperclass();
        Class<T> entityVB = (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
        try {
            // Generated bindings expose a static inflate(LayoutInflater), so it is invoked with a
            // null receiver. On failure the stack trace is printed, mViewBinding stays null and no
            // content view is set.
            Method inflate = entityVB.getDeclaredMethod("inflate", LayoutInflater.class);
            mViewBinding = (T) inflate.invoke(null, getLayoutInflater());
            setContentView(mViewBinding.getRoot());
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        ApmUtils.setLightStatusBar(getWindow(),false);
        // The three hooks run after the binding is assigned, so subclasses can use mViewBinding in
        // each of them.
        initHeadView(savedInstanceState);
        initView();
        bodyMethod();
        com.google.android.material.navigation.a.y(this, finishReceiver, new IntentFilter("finish_action"));
    }

    @Override
    public void onStart() {
        // Runs before super.onStart. The three cached ApiService fields on the shared repository
        // are cleared, then the static header token is replaced with the one PageIdResolver reads
        // from mSetting. Services created afterwards, such as the one getApiService(long) builds,
        // are therefore made after the token is set.
        DataRepository repository = RepositoryHolder.repository;
        String token = PageIdResolver.getToken(this.mSetting);
        // 令牌可能已变化，清掉缓存的接口实例
        repository.apiService = null;
        repository.secondaryApiService = null;
        repository.timeoutApiService = null;
        ApiFactory.apiHeaderToken = token;
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // unregisterReceiver throws IllegalArgumentException unless finishReceiver is registered
        // at this point.
        unregisterReceiver(finishReceiver);
    }

    public abstract void initHeadView(Bundle savedInstanceState);

    public abstract void initView();

    public abstract void bodyMethod();

    public void initToolBar(Toolbar toolBar, String title) {
        toolBar.setTitle(title);
        toolBar.setTitleTextColor(Color.BLACK);
        setSupportActionBar(toolBar);
    }

    public void initToolBarBack(Toolbar toolBar) {
        toolBar.setNavigationIcon(R.drawable.comm_ic_toolbar_head_back);
        // Action 0 sends the navigation icon through onBackPressed rather than finish.
        toolBar.setNavigationOnClickListener(new BackClickListener(this, 0));
    }

    /**
     * Field initializers run during construction, before onCreate, with this activity as owner;
     * onDestroy unregisters it.
     */
    BroadcastReceiver finishReceiver = new DownloadCompleteReceiver(this, 1);

    /**
     * Action 1 finishes the activity directly and skips onBackPressed.
     */
    protected View.OnClickListener headBackListener = new BackClickListener(this, 1);
    protected View.OnClickListener headBackDialogListener = new BackDialogClickListener(this);

    @Override
    public Resources getResources() {
        // Runs on every resource lookup. It reads the saved scale from share_data (default 1.0)
        // and applies it only when above 0.5: 1.3 enlarges text by 30%, while 0.4 keeps the
        // current fontScale. updateConfiguration rewrites the Resources each time.
        SharedPreferences preferences = getSharedPreferences("share_data", Context.MODE_PRIVATE);
        float size = preferences.getFloat("字体大小调整", 1.0F);
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (size > 0.5) {
            configuration.fontScale = size;
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * delay - 延迟
     */
    public void finishDelayed(long delay) {
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one. ActionRunnable with action 4 then runs after delay milliseconds.
        Handler handler = new Handler();
        Runnable rb = new ActionRunnable(this, 4);
        handler.postDelayed(rb, delay);
    }

    public ApiService getApiService() {
        return RepositoryHolder.repository.getApiService();
    }

    public ApiService getApiService(long timeout) {
        // The first caller's timeout fixes the cached instance. getApiService(10) followed by
        // getApiService(60) returns the timeout-10 service both times, until onStart clears
        // timeoutApiService.
        DataRepository repository = RepositoryHolder.repository;
        if (repository.timeoutApiService == null) {
            repository.timeoutApiService = repository.getApiFactory()
                    .getRetrofitInstance(repository.baseUrl, timeout).create(ApiService.class);
        }
        return repository.timeoutApiService;
    }

    public void pageIndexPlus(){
        pageIndex++;
    }

    public void resetPageIndex(){
        pageIndex = 1;
    }
    public ApiResponseUtil mErrorManager;

    public void setNavigationBarButtonColor(Activity activity) {
        // The masked size is 1 small, 2 normal, 3 large or 4 extra large. Large and extra-large
        // screens get a colorPrimaryDark navigation bar; smaller ones get light navigation bar
        // icons instead.
        if ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }

    public void setNavigationBarColor(Activity activity) {
        if ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }

    @TargetApi(19)
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public boolean isStrangePhone() {
        return "".equalsIgnoreCase(Build.DEVICE)
                || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "".equalsIgnoreCase(Build.DEVICE)
                || "".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE)
                || "".equalsIgnoreCase(Build.DEVICE)
                && "Meitu".equalsIgnoreCase(android.os.Build.MANUFACTURER)
                || "".equalsIgnoreCase(Build.DEVICE)
                && "".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }


    protected TintManager tintManager;

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The upper 16 bits hold a fragment index plus one, so 0x20005 selects fragment 1 and
        // delivers 5. An out-of-range index or a null fragment falls back to super. A code below
        // 0x10000 goes to neither.
        FragmentManager mFragmentManager = getSupportFragmentManager();
        // 高16位保存的是发起请求的fragment下标加一
        int index = requestCode >> 16;
        if (index != 0) {
            index--;
            if (mFragmentManager.getFragments() == null || index < 0 || index >= mFragmentManager.getFragments().size()) {
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
            Fragment frag = mFragmentManager.getFragments().get(index);
            if (frag == null) {
                super.onActivityResult(requestCode, resultCode, data);
            } else {
                dispatchActivityResult(frag, requestCode, resultCode, data);
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first dismisses the LoadingDialog; the event still reaches super, so normal back
        // handling follows.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LoadingDialog.dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    public SharedPreferences mSetting;
}
