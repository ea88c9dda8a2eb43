/*
 * Runs keyword searches and shows the results page by page in a three-column grid, with tabs that
 * filter by type and a list of suggestions while the user types. Search requests go through
 * SearchHandler, which cancels any pending request and sends the keyword, type id, page number and
 * PAGE_SIZE. The static handle methods take the activity as their first argument and update
 * typeList, resultPage and tipsList, then refresh the adapters. The type tabs begin with the "全部"
 * entry (id 0), and the server's types are appended after it once they arrive. The flags
 * ignoreTextChange and buildingTabs keep text changes and tab rebuilds from starting requests of
 * their own.
 */
package com.weltatra.ztdh.app.activity.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.CheckTypeBack;
import com.library.net.bean.ListBack;
import com.library.net.bean.SearchTipsBack;
import com.library.net.bean.VideoBack;
import com.weltatra.ztdh.app.adapter.RcAdapterWholeChange;
import com.weltatra.ztdh.app.adapter.VideoGridAdapter;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcSearchinputBinding;
import com.weltatra.ztdh.app.fragment.recommend.ItemOpener;

import app.cash.callback.WelfareResponseHandler;
import app.login.listener.ActivityTextWatcher;
import app.ui.PageState;
import app.ui.SearchInputClickListener;
import app.ui.SearchInputConsumer;
import app.ui.SearchInputEditorListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Search results: the titles matching "word" in the selected type ("全部" first, then the check
 * types), paged by pulling up; a new word is searched from the field or the IME search key.
 */
public class SearchInputActivity extends BaseActivity<AcSearchinputBinding> {

    /**
     * The same value serves as the requested page size and as the end-of-data test: a page with
     * fewer records than this means there are no more pages.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * The word being searched, taken from the "word" extra; when it is empty, neither a type tab
     * change nor the first load starts a search.
     */
    public String keyword;
    /**
     * When set, the next afterTextChanged call clears the flag and skips the suggestion request; a
     * search response also clears it.
     */
    public boolean ignoreTextChange;
    /**
     * Index 0 always holds the "全部" entry created in initHeadView, because handleTypeResponse
     * keeps that entry when it replaces the list.
     */
    public final ArrayList<CheckTypeBack> typeList = new ArrayList<>();
    /**
     * The position in typeList and the tab position are the same index, because showTypeTabs adds
     * one tab per entry in list order.
     */
    public int selectedIndex;
    /** Set while the type tabs are rebuilt, so that rebuilding selects without searching. */
    public boolean buildingTabs;
    public final SearchHandler searchHandler = new SearchHandler();
    /** The results page asked for last and the results gathered so far. */
    public final PageState resultPage = new PageState();
    public VideoGridAdapter resultAdapter;
    public final ArrayList<SearchTipsBack> tipsList = new ArrayList<>();
    public RcAdapterWholeChange tipsAdapter;
    private Disposable searchDisposable;

    /** Runs a search of the current keyword in one type: reset starts from page 1. */
    public final class SearchHandler {
        /**
         * Remembered so that a pull-up load fetches the next page of the same type.
         */
        public int typeId;

        public void search(int typeId, boolean reset) {
            // A new search replaces the pending one, and the loading footer is closed because the
            // cancelled request will never reach its own handler.
            if (searchDisposable != null && !searchDisposable.isDisposed()) {
                searchDisposable.dispose();
                mViewBinding.refreshLayout.finishLoadMore();
            }
            this.typeId = typeId;
            // A reset starts again from page 1 and re-enables loading more, which an earlier short
            // page may have turned off.
            if (reset) {
                resultPage.page = 1;
                mViewBinding.refreshLayout.setNoMoreData(false);
            }
            Map<String, Object> params = new HashMap<>();
            params.put("keyword", keyword);
            params.put("type", typeId);
            params.put("pageNum", resultPage.page);
            params.put("pageSize", PAGE_SIZE);
            searchDisposable = getApiService().search(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SearchInputConsumer(SearchInputActivity.this, 0),
                            new SearchInputConsumer(SearchInputActivity.this, 1));
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the pending search so that its result does not reach the views after the
        // activity is gone.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void initHeadView(Bundle savedInstanceState) {
        keyword = getIntent().getStringExtra("word");
        CheckTypeBack all = new CheckTypeBack();
        all.id = 0;
        all.name = "全部";
        all.setSelect(true);
        typeList.add(all);
        mViewBinding.ivBack.setOnClickListener(new SearchInputClickListener(this, 0));
        mViewBinding.tvSearch.setOnClickListener(new SearchInputClickListener(this, 1));
        mViewBinding.ivClear.setOnClickListener(new SearchInputClickListener(this, 2));
        mViewBinding.etContent.setOnEditorActionListener(new SearchInputEditorListener(this));
        // The flag is raised while the starting keyword goes into the field and is lowered once
        // both watchers are attached.
        ignoreTextChange = true;
        mViewBinding.etContent.setText(keyword);
        mViewBinding.etContent.addTextChangedListener(new ActivityTextWatcher(this, 3));
        mViewBinding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ignoreTextChange) {
                    ignoreTextChange = false;
                    return;
                }
                // The text is trimmed first, so a field holding only spaces clears the suggestions
                // instead of sending a request.
                requestTips(s.toString().trim());
            }
        });
        ignoreTextChange = false;
    }

    @Override
    public void initView() {
        resultAdapter = new VideoGridAdapter(resultPage.items);
        mViewBinding.rvResult.setLayoutManager(new GridLayoutManager(this, 3));
        mViewBinding.rvResult.setAdapter(resultAdapter);
        resultAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Each result is cast to VideoBack and opened with its own id and type id.
            VideoBack item = (VideoBack) resultPage.items.get(position);
            ItemOpener.open(this, item.id, item.typeId);
        });
        mViewBinding.refreshLayout.setEnableRefresh(false);
        // Load-more advances the page first; if the request fails, handleSearchError steps it back
        // so the next pull asks for the same page again.
        mViewBinding.refreshLayout.setOnLoadMoreListener(layout -> {
            resultPage.page++;
            searchHandler.search(searchHandler.typeId, false);
        });

        tipsAdapter = new RcAdapterWholeChange(tipsList);
        mViewBinding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.recyclerview.setAdapter(tipsAdapter);
        tipsAdapter.setOnItemClickListener(new com.google.android.material.navigation.b(this, 10));

        mViewBinding.tabType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs added with their selected flag set during showTypeTabs end here and must
                // not start a search.
                if (buildingTabs) {
                    return;
                }
                selectedIndex = tab.getPosition();
                // Only one type carries the select flag: all flags are cleared and then the chosen
                // one is set.
                for (CheckTypeBack type : typeList) {
                    type.setSelect(false);
                }
                typeList.get(selectedIndex).setSelect(true);
                if (!TextUtils.isEmpty(keyword)) {
                    // A tab change always searches from page 1 with the chosen type's id.
                    searchHandler.search(typeList.get(selectedIndex).id, true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        showTypeTabs();
    }

    @Override
    public void bodyMethod() {
        // The type list is loaded alongside the first search, which uses type 0, the id of the
        // "全部" tab.
        getApiService().checkTypeList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleTypeResponse(this, response), new SearchInputConsumer(this, 2))
                .isDisposed();
        if (!TextUtils.isEmpty(keyword)) {
            searchHandler.search(0, true);
        }
    }

    public final void showTypeTabs() {
        // addTab with the selected flag fires onTabSelected, so buildingTabs holds back that
        // callback until the rebuild is done.
        buildingTabs = true;
        mViewBinding.tabType.removeAllTabs();
        for (int i = 0; i < typeList.size(); i++) {
            mViewBinding.tabType.addTab(mViewBinding.tabType.newTab().setText(typeList.get(i).name), i == selectedIndex);
        }
        buildingTabs = false;
    }

    public final void requestTips(String word) {
        // An empty word clears the suggestions locally without a request.
        if (TextUtils.isEmpty(word)) {
            tipsList.clear();
            tipsAdapter.notifyDataSetChanged();
            return;
        }
        getApiService().searchTips(word).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WelfareResponseHandler(3, this, word), new SearchInputConsumer(this, 2)).isDisposed();
    }

    public static void handleTypeResponse(SearchInputActivity activity, BaseResponse<List<CheckTypeBack>> response) {
        if (response.getCode() != 200 || response.getData() == null) {
            return;
        }
        // The first entry is kept and the server's types are appended after it; the selection
        // returns to "全部" and the tabs are rebuilt.
        CheckTypeBack all = activity.typeList.get(0);
        activity.typeList.clear();
        activity.typeList.add(all);
        activity.typeList.addAll(response.getData());
        activity.selectedIndex = 0;
        activity.showTypeTabs();
    }

    public static void handleSearchResponse(SearchInputActivity activity, BaseResponse response) {
        activity.ignoreTextChange = false;
        activity.mViewBinding.refreshLayout.finishLoadMore();
        // On a failed code, a load-more page is given back (page 3 becomes 2) so the same page can
        // be retried, and the server message is shown.
        if (response.getCode() != 200) {
            if (activity.resultPage.page > 1) {
                activity.resultPage.page--;
            }
            com.bumptech.glide.AppHelpers.toast(activity.mContext, response.getMsg());
            return;
        }
        ListBack<VideoBack> data = (ListBack<VideoBack>) response.getData();
        List<VideoBack> records = data == null ? null : data.records;
        // Page 1 replaces the results and later pages append to them; for example, 13 records on
        // any page are fewer than 20, so loading more is turned off.
        if (activity.resultPage.page == 1) {
            activity.resultPage.items.clear();
        }
        if (records != null) {
            activity.resultPage.items.addAll(records);
        }
        activity.resultAdapter.notifyDataSetChanged();
        if (records == null || records.size() < PAGE_SIZE) {
            activity.mViewBinding.refreshLayout.setNoMoreData(true);
        }
    }

    public static void handleSearchError(SearchInputActivity activity, Throwable error) {
        // Passing false closes the footer as a failed load.
        activity.mViewBinding.refreshLayout.finishLoadMore(false);
        if (activity.resultPage.page > 1) {
            activity.resultPage.page--;
        }
        error.printStackTrace();
    }

    public static void handleTypeError(SearchInputActivity activity, Throwable error) {
        error.printStackTrace();
    }

    public static void onSearchResult(SearchInputActivity activity, String word, BaseResponse response) {
        // A response is applied only if its word still matches the trimmed field text; a late
        // reply for "ab" is dropped once the field reads "abc".
        if (response.getCode() != 200 || !word.equals(activity.mViewBinding.etContent.getText().toString().trim())) {
            return;
        }
        // The adapter gets the word together with the list it belongs to.
        activity.tipsAdapter.keyword = word;
        activity.tipsList.clear();
        if (response.getData() != null) {
            activity.tipsList.addAll((List<SearchTipsBack>) response.getData());
        }
        activity.tipsAdapter.notifyDataSetChanged();
    }

    public static void handleItemClick(SearchInputActivity activity, int position) {
        SearchTipsBack tip = activity.tipsList.get(position);
        // The tip's value is saved as a search word before the item is opened.
        saveSearchWord(activity, tip.value);
        ItemOpener.open(activity, tip.id, tip.typeId);
    }

    public static void saveSearchWord(SearchInputActivity activity, String word) {
        SearchActivity.saveSearchWord(activity, word);
    }

    /**
     * Every accessor from here to the end returns the same binding, context or activity; only the
     * names differ.
     */
    public static AcSearchinputBinding inputBinding(SearchInputActivity a) { return a.mViewBinding; }
    public static AcSearchinputBinding contentBinding(SearchInputActivity a) { return a.mViewBinding; }
    public static AcSearchinputBinding listBinding(SearchInputActivity a) { return a.mViewBinding; }
    public static AcSearchinputBinding clearInputBinding(SearchInputActivity a) { return a.mViewBinding; }
    public static AcSearchinputBinding searchButtonBinding(SearchInputActivity a) { return a.mViewBinding; }
    public static AcSearchinputBinding bindingForClearShown(SearchInputActivity a) { return a.mViewBinding; }
    public static AcSearchinputBinding bindingForListShown(SearchInputActivity a) { return a.mViewBinding; }
    public static AcSearchinputBinding bindingForClearHidden(SearchInputActivity a) { return a.mViewBinding; }
    public static AcSearchinputBinding bindingForListHidden(SearchInputActivity a) { return a.mViewBinding; }
    public static Context toastContext(SearchInputActivity a) { return a.mContext; }
    public static SearchInputActivity keyboardActivity(SearchInputActivity a) { return a; }
}
