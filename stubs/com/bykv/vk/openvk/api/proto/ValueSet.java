// Stand-in for the bykv proto ValueSet used by the GroMore mediation SDK: keyed event values.
package com.bykv.vk.openvk.api.proto;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ValueSet {

    private final Map<Integer, Object> values;

    public ValueSet(Map<Integer, Object> values) {
        this.values = Collections.unmodifiableMap(new HashMap<>(values));
    }
}
