/*
 * Paged list request: 1-based page number, page size and a filter condition.
 */
package com.library.net.bean;

import java.io.Serializable;

public class BasePageBean implements Serializable {
    public int pageNum;
    public int pageSize;
    public ConditionBean condition;

    public static class ConditionBean implements Serializable {
        public int mode;
        public String typeId;
        public String keyword;
    }
}
