/*
 * Handles a click on a type chip. It marks only that chip as selected, redraws its row, then
 * restarts CheckTypeActivity's video list from the first page.
 */
package app.ui;

import common.ClickHandler;

import android.view.View;

import com.library.net.bean.CheckTypeBack;
import com.weltatra.ztdh.app.activity.search.CheckTypeActivity;

public final class TypeItemClickListener extends ClickHandler {

    public final TypeChildAdapter adapter;
    public final CheckTypeBack.ChildrenDTO.ChildrenBean bean;

    public TypeItemClickListener(TypeChildAdapter adapter, CheckTypeBack.ChildrenDTO.ChildrenBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void handleClick(View v) {
        TypeChildAdapter adapter = this.adapter;
        // Clears every flag in the row first, so exactly one chip in this row ends up selected.
        for (CheckTypeBack.ChildrenDTO.ChildrenBean childrenBean : adapter.items) {
            childrenBean.setSelect(false);
        }
        bean.setSelect(true);
        adapter.notifyDataSetChanged();

        CheckTypeActivity activity = adapter.activity;
        // Resets the video adapter, clears the no-more-data state and re-enables load more before
        // the page index is reset and data is reloaded. Paging then starts fresh under the new
        // type.
        activity.videoAdapter.setNewInstance(activity.videoList);
        CheckTypeActivity.refreshBinding(activity).refreshLayout.setNoMoreData(false);
        CheckTypeActivity.loadMoreBinding(activity).refreshLayout.setEnableLoadMore(true);
        activity.resetPageIndex();
        activity.loadData();
    }
}
