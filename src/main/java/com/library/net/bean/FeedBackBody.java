/*
 * Feedback: text, contact phone and an uploaded image address.
 */
package com.library.net.bean;

import java.io.Serializable;

public class FeedBackBody implements Serializable {
    public String content;
    public String phone;
    public String img;
}
