package com.weltatra.ztdh.app.fragment.recommend;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.net.bean.CheckTypeBack;
import com.weltatra.ztdh.app.adapter.ChildTypeAdapter;
import com.weltatra.ztdh.app.base.ErrorView;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.databinding.FmHomeotherBinding;

import app.task.FragmentLoadTask;
import holder.JCDJHolder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The short-drama page, first of the recommend tabs: it fetches the sub-types once (needRefresh)
 * and shows them as a row, then pages through the short dramas of the selected one in a grid; a
 * tap opens the item.
 */
public class JCDJFragment extends VideoGridPage<FmHomeotherBinding> {

    public static final String DRAMA_TYPE = "S";

    public boolean needRefresh = true;
    public final List childList = new ArrayList();
    public ChildTypeAdapter childAdapter;

    @Override
    public void initHeadView() {
        super.initHeadView();
        childAdapter = new ChildTypeAdapter(childList);
        binding.rvChild.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        binding.rvChild.setAdapter(childAdapter);
        childAdapter.setOnItemClickListener(new com.google.android.material.navigation.b(new JCDJHolder(this), 22));
    }

    @Override
    public int reloadKind() {
        return 22;
    }

    @Override
    public void loadData() {
        if (needRefresh) {
            RepositoryHolder.repository.loadCheckTypes(new FragmentLoadTask(this));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("classify", selectedClassify());
        params.put("typeId", DRAMA_TYPE);
        params.put("pageNum", pageIndex);
        params.put("pageSize", PAGE_SIZE);
        getApiService().typeList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> showPage(response), error -> loadService.showCallback(ErrorView.class))
                .isDisposed();
    }

    /** The sub-types the repository handed over, shown as the row above the list. */
    public final void showChildTypes(List types) {
        ChildTypeRow.show(childList, types, binding.rvChild);
    }

    /** The tapped sub-type becomes the only selected one and the list starts over with it. */
    public final void onChildSelected(CheckTypeBack.ChildrenDTO.ChildrenBean child) {
        ChildTypeRow.select(childList, child, binding.rvChild);
        pageIndex = 1;
        loadData();
    }

    /** The selected sub-type's name, or null for "全部" or none. */
    public final String selectedClassify() {
        return ChildTypeRow.selectedName(childList);
    }
}
