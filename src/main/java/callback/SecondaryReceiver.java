package callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import receiver.DownloadCompleteReceiver;

/** A second download receiver of the update services; it finishes a download as DownloadCompleteReceiver of the same kind does. */
public final class SecondaryReceiver extends BroadcastReceiver {
    public final Object owner;
    public final int kind;

    public SecondaryReceiver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new DownloadCompleteReceiver(owner, kind).onReceive(context, intent);
    }
}
