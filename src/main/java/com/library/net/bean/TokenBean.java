/*
 * Request for a one-key login SDK token for this package.
 */
package com.library.net.bean;

import java.io.Serializable;

public class TokenBean implements Serializable {
    public String platform;
    public String packageName;
    public String packageSign;
    public String schemeCode;
    public int durationSeconds;
}
