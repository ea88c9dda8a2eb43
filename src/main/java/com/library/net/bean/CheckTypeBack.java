/*
 * Catalogue filter tree: a top category with filter groups (ChildrenDTO, e.g. "类型") and their
 * values (ChildrenBean); select marks the chosen entry in the filter bars.
 */
package com.library.net.bean;

import java.io.Serializable;
import java.util.List;

public class CheckTypeBack implements Serializable {
    public int id;
    public String name;
    public int parentId;
    public List<ChildrenDTO> children;
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public static class ChildrenDTO implements Serializable {
        public int id;
        public String name;
        public int parentId;
        public List<ChildrenBean> children;

        public static class ChildrenBean implements Serializable {
            public int id;
            public String name;
            public int parentId;
            private boolean select;

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
