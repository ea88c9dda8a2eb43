/*
 * Routes clicks on HomeFragment's controls to one action chosen by the constructor's type: 0 opens
 * SearchActivity, 1 toggles collect, 2 toggles zan, and any other value calls getPlatform2 on the
 * shared repository with a CallbackDispatcher. The toggle cases read the fragment's current flag
 * and ask for the opposite state, so the flag left by the response consumers decides what the next
 * tap does.
 */
package app.home.callback;

import android.content.Intent;
import android.view.View;

import com.weltatra.ztdh.app.activity.search.SearchActivity;
import com.weltatra.ztdh.app.base.DataRepository;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.fragment.HomeFragment;

import app.callback.CallbackDispatcher;
import common.ClickHandler;


public final class HomeClickListener extends ClickHandler {
        public final int type;
        public final HomeFragment fragment;

    public HomeClickListener(HomeFragment homeFragment, int i) {
        this.type = i;
        this.fragment = homeFragment;
    }

    @Override
        public final void handleClick(View view) {
            switch (this.type) {
                case 0:
                    int i = HomeFragment.CLASS_INIT;
                    this.fragment.startActivity(new Intent(this.fragment.context, SearchActivity.class));
                    return;
                case 1:
                    // When the item is currently collected, 0 is sent to undo it, and otherwise 1;
                    // for example, isCollected true gives toggleCollect(fragment, 0).
                    if (this.fragment.isCollected) {
                        HomeFragment.toggleCollect(this.fragment, 0);
                        return;
                    } else {
                        HomeFragment.toggleCollect(this.fragment, 1);
                        return;
                    }
                case 2:
                    if (this.fragment.isPraised) {
                        HomeFragment.togglePraise(this.fragment, 0);
                        return;
                    } else {
                        HomeFragment.togglePraise(this.fragment, 1);
                        return;
                    }
                default:
                    RepositoryHolder.repository.getPlatform2(new CallbackDispatcher(this, 21), false);
                    return;
            }
        }
    }
