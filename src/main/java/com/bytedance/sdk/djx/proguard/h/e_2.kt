/*
 * Declares a subclass of ao.a typed to a nullable map, with no members of its own.
 */
package com.bytedance.sdk.djx.proguard.h

class e_2 : com.bytedance.sdk.djx.proguard.ao.a<Map<Any, Any?>?>() {

}
