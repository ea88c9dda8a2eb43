package app.common;

import android.content.Context;
import android.widget.TextView;

import com.library.net.bean.WelfareBean;
import com.weltatra.ztdh.app.util.DialogManager$9$CoinVideoAdapter;

import java.util.ArrayList;

/** Holds the coin-video prompt's views: its tip text and the (at most three) dramas to watch for coins. */
public final class CoinVideoHost {
    public static final int DEFAULT_INDEX = 0;

    public final Context context;
    public TextView tipText;
    public final ArrayList<WelfareBean.ShortBean> shortList = new ArrayList<>();
    public final DialogManager$9$CoinVideoAdapter adapter;

    public CoinVideoHost(Context context, TextView tipText) {
        this.context = context;
        this.tipText = tipText;
        this.adapter = new DialogManager$9$CoinVideoAdapter(this, shortList);
    }
}
