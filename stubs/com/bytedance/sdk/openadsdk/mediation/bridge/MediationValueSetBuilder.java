// Stand-in for the GroMore mediation SDK's MediationValueSetBuilder: collects keyed values into a
// ValueSet passed through a Caller.
package com.bytedance.sdk.openadsdk.mediation.bridge;

import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.HashMap;
import java.util.Map;

public final class MediationValueSetBuilder {

    private final Map<Integer, Object> values = new HashMap<>();

    private MediationValueSetBuilder() {
    }

    public static MediationValueSetBuilder create() {
        return new MediationValueSetBuilder();
    }

    public MediationValueSetBuilder add(int key, Object value) {
        values.put(key, value);
        return this;
    }

    public MediationValueSetBuilder add(int key, int value) {
        values.put(key, value);
        return this;
    }

    public MediationValueSetBuilder add(int key, long value) {
        values.put(key, value);
        return this;
    }

    public MediationValueSetBuilder add(int key, String value) {
        values.put(key, value);
        return this;
    }

    public ValueSet build() {
        return new ValueSet(values);
    }
}
