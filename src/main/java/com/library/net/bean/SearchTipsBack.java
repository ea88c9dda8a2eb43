/*
 * A search suggestion.
 */
package com.library.net.bean;

import java.io.Serializable;

/**
 * Plain fields with no equals, so two identical suggestions remain distinct objects.
 */
public class SearchTipsBack implements Serializable {
    public int id;
    public String value;
    public String typeId;
}
