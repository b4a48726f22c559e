/*
 * A LinkedHashMap that drops its eldest entry once a put leaves it holding more than maxEntries.
 * It is built with accessOrder true, so eldest means least recently accessed. Dropped entries
 * bypass the owner's recycler.
 */
package com.fenvatix.net.cache;

import java.util.LinkedHashMap;
import java.util.Map;

class LruMap extends LinkedHashMap {
    final RecyclingLruCache owner;

    final int maxEntries;

    LruMap(RecyclingLruCache owner, int initialCapacity, float loadFactor,
            boolean accessOrder, int maxEntries) {
        super(initialCapacity, loadFactor, accessOrder);
        this.owner = owner;
        this.maxEntries = maxEntries;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean removeEldestEntry(Map.Entry eldest) {
        boolean moreThanThreshold = size() > maxEntries;
        return moreThanThreshold;
    }
}
