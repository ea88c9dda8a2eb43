/*
 * Like (action 1) or unlike (action 0) a title's episode.
 */
package com.library.net.bean;

import java.io.Serializable;

public class PraiseRequestBean implements Serializable {
    public int id;
    public String typeId;
    public int source;
    public int episodeIndex;
    public int action;
}
