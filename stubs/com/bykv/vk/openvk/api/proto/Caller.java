// Stand-in for the bykv proto Caller used by the GroMore mediation SDK: one call with an event id
// and its values.
package com.bykv.vk.openvk.api.proto;

public interface Caller {
    <T> T call(int id, ValueSet values, Class<T> resultType);
}
