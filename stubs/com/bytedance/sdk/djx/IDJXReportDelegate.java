// Stand-in for the Pangle drama SDK's IDJXReportDelegate: opens the app's report page for a drama.
package com.bytedance.sdk.djx;

import android.content.Context;

public interface IDJXReportDelegate {
    void onEnter(Context context, long dramaId);
}
