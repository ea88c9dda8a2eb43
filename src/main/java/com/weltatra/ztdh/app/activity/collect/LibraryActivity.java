/*
 * Hosts the collection fragment as a standalone screen and opens the tab passed in the intent's
 * "type" extra.
 */
package com.weltatra.ztdh.app.activity.collect;

import android.os.Bundle;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcLibraryBinding;
import com.weltatra.ztdh.app.fragment.collect.HomeTabCollectFragment;

public class LibraryActivity extends BaseActivity<AcLibraryBinding> {

    @Override
    public void initHeadView(Bundle savedInstanceState) {

    }

    @Override
    public void bodyMethod() {

    }

    @Override
    public void initView() {
        HomeTabCollectFragment fragment = (HomeTabCollectFragment) getSupportFragmentManager()
                .findFragmentByTag("library");
        // The tag lookup avoids adding a second fragment when the activity is recreated and the
        // manager has restored it; in that case the tab is not selected again from the intent.
        if (fragment == null) {
            fragment = new HomeTabCollectFragment();
            Bundle args = new Bundle();
            args.putBoolean("standalone", true);
            fragment.setArguments(args);
            // commitNow adds the fragment synchronously, so it is attached before selectTab runs.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.library_container, fragment, "library")
                    .commitNow();
            // Defaults to tab 0 when the intent carries no "type" extra.
            fragment.selectTab(getIntent().getIntExtra("type", 0));
        }
    }
}
