package com.weltatra.ztdh.app.fragment.recommend;

import com.library.net.bean.BasePageBean;
import com.weltatra.ztdh.app.base.ErrorView;
import com.weltatra.ztdh.app.databinding.FmHomeotherBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * One recommend page per RecommendListBack: the titles of tab "index" (the server id), paged, in a
 * grid; a tap opens the item, scrolling to the end loads the next page.
 */
public class JCCommonFragment extends VideoGridPage<FmHomeotherBinding> {

    @Override
    public int reloadKind() {
        return 21;
    }

    @Override
    public void loadData() {
        BasePageBean page = new BasePageBean();
        page.pageNum = pageIndex;
        page.pageSize = PAGE_SIZE;
        page.condition = new BasePageBean.ConditionBean();
        page.condition.mode = tabId;
        getApiService().flowList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> showPage(response), error -> loadService.showCallback(ErrorView.class))
                .isDisposed();
    }
}
