/*
 * Generic base for the app's fragments. onCreate, which subclasses cannot override, loads default
 * preferences, registers with EventBus and builds errorManager on the shared ApiService.
 * onCreateView inflates the ViewBinding named by the type argument, runs initHeadView then
 * initView, and returns its root. onDestroy unregisters from EventBus before the framework
 * teardown.
 */
package com.weltatra.ztdh.app.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBinding;

import com.library.net.http.ApiService;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import api.ApiResponseUtil;
import org.simple.eventbus.EventBus;

public abstract class BaseFragment<T extends ViewBinding> extends Fragment {

    public final String tag = getClass().getSimpleName();
    public T binding;
    public SharedPreferences preferences;
    public Context context;
    /**
     * Paged-loading counter that starts at 1; pageIndexPlus adds one.
     */
    public int pageIndex = 1;

    public final ApiService getApiService() {
        return RepositoryHolder.repository.getApiService();
    }

    public abstract void initView();
    public abstract void initHeadView();

    public final void pageIndexPlus(){
        pageIndex++;
    }

    public ApiResponseUtil errorManager;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        EventBus.getDefault().register(this);
        context = getContext();
        boolean isTestApp = getActivity().getPackageName().contains("test");
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        errorManager = ApiResponseUtil.create(context,getApiService());
        LocalBroadcastManager bm = LocalBroadcastManager.getInstance(context);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requires a direct BaseFragment<XBinding> superclass; a deeper subclass gets a plain
        // Class, and the ParameterizedType cast throws.
        Type type = getClass().getGenericSuperclass();
        Class<T> entityVB = (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
        try {
            // The three-argument inflate is called with attachToParent false, because the fragment
            // manager attaches the returned root to container itself.
            Method inflate = entityVB.getDeclaredMethod(
                    "inflate",
                    LayoutInflater.class,
                    ViewGroup.class,
                    boolean.class);
            binding = (T) inflate.invoke(null, inflater, container, false);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        // The hooks run with the binding set but before the view is returned or attached.
        // binding.getRoot() needs inflation to have succeeded, since a failure above leaves
        // binding null.
        initHeadView();
        initView();
        return binding.getRoot();
    }
}
