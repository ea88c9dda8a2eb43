/*
 * One agreement text (user agreement, privacy policy, ...) keyed by its flag.
 */
package com.library.net.bean;

import java.io.Serializable;

public class ProtocolBack implements Serializable {
    public int id;
    public String flag;
    public String title;
    public String content;
}
