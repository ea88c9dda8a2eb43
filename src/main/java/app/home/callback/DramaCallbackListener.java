package app.home.callback;

import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.weltatra.ztdh.app.base.BaseFragment;
import com.weltatra.ztdh.app.fragment.HomeFragment;

import java.util.List;
import java.util.Map;

/**
 * Receives the lookup started in onDJXVideoPlay and stores the first drama on the fragment. Errors
 * are not acted on.
 */
public final class DramaCallbackListener implements IDJXService.IDJXDramaCallback {
        public final HomeDrawListener drawListener;

    public DramaCallbackListener(HomeDrawListener homeDrawListener) {
        this.drawListener = homeDrawListener;
    }

    @Override // com.bytedance.sdk.djx.IDJXService.IDJXDramaCallback
        public final void onError(int i, String str) {
            BaseFragment baseFragment = this.drawListener.fragment;
            int i2 = HomeFragment.CLASS_INIT;
            String str2 = baseFragment.tag;
        }

    @Override
        public final void onSuccess(List list, Map map) {
            HomeDrawListener homeDrawListener = this.drawListener;
            BaseFragment baseFragment = homeDrawListener.fragment;
            int i = HomeFragment.CLASS_INIT;
            String str = baseFragment.tag;
            list.size();
            // Only the first entry is kept, since the request asks for a single id. An empty list
            // (an unknown or unavailable drama) leaves no drama stored.
            homeDrawListener.fragment.drama = list.isEmpty() ? null : (DJXDrama) list.get(0);
        }
    }
