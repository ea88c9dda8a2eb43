/*
 * Report of a finished welfare ad task.
 */
package com.library.net.bean;

import java.io.Serializable;

public class FinishWatchAdBean implements Serializable {
    public String adId;
}
