/*
 * Visitor sign-in answer: the new visitor account's id and its header token.
 */
package com.library.net.bean;

import java.io.Serializable;

public class VisitorBack implements Serializable {
    public int id;
    public String token;

    @Override
    public String toString() {
        return "VisitorBack{id=" + id + ", token=" + token + "}";
    }
}
