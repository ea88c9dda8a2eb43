package com.weltatra.ztdh.app.fragment.recommend;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.library.net.bean.CheckTypeBack;

import java.util.List;

/** The row of sub-types above the drama and ranking pages, kept in each page's own list. */
final class ChildTypeRow {

    private ChildTypeRow() {
    }

    /**
     * Shows the sub-types the repository handed over. They are copied because the repository hands
     * the same objects to every page, and each page keeps its own selection.
     */
    static void show(List childList, List types, RecyclerView row) {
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
        row.getAdapter().notifyDataSetChanged();
        row.setVisibility(childList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** The tapped sub-type becomes the only selected one. */
    static void select(List childList, CheckTypeBack.ChildrenDTO.ChildrenBean child, RecyclerView row) {
        for (Object item : childList) {
            ((CheckTypeBack.ChildrenDTO.ChildrenBean) item).setSelect(item == child);
        }
        row.getAdapter().notifyDataSetChanged();
    }

    /** The selected sub-type's name, or null for "全部" or none. */
    static String selectedName(List childList) {
        for (Object item : childList) {
            CheckTypeBack.ChildrenDTO.ChildrenBean child = (CheckTypeBack.ChildrenDTO.ChildrenBean) item;
            if (child.isSelect() && !"全部".equals(child.name)) {
                return child.name;
            }
        }
        return null;
    }
}
