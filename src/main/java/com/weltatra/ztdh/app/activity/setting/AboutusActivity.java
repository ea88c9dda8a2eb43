/*
 * Shows the app version and a list of agreement titles, and opens the tapped agreement in
 * WebViewActivity. The version comes from the package manager; if the lookup throws, the label
 * reads "版本 " with nothing after it. TITLES and TYPES are parallel arrays: handleItemClick uses
 * the tapped position to index both and sends them as the "type" and "name" extras.
 */
package com.weltatra.ztdh.app.activity.setting;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.navigation.b;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcAboutusBinding;

import java.util.Arrays;

import apm.util.ApmUtils;

/** About the app: its version and the agreements, each opened in WebViewActivity. */
public class AboutusActivity extends BaseActivity<AcAboutusBinding> {
    public static final String[] TITLES = {"用户协议", "隐私政策"};
    /**
     * Must stay the same length and order as TITLES, since one position indexes both.
     */
    public static final String[] TYPES = {"PAID", "AGENT"};

    public BaseQuickAdapter<String, BaseViewHolder> adapter;

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        ApmUtils.setLightStatusBar(getWindow(), false);
        mViewBinding.titleLayout.title.setText("关于我们");
        mViewBinding.titleLayout.leftIv.setOnClickListener(v -> finish());
    }

    @Override
    public final void initView() {
        // The version label and the adapter are built here, and bodyMethod loads nothing more.
        loadData();
    }

    public final void loadData() {
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        mViewBinding.tvVersion.setText("版本 " + versionName);
        // The list is built from TITLES, so a row's position is also its index into TYPES.
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_aboutus, Arrays.asList(TITLES)) {
            @Override
            protected void convert(BaseViewHolder holder, String title) {
                holder.setText(R.id.tv_title, title);
            }
        };
        adapter.setOnItemClickListener(new b(this, 11));
        mViewBinding.recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mViewBinding.recyclerview.setAdapter(adapter);
    }

    @Override
    public final void bodyMethod() {
    }

    public static void handleItemClick(AboutusActivity activity, BaseQuickAdapter<?, ?> adapter, int position) {
        Intent intent = new Intent(activity.mContext, WebViewActivity.class);
        intent.putExtra("type", TYPES[position]);
        intent.putExtra("name", TITLES[position]);
        activity.startActivity(intent);
    }
}
