/*
 * Caches values in two tiers: up to 10 recently used entries held strongly in an access-ordered
 * LruMap, and a weak reference per key. The weak reference lets a value evicted from the LRU still
 * be returned until the garbage collector clears it. put, get and clear are synchronized, and put
 * and get first drain the reference queue to remove entries whose values were collected.
 */
package com.fenvatix.net.cache;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 使用LRU机制的强/弱引用对象cache
 * 弱引用可能会被GC（新生代/年老代）
 */
public class RecyclingLruCache<K, V> implements Externalizable {
    private final HashMap<K, V> strongCache;

    private final HashMap<K, WeakValueRef<K, V>> weakRefs = new HashMap<K, WeakValueRef<K, V>>();
    private ReferenceQueue<V> refQueue = new ReferenceQueue<V>();
    private Recycler<K, V> recycler;

    /**
     * Capacities above 10 are capped at 10 strong entries, so 50 gives 10 and 4 gives 4. The weak
     * tier has no size limit.
     */
    public RecyclingLruCache(int maxCapacity) {
        int maxStrongRef = maxCapacity <= 10 ? maxCapacity : 10;
        strongCache = new LruMap(this, 16, 0.75f, true, maxStrongRef);
    }

    public void setRecycler(Recycler<K, V> recycler) {
        this.recycler = recycler;
    }

    private void recycleEntry(K k, V v) {
        if (recycler != null && v != null)
            recycler.recycle(k, v);
    }

    @SuppressWarnings("unchecked")
    private void drainQueue() {
        for (WeakValueRef<K, V> ref = (WeakValueRef<K, V>) refQueue.poll(); ref != null;
             ref = (WeakValueRef<K, V>) refQueue.poll()) {
            // Removes the key only if the map still holds this exact reference, so a newer put
            // under the same key is kept.
            if (weakRefs.get(ref.key) == ref)
                weakRefs.remove(ref.key);
            recycleEntry(ref.key, ref.get());
        }
    }

    public synchronized V put(K k, V v) {
        drainQueue();

        strongCache.put(k, v);

        // The return is the value previously held for the key, or null if there was none or it was
        // collected.
        WeakValueRef<K, V> r = weakRefs.put(k, new WeakValueRef<K, V>(k, v, refQueue));
        return r == null ? null : r.get();
    }

    /**
     * Checks the strong tier first, then the weak tier.
     */
    public synchronized V get(K k) {
        drainQueue();
        V v = strongCache.get(k);
        if (v == null) {
            WeakValueRef<K, V> r = weakRefs.get(k);
            v = r == null ? null : r.get();
        }
        return v;
    }

    /**
     * A value held in both tiers reaches the recycler from each; BitmapRecycler ignores a bitmap
     * that is already recycled.
     */
    public synchronized void clear() {
        if (strongCache.size() > 0) {
            for (Map.Entry<K, V> entry : strongCache.entrySet()) {
                recycleEntry(entry.getKey(), entry.getValue());
            }
        }
        strongCache.clear();

        if (weakRefs.size() > 0) {
            for (Map.Entry<K, WeakValueRef<K, V>> entry : weakRefs.entrySet()) {
                WeakValueRef<K, V> value = entry.getValue();
                if (value != null) {
                    recycleEntry(value.key, value.get());
                }
            }
        }
        weakRefs.clear();
        // A fresh queue means references from the cleared entries are never drained later.
        refQueue = new ReferenceQueue<V>();
    }

    /**
     * Keeps the key, so a reference polled from the queue can find its map entry.
     */
    private static class WeakValueRef<K, V> extends WeakReference<V> {
        K key;

        public WeakValueRef(K key, V value, ReferenceQueue<V> queue) {
            super(value, queue);
            this.key = key;
        }
    }

    public interface Recycler<K, V> {
        void recycle(K key, V value);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    }
}
