package app.common;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltatra.ztdh.app.R;

import java.util.List;

/**
 * An episode list shown in positive or reverse order, with the order icon and label that tell
 * which (ClickDispatcher kind 3 reverses it on an episode tap, SwitchClickListener kind 22
 * refreshes the icon and label).
 */
public final class ReverseOrderHolder {
    public final List<Object> episodes;
    public final RecyclerView.Adapter<?> adapter;
    public final RecyclerView recyclerView;
    public final ImageView orderIcon;
    public final TextView orderText;
    public boolean isPositiveOrder = true;

    public ReverseOrderHolder(List<Object> episodes, RecyclerView.Adapter<?> adapter, RecyclerView recyclerView,
                              ImageView orderIcon, TextView orderText) {
        this.episodes = episodes;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.orderIcon = orderIcon;
        this.orderText = orderText;
    }

    public void updateIconOrderState() {
        if (isPositiveOrder) {
            orderIcon.setImageResource(R.drawable.icon_count_zheng);
            orderText.setText("正序");
        } else {
            orderIcon.setImageResource(R.drawable.icon_count_dao);
            orderText.setText("倒序");
        }
    }
}
