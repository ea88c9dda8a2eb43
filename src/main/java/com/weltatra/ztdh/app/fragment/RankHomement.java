package com.weltatra.ztdh.app.fragment;

import com.weltatra.ztdh.app.databinding.FmHomeotherBinding;

/** The short-drama ranking on board "index" (0 most collected); a tap opens the item. */
public class RankHomement extends RankListPage<FmHomeotherBinding> {

    @Override
    public int reloadKind() {
        return 14;
    }
}
