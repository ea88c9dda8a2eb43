/*
 * Introduction request for a title.
 */
package com.library.net.bean;

import java.io.Serializable;

public class IntroduceBodyBean implements Serializable {
    public int id;
    public String typeId;
}
