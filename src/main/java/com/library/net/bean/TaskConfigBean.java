/*
 * Ad task configuration: ad types (by flag), each with page slots (by flag), each with the
 * slot id to use per user kind (id = userType + 1 + isVip).
 */
package com.library.net.bean;

import java.io.Serializable;
import java.util.List;

public class TaskConfigBean implements Serializable {
    public int id;
    public List<AdTypeConfig> adTypeConfigList;

    public static class AdTypeConfig implements Serializable {
        public int id;
        public String flag;
        public String name;
        public List<AdPageConfig> adPageConfigList;
    }

    public static class AdPageConfig implements Serializable {
        public int id;
        public String flag;
        public String name;
        public List<UserPage> userList;
    }

    public static class UserPage implements Serializable {
        public int id;
        public int userPageId;
        public String value;
    }
}
