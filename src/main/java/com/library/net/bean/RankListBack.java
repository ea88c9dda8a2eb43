/*
 * A ranking entry; typeId's first letter tells its kind (S short drama, N book, C comic).
 */
package com.library.net.bean;

import java.io.Serializable;

public class RankListBack implements Serializable {
    public int movieId;
    public String typeId;
    public String name;
    public String cover;
    public String hotNum;
    public int rank;
}
