/*
 * A picture ad campaign for one page slot and user kind; ad holds the image, the link it opens
 * (params) and the id reported when it is watched.
 */
package com.library.net.bean;

import java.io.Serializable;

public class PicParamsBean implements Serializable {
    public int id;
    public String flag;
    public int userType;
    public Ad ad;

    public static class Ad implements Serializable {
        public int id;
        public String name;
        public String url;
        public String params;
    }
}
