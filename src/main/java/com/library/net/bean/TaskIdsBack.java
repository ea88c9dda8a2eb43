/*
 * Ad slot ids by group flag (e.g. "OPEN") and key (e.g. "OPEN_AD_ID"), with the picture
 * campaigns of each key where the group is a picture-ad set.
 */
package com.library.net.bean;

import java.io.Serializable;
import java.util.List;

public class TaskIdsBack implements Serializable {
    public List<IdGroup> groups;

    public static class IdGroup implements Serializable {
        public int id;
        public String flag;
        public String name;
        public List<IdEntry> entries;
    }

    public static class IdEntry implements Serializable {
        public int id;
        public String flag;
        public String value;
        public List<PicParamsBean> pics;
    }
}
