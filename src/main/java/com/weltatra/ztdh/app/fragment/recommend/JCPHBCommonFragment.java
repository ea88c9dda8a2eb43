package com.weltatra.ztdh.app.fragment.recommend;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.net.bean.CheckTypeBack;
import com.weltatra.ztdh.app.adapter.ChildTypeAdapter;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.databinding.FmHomeotherBinding;
import com.weltatra.ztdh.app.fragment.RankListPage;

import app.task.PhbLoadTask;
import holder.JCPHBHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * One ranking board of JCPHBFragment: board "index" of the short dramas of the selected sub-type
 * (the row above, fetched once), filled from the backend; a tap opens the item.
 */
public class JCPHBCommonFragment extends RankListPage<FmHomeotherBinding> {

    public boolean needRefresh = true;
    public final List childList = new ArrayList();
    public ChildTypeAdapter childAdapter;
    public String name;

    @Override
    public void initHeadView() {
        super.initHeadView();
        name = getArguments() == null ? null : getArguments().getString("name");
        childAdapter = new ChildTypeAdapter(childList);
        binding.rvChild.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        binding.rvChild.setAdapter(childAdapter);
        childAdapter.setOnItemClickListener(new com.google.android.material.navigation.b(new JCPHBHolder(this), 23));
    }

    @Override
    public int reloadKind() {
        return 23;
    }

    @Override
    public void loadData() {
        if (needRefresh) {
            RepositoryHolder.repository.loadCheckTypes(new PhbLoadTask(this));
            return;
        }
        super.loadData();
    }

    /**
     * The sub-types the repository handed over, shown as the row above the list. They are copied
     * because the repository hands the same objects to every page, and each page keeps its own
     * selection.
     */
    public final void showChildTypes(List types) {
        childList.clear();
        if (types != null) {
            for (Object item : types) {
                CheckTypeBack.ChildrenDTO.ChildrenBean type = (CheckTypeBack.ChildrenDTO.ChildrenBean) item;
                CheckTypeBack.ChildrenDTO.ChildrenBean copy = new CheckTypeBack.ChildrenDTO.ChildrenBean();
                copy.id = type.id;
                copy.name = type.name;
                copy.parentId = type.parentId;
                copy.setSelect(type.isSelect());
                childList.add(copy);
            }
        }
        childAdapter.notifyDataSetChanged();
        binding.rvChild.setVisibility(childList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** The tapped sub-type becomes the only selected one and the list starts over with it. */
    public final void onChildSelected(CheckTypeBack.ChildrenDTO.ChildrenBean child) {
        for (Object item : childList) {
            ((CheckTypeBack.ChildrenDTO.ChildrenBean) item).setSelect(item == child);
        }
        childAdapter.notifyDataSetChanged();
        pageIndex = 1;
        loadData();
    }

    /** The selected sub-type's name, or null for "全部" or none. */
    @Override
    public final String classify() {
        for (Object item : childList) {
            CheckTypeBack.ChildrenDTO.ChildrenBean child = (CheckTypeBack.ChildrenDTO.ChildrenBean) item;
            if (child.isSelect() && !"全部".equals(child.name)) {
                return child.name;
            }
        }
        return null;
    }
}
