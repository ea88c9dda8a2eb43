// Stand-in for the Pangle drama SDK's DJXDrama: one drama series as the SDK describes it.
package com.bytedance.sdk.djx.model;

public class DJXDrama {
    public long id;
    public String title;
    public String coverImage;
    public String type;
    public String desc;
    public int total;
    public int index;
    public int status;

    @Override
    public String toString() {
        return "DJXDrama{id=" + id + ", title='" + title + "', total=" + total + ", index=" + index + "}";
    }
}
