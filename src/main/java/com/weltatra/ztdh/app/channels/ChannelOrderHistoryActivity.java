/*
 * Builds the payment-order history screen in code and pages through orders from MembershipApi, 20
 * per request, filtered by status. reload resets the list, cursor and tab highlight for the
 * current filter, then calls loadOrders, which captures generation, cursor and filter and passes
 * them to the callback. requestGeneration is bumped on pause and on reload, and loading stops page
 * requests from overlapping. The screen is bound to the session key read in onCreate and finishes
 * on resume if the stored key no longer matches.
 */
package com.weltatra.ztdh.app.channels;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.core.state.b;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.d;
import com.weltatra.ztdh.app.R;

import network.ApiError;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.HttpUrl;

import preferences.PrefsChangeListener;

import account.AccountStore;

import membership.MembershipApi;
import membership.OrderAdapter;
import membership.OrderHistoryClickListener;
import membership.ViewFactory;

/**
 * 会员支付订单的历史列表，支持按状态筛选与分页加载。
 */
public final class ChannelOrderHistoryActivity extends AppCompatActivity {

    public static final int NONE = 0;

    public final ArrayList<TextView> filterTabs = new ArrayList<>();
    /**
     * Parallel to filterLabels and the tab id array in onCreate: index i in each describes the
     * same tab, so all three must keep the same length and order.
     */
    public final String[] filterValues = {"ALL", "UNPAID", "PAID", "EXPIRED", "FAILED"};
    public final String[] filterLabels = {"全部", "未付款", "已付款", "已过期", "失败"};
    public SharedPreferences prefs;
    public String sessionKey;
    public MembershipApi api;
    /**
     * Starts on ALL; reload highlights the tab whose value equals this.
     */
    public String statusFilter = "ALL";
    /**
     * null means the first page; otherwise loadOrders sends it as the cursor query parameter.
     */
    public String cursor;
    public OrderAdapter orderAdapter;
    public RecyclerView orderList;
    public TextView statusMessage;
    public TextView loadMoreButton;
    public boolean resumed;
    /**
     * Set while a page request is running; reload and onPause clear it.
     */
    public boolean loading;
    public long requestGeneration;
    public final PrefsChangeListener prefListener = new PrefsChangeListener(this, 2);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        sessionKey = AccountStore.getAccountId(prefs);
        if (sessionKey == null) sessionKey = "";
        api = new MembershipApi(this);

        // Block screenshots and screen recording of the order list.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE);
        int background = 0xFF0F0F0F;
        getWindow().setStatusBarColor(background);
        getWindow().setNavigationBarColor(background);
        // Clears any system UI flags on the dark background.
        getWindow().getDecorView().setSystemUiVisibility(0);

        LinearLayout root = ViewFactory.vertical(this);
        // Unlike the membership screen this layout is not edge-to-edge, so the root pads itself
        // for the system bars.
        root.setFitsSystemWindows(true);
        root.setBackgroundColor(background);
        root.setPadding(ViewFactory.dp(this, 16), 0, ViewFactory.dp(this, 16), 0);

        ViewGroup header = ViewFactory.horizontal(this);
        TextView back = ViewFactory.text(this, "‹ 返回", 17, 0xFFFFFFFF);
        back.setGravity(Gravity.CENTER_VERTICAL);
        back.setOnClickListener(new OrderHistoryClickListener(this, 0));
        header.addView(back, new LinearLayout.LayoutParams(ViewFactory.dp(this, 64), ViewFactory.dp(this, 54)));
        TextView title = ViewFactory.text(this, "历史订单", 18, 0xFFFFFFFF);
        title.setGravity(Gravity.CENTER);
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        TextView refresh = ViewFactory.text(this, "刷新", 14, 0xFFFFFFFF);
        refresh.setId(R.id.order_history_refresh);
        refresh.setGravity(Gravity.CENTER);
        refresh.setOnClickListener(new OrderHistoryClickListener(this, 1));
        header.addView(refresh, new LinearLayout.LayoutParams(ViewFactory.dp(this, 64), ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(header);

        ViewGroup tabs = ViewFactory.horizontal(this);
        int[] tabIds = {
            R.id.order_history_all,
            R.id.order_history_unpaid,
            R.id.order_history_paid,
            R.id.order_history_expired,
            R.id.order_history_failed
        };
        // Each tab takes its filter value at the same index, so a tap can switch to exactly that
        // filter.
        for (int index = 0; index < filterValues.length; index++) {
            String filter = filterValues[index];
            TextView tab = ViewFactory.text(this, filterLabels[index], 14, 0xFFFFFFFF);
            tab.setId(tabIds[index]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new com.google.android.material.snackbar.a(3, this, filter));
            filterTabs.add(tab);
            tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewFactory.dp(this, 46), 1));
        }
        root.addView(tabs);

        statusMessage = ViewFactory.text(this, "", 13, 0xFF8A8A8A);
        statusMessage.setId(R.id.order_history_message);
        statusMessage.setPadding(0, ViewFactory.dp(this, 12), 0, ViewFactory.dp(this, 12));
        root.addView(statusMessage);

        orderList = new RecyclerView(this);
        orderList.setId(R.id.order_history_list);
        orderList.setLayoutManager(new LinearLayoutManager(this));
        orderList.setItemAnimator(null);
        orderAdapter = new OrderAdapter(this);
        orderList.setAdapter(orderAdapter);
        // Zero height with weight 1 gives the list whatever space the header, tabs, message and
        // buttons leave.
        root.addView(orderList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        loadMoreButton = ViewFactory.button(this, "加载更多", false);
        loadMoreButton.setId(R.id.order_history_more);
        loadMoreButton.setOnClickListener(new OrderHistoryClickListener(this, 2));
        root.addView(loadMoreButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewFactory.dp(this, 46)));

        TextView paymentStatus = ViewFactory.button(this, "处理当前支付订单", true);
        paymentStatus.setId(R.id.order_history_current);
        paymentStatus.setOnClickListener(new OrderHistoryClickListener(this, 3));
        LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewFactory.dp(this, 48));
        int statusMargin = ViewFactory.dp(this, 10);
        statusParams.topMargin = statusMargin;
        statusParams.bottomMargin = statusMargin;
        root.addView(paymentStatus, statusParams);
        setContentView(root);
        prefs.registerOnSharedPreferenceChangeListener(prefListener);
    }

    @Override
    public final void onDestroy() {
        // Releases the API and stops listening for preference changes; clearing sessionKey makes
        // isAccountCurrent false afterwards.
        api.release();
        prefs.unregisterOnSharedPreferenceChangeListener(prefListener);
        sessionKey = null;
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
        // A different signed-in account closes this screen instead of showing the previous
        // account's orders.
        if (!isAccountCurrent()) {
            finish();
            return;
        }
        reload();
    }

    @Override
    public final void onPause() {
        // Bumping the generation marks the running page as stale, and clearing loading lets the
        // next onResume load again.
        resumed = false;
        requestGeneration++;
        api.cancelRequests();
        loading = false;
        super.onPause();
    }

    public final void reload() {
        if (!resumed || !isAccountCurrent()) return;
        // The new generation outdates any running page before it is cancelled and the list is
        // emptied.
        requestGeneration++;
        api.cancelRequests();
        loading = false;
        cursor = null;
        orderAdapter.items.clear();
        orderAdapter.notifyDataSetChanged();
        // Only the tab whose value equals statusFilter gets the accent colour and selected state;
        // the others turn grey.
        for (int index = 0; index < filterTabs.size(); index++) {
            boolean selected = filterValues[index].equals(statusFilter);
            filterTabs.get(index).setTextColor(selected ? 0xFFFE2C49 : 0xFF8A8A8A);
            filterTabs.get(index).setSelected(selected);
        }
        loadOrders();
    }

    public final void loadOrders() {
        // A second call while a page is loading returns at once, so repeated taps on load-more
        // cannot fetch the same cursor twice.
        if (!resumed || !isAccountCurrent() || loading) return;
        loading = true;
        // Generation, cursor and filter are captured now so later changes to the fields cannot
        // alter what this request is tied to.
        final long generation = requestGeneration;
        final String requestCursor = cursor;
        final String requestFilter = statusFilter;
        loadMoreButton.setEnabled(false);
        loadMoreButton.setVisibility(View.VISIBLE);
        loadMoreButton.setText("正在加载…");
        // With an empty list this shows a loading note; with 40 orders already shown it reads 已加载
        // 40 笔订单.
        statusMessage.setText(orderAdapter.items.isEmpty() ? "正在读取订单记录…" : "已加载 " + orderAdapter.items.size() + " 笔订单");
        d callback = new d(this, generation, requestFilter, requestCursor);
        // The request is built only when checkSession returns true. A cursor must have three
        // colon-separated parts: up to 19 digits, then 0 or 1, then a positive number of up to 19
        // digits with no leading zero. For example, 123:0:45 passes, while 123:2:45 and 123:0:045
        // do not.
        if (api.checkSession(sessionKey, callback)) {
            // Only known filters and well-formed cursors are sent to the server.
            if (Arrays.asList(new String[]{"ALL", "UNPAID", "PAID", "EXPIRED", "FAILED"}).contains(requestFilter)
                    && (requestCursor == null || requestCursor.matches("[0-9]{1,19}:[01]:[1-9][0-9]{0,18}"))) {
                HttpUrl url = MembershipApi.buildUrl("/v1/app/channelMembership/paymentOrders");
                // Each page asks for 20 orders under the captured filter.
                HttpUrl.Builder builder = url.newBuilder().addQueryParameter("filter", requestFilter)
                        .addQueryParameter("limit", "20");
                // The first page omits the cursor parameter.
                if (requestCursor != null) {
                    builder.addQueryParameter("cursor", requestCursor);
                }
                api.request(url, builder.build(), null, sessionKey, new b(15), callback);
            } else {
                // A rejected query goes to the same callback as a 400 error, without any network
                // call.
                callback.a(null, new ApiError(400, "INVALID_HISTORY_QUERY"));
            }
        }
    }

    public final boolean isAccountCurrent() {
        // The same session check as the membership screen, without a destroyed flag; onDestroy's
        // null key makes it fail.
        if (sessionKey == null || sessionKey.isEmpty()) return false;
        String current = AccountStore.getAccountId(prefs);
        return sessionKey.equals(current == null ? "" : current);
    }
}
