/*
 * One-key login SDK token; Model is the auth token handed to the SDK.
 */
package com.library.net.bean;

import java.io.Serializable;

public class TokenBack implements Serializable {
    public String Model;
}
