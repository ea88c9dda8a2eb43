/*
 * A hot search word.
 */
package com.library.net.bean;

import java.io.Serializable;

public class HotSearchBack implements Serializable {
    public int id;
    public String value;
}
