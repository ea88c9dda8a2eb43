/*
 * A recommend tab: its id and title.
 */
package com.library.net.bean;

import java.io.Serializable;

public class RecommendListBack implements Serializable {
    public int id;
    public String title;
}
