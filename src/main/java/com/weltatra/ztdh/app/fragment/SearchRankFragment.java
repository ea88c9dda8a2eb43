package com.weltatra.ztdh.app.fragment;

import com.weltatra.ztdh.app.databinding.FmHomeotherBinding;

/**
 * A ranking list of all kinds on board "index" (2, the most searched, by default); a tap opens
 * the item the way its typeId says.
 */
public class SearchRankFragment extends RankListPage<FmHomeotherBinding> {

    public SearchRankFragment() {
        rankType = "";
        board = 2;
    }

    @Override
    public void initHeadView() {
        super.initHeadView();
        adapter.setOnItemClickListener(new com.google.android.material.navigation.b(this, 18));
    }

    @Override
    public int reloadKind() {
        return 16;
    }
}
