/*
 * Account sign-in request: phone number and password.
 */
package com.library.net.bean;

import java.io.Serializable;

public class BaseRequestBean implements Serializable {
    public String phone;
    public String password;
}
