/*
 * A "more like this" entry; movieId is sent as text, typeId's first letter tells its kind.
 */
package com.library.net.bean;

import java.io.Serializable;

public class VideoDetailRecommendBack implements Serializable {
    public String movieId;
    public String typeId;
    public String name;
    public String cover;
    public String classify;
}
