/*
 * Builds a search screen for one channel, passed by intent, that hosts a ContentChannelFragment
 * showing the results. Without a valid channel it closes before building anything. The fragment is
 * looked up by its "native-results" tag first, so a recreated activity reuses the restored
 * fragment instead of adding a second one. The fragment gets its channel, favorites flag and
 * starting keyword as arguments. Later searches go through runSearch, which sets the fragment's
 * keyword directly and reloads from page 1, and onSaveInstanceState keeps the typed query across
 * recreation.
 */
package com.weltatra.ztdh.app.channels;

import util.StringUtil;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.weltatra.ztdh.app.R;

import s4.EditorActionListener;

import network.ClientShutdownTask;

import z4.IndexedClickListener2;
import membership.ViewFactory;

public final class ChannelSearchActivity extends AppCompatActivity {
    public static final int INITIAL_VALUE = 0;

    public EditText searchInput;
    public ContentChannelFragment resultsFragment;

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String channel = getIntent().getStringExtra("channel");
        // When StringUtil.isValid rejects the channel, the screen closes before any view or field
        // is set up.
        if (!StringUtil.isValid(channel)) {
            finish();
            return;
        }
        final boolean favorites = getIntent().getBooleanExtra("favorites", false);
        getWindow().setStatusBarColor(0xFF0F0F0F);
        getWindow().setNavigationBarColor(0xFF0F0F0F);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        LinearLayout root = ViewFactory.vertical(this);
        root.setFitsSystemWindows(true);
        root.setBackgroundColor(0xFF0F0F0F);

        LinearLayout bar = ViewFactory.horizontal(this);
        bar.setPadding(ViewFactory.dp(this, 8), ViewFactory.dp(this, 8), ViewFactory.dp(this, 8), ViewFactory.dp(this, 8));
        root.addView(bar);

        TextView back = ViewFactory.text(this, "‹", 30, 0xFFFFFFFF);
        back.setGravity(Gravity.CENTER);
        back.setContentDescription("返回");
        bar.addView(back, new LinearLayout.LayoutParams(ViewFactory.dp(this, 44), ViewFactory.dp(this, 48)));
        back.setOnClickListener(new IndexedClickListener2(this, 0));

        LinearLayout box = ViewFactory.horizontal(this);
        box.setBackground(ViewFactory.roundedRect(this, 0xFF212121, 24));
        bar.addView(box, new LinearLayout.LayoutParams(0, ViewFactory.dp(this, 48), 1));

        searchInput = new EditText(this);
        searchInput.setSingleLine(true);
        searchInput.setTextSize(16);
        searchInput.setTextColor(0xFFFFFFFF);
        searchInput.setHintTextColor(0xFF8A8A8A);
        searchInput.setBackgroundColor(INITIAL_VALUE);
        searchInput.setPadding(ViewFactory.dp(this, 16), INITIAL_VALUE, INITIAL_VALUE, INITIAL_VALUE);
        // The input is capped at 100 characters, the same limit runSearch applies to the keyword.
        searchInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) });
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchInput.setInputType(InputType.TYPE_CLASS_TEXT);
        // Favorites takes precedence over channel. Example: favorites false with channel "VIP"
        // gets the VIP films hint; any other channel gets the general hint.
        searchInput.setHint(favorites ? "搜索我的VIP收藏" : "VIP".equals(channel) ? "搜索VIP影片" : "搜索影视");
        // The accessibility description repeats whichever hint was chosen.
        searchInput.setContentDescription(searchInput.getHint());
        box.addView(searchInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        TextView clear = ViewFactory.text(this, "×", 24, 0xFF8A8A8A);
        clear.setGravity(Gravity.CENTER);
        clear.setContentDescription("清空搜索");
        box.addView(clear, new LinearLayout.LayoutParams(ViewFactory.dp(this, 44), ViewGroup.LayoutParams.MATCH_PARENT));
        clear.setOnClickListener(new IndexedClickListener2(this, 1));

        TextView search = ViewFactory.text(this, "搜索", 16, 0xFFFE2C49);
        search.setGravity(Gravity.CENTER);
        bar.addView(search, new LinearLayout.LayoutParams(ViewFactory.dp(this, 56), ViewFactory.dp(this, 48)));
        search.setOnClickListener(new IndexedClickListener2(this, 2));

        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.channel_search_results);
        // Width -1 (MATCH_PARENT) and zero height with weight 1 let the results fill all height
        // below the bar.
        root.addView(container, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);

        // After recreation the fragment manager has already restored the fragment under this tag,
        // so it is reused with its existing arguments.
        resultsFragment = (ContentChannelFragment)getSupportFragmentManager()
                .findFragmentByTag("native-results");
        if (resultsFragment == null) {
            String keyword = getIntent().getStringExtra("keyword");
            resultsFragment = new ContentChannelFragment();
            Bundle args = new Bundle();
            args.putString("channel", channel);
            args.putBoolean("standalone", true);
            args.putBoolean("favorites", favorites);
            // A missing keyword extra becomes an empty string in the fragment's arguments.
            args.putString("keyword", keyword == null ? "" : keyword);
            resultsFragment.setArguments(args);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(container.getId(), resultsFragment, "native-results")
                    .commitNow();
        }
        // A fresh launch shows the intent keyword; a restored one shows the saved "query", which
        // keeps unsearched edits across rotation.
        searchInput.setText(savedInstanceState == null
                ? getIntent().getStringExtra("keyword")
                : savedInstanceState.getString("query", ""));
        // The caret is placed at the end of the restored text.
        searchInput.setSelection(searchInput.length());
        searchInput.setOnEditorActionListener(new EditorActionListener(this, 1));

        // Focus and the delayed task, posted 180 ms later, happen only on a fresh, non-favorites
        // launch.
        if (savedInstanceState == null && !favorites) {
            searchInput.requestFocus();
            searchInput.postDelayed(new ClientShutdownTask(this, 11), 180);
        }
    }
    /**
     * Trims the typed text, caps it at 100 characters, stores it on the fragment and reloads page
     * 1; "  drama " becomes "drama". With hideKeyboard set, it also hides the soft keyboard and
     * clears focus. It does nothing to the results if the fragment is missing.
     */
    public final void runSearch(boolean hideKeyboard) {
        if (resultsFragment != null) {
            String keyword = searchInput.getText().toString();
            keyword = (keyword == null ? "" : keyword.trim());
            if (keyword.length() > 100) keyword = keyword.substring(0, 100);
            resultsFragment.keyword = keyword;
            resultsFragment.loadPage(1);
        }
        if (hideKeyboard) {
            ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            searchInput.clearFocus();
        }
    }
    @Override public final void onSaveInstanceState(Bundle outState) {
        // The query is saved before super so it is read back under "query" in onCreate.
        outState.putString("query", searchInput.getText().toString());
        super.onSaveInstanceState(outState);
    }
}
