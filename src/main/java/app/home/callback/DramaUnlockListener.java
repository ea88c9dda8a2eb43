/*
 * Answers the DJX SDK's drama unlock callbacks for HomeFragment. unlockFlowStart confirms the
 * unlock at once, without showing anything, using the fragment's unlockCount. The custom-ad and
 * flow-end callbacks take no action.
 */
package app.home.callback;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod;
import com.weltatra.ztdh.app.fragment.HomeFragment;

import java.util.Map;
import java.util.Objects;

public final class DramaUnlockListener implements IDJXDramaUnlockListener {
        public final HomeFragment fragment;

    public DramaUnlockListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
        public final void showCustomAd(DJXDrama dJXDrama, IDJXDramaUnlockListener.CustomAdCallback customAdCallback) {
        }

    @Override // com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
        public final void unlockFlowEnd(DJXDrama dJXDrama, IDJXDramaUnlockListener.UnlockErrorStatus unlockErrorStatus, Map<String, Object> map) {
            int i = HomeFragment.CLASS_INIT;
            String str = this.fragment.tag;
            Objects.toString(dJXDrama);
        }

    @Override
        public final void unlockFlowStart(DJXDrama dJXDrama, IDJXDramaUnlockListener.UnlockCallback unlockCallback, Map<String, Object> map) {
            // The info is built from the drama passed in, so dJXDrama must not be null;
            // unlockCount is read at call time, so a change to it on the fragment applies to the
            // next unlock.
            unlockCallback.onConfirm(new DJXDramaUnlockInfo(dJXDrama.id, this.fragment.unlockCount, DJXDramaUnlockMethod.METHOD_AD, false, "", false));
            String str = this.fragment.tag;
            dJXDrama.toString();
        }
    }
