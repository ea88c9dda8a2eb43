// Stand-in for the Pangle drama SDK's IDJXWidget: a player widget hosted as a fragment.
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

public interface IDJXWidget {
    Fragment getFragment();
}
