package listener;

import android.content.Intent;
import android.view.View;

import com.weltatra.ztdh.app.activity.collect.EditCollectActivity;
import com.weltatra.ztdh.app.fragment.collect.HomeTabCollectFragment;

/**
 * The collection tab's header: kinds 0 to 2 show that page; 3 opens the edit screen for the page
 * shown, asking with request code page + 1 so that page reloads when items were removed.
 */
public final class TabClickListener implements View.OnClickListener {
    public final HomeTabCollectFragment fragment;
    public final int kind;

    public TabClickListener(HomeTabCollectFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind < 3) {
            fragment.selectTab(kind);
            return;
        }
        int page = fragment.binding.viewPager2.getCurrentItem();
        Intent intent = new Intent(fragment.getContext(), EditCollectActivity.class);
        intent.putExtra("type", page);
        fragment.startActivityForResult(intent, page + 1);
    }
}
