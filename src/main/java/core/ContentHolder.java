package core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltatra.ztdh.app.channels.ContentChannelDetailActivity;

/** A row of the work detail list; the header row also has the cover and the membership status. */
public final class ContentHolder extends RecyclerView.ViewHolder {
    public final ContentChannelDetailActivity owner;
    public final TextView titleView;
    public final TextView statusView;
    public final ImageView imageView;
    public Object boundItem;

    public ContentHolder(View itemView, ContentChannelDetailActivity owner, TextView titleView, TextView statusView,
            ImageView imageView) {
        super(itemView);
        this.owner = owner;
        this.titleView = titleView;
        this.statusView = statusView;
        this.imageView = imageView;
    }
}
