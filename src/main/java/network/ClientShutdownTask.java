package network;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.weltatra.ztdh.app.channels.ChannelSearchActivity;

import okhttp3.OkHttpClient;

/**
 * Deferred work of the channel screens: kind 9 shuts a finished player's HTTP client down (its
 * threads and pooled connections), kind 11 opens the keyboard on the channel search field.
 */
public final class ClientShutdownTask implements Runnable {
    public final Object target;
    public final int kind;

    public ClientShutdownTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 11) {
            ChannelSearchActivity activity = (ChannelSearchActivity) target;
            if (activity.isFinishing() || activity.isDestroyed() || !activity.searchInput.hasFocus()) return;
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) manager.showSoftInput(activity.searchInput, InputMethodManager.SHOW_IMPLICIT);
            return;
        }
        OkHttpClient client = (OkHttpClient) target;
        client.dispatcher().executorService().shutdown();
        client.connectionPool().evictAll();
    }
}
