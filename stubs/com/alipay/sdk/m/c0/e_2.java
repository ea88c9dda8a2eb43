// Stand-in for an internal Alipay SDK task (shrunk name) that a pending-task stack runs with c().
package com.alipay.sdk.m.c0;

public interface e_2 {
    void c();
}
