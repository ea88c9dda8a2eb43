/*
 * Holds the HomeFragment passed at construction and nothing else.
 */
package app.home.callback;

import com.weltatra.ztdh.app.fragment.HomeFragment;

public final class HomeHolder {
    public final HomeFragment fragment;

    public HomeHolder(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
