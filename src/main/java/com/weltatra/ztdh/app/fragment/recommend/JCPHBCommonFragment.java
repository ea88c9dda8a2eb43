package com.weltatra.ztdh.app.fragment.recommend;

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
    @Override
    public final String classify() {
        return ChildTypeRow.selectedName(childList);
    }
}
