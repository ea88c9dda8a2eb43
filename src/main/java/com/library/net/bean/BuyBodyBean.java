/*
 * Request to unlock an episode (or the whole series) of a short drama with a payment method.
 */
package com.library.net.bean;

import java.io.Serializable;

public class BuyBodyBean implements Serializable {
    public int shortId;
    public String episodeIndex;
    public boolean allUnlock;
    public String payTypeEnum;
}
