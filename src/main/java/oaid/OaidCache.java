package oaid;

import java.util.LinkedHashMap;

/** Recent OAID lookups by source, at most maxSize of them; the oldest goes first. */
public final class OaidCache {
    public final int maxSize;
    public int hits;
    public final LinkedHashMap<String, OaidResult> entries = new LinkedHashMap<>();

    public OaidCache(int maxSize, int hits) {
        this.maxSize = maxSize;
        this.hits = hits;
    }
}
