/*
 * Keeps a list of DJXEpisodeStatus values and a model.c_2 value, each set through an overload of
 * a(...) and read back through a() or b(). It also turns the inherited d() result into a list of
 * model.f_2 items that is never null. Neither field is set or read by the list logic, so the two
 * parts work independently.
 */
package com.bytedance.sdk.djx.proguard.h

import com.bytedance.sdk.djx.model.DJXEpisodeStatus

class c_2 : com.bytedance.sdk.djx.proguard.ao.a<Any?>() {

    private var a: List<DJXEpisodeStatus>? = null
    private var b: com.bytedance.sdk.djx.model.c_2? = null

    fun a(): List<DJXEpisodeStatus>? {
        return a
    }

    fun b(): com.bytedance.sdk.djx.model.c_2? {
        return b
    }

    // Falls back to an empty list when no data is present
    fun c(): List<com.bytedance.sdk.djx.model.f_2> {
        // The inherited result is cast to a nullable list, so a null comes back as an empty list.
        // A value of any other type throws ClassCastException here.
        val list = super.d() as List<com.bytedance.sdk.djx.model.f_2>?
        return list ?: emptyList()
    }

    /**
     * c() calls super.d() rather than d(), so this override does not call itself. Callers through
     * the base type get the same non-null list.
     */
    override fun d(): Any? {
        return c()
    }

    fun a(value: List<DJXEpisodeStatus>?) {
        a = value
    }

    fun a(value: com.bytedance.sdk.djx.model.c_2?) {
        this.b = value
    }
}
