/*
 * LoadSir loading state built on view_common_loading. The DYLoadingView with id dy is started once
 * the layout is created and stopped when the state detaches.
 */
package com.weltatra.ztdh.app.base;

import android.content.Context;
import android.view.View;

import com.library.net.view.DYLoadingView;
import com.weltatra.ztdh.app.R;

import com.kingja.loadsir.callback.Callback;

public final class LoadingView2 extends Callback {
    private DYLoadingView dyLoadingView;
    @Override
    public int onCreateView() {
        return R.layout.view_common_loading;
    }

    @Override
    public void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        dyLoadingView = view.findViewById(R.id.dy);
        dyLoadingView.start();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Relies on onViewCreate having run first, since dyLoadingView is only assigned there.
        dyLoadingView.stop();
    }
}
