/*
 * Declares a subclass of ao.a typed to a nullable g_2, with no members of its own.
 */
package com.bytedance.sdk.djx.proguard.h

class h_2 : com.bytedance.sdk.djx.proguard.ao.a<g_2?>() {
}
