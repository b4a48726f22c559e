package com.fenvatix.gallery;

/**
 * Keys are kept sorted ascending in the first size slots, with values in parallel. A slot holding
 * DELETED counts as absent and is compacted only when the arrays are full.
 */
public final class LongKeyMap<E> {
    private long[] keys;
    private Object[] values;
    private int size;
    private boolean garbageNeeded = false;
    private static final Object DELETED = new Object();

    /**
     * Creates a new LongKeyMap with the default inital capacity
     */
    public LongKeyMap() {
        this(10);
    }

    /**
     * Creates a new LongKeyMap with the specified inital capacity
     */
    public LongKeyMap(int initialCapacity) {
        // Capacity is rounded up. For example, 10 becomes 40 bytes, rounds to 52, and gives 13
        // slots.
        initialCapacity = ArrayUtils.idealElementCount(initialCapacity);
        keys = new long[initialCapacity];
        values = new Object[initialCapacity];
        size = 0;
    }

    /**
     * Returns the value associated with the specified 'key', or null if none
     * has been associated.
     */
    @SuppressWarnings("unchecked")
    public E get(long key) {
        return getOrDefault(key, null);
    }

    /**
     * Returns the value associated with the specified 'key', or 'defaultValue'
     * if none has been associated.
     */
    @SuppressWarnings("unchecked")
    public E getOrDefault(long key, E defaultValue) {
        int index = binarySearch(keys, 0, size, key);
        return (index < 0 || values[index] == DELETED ? defaultValue : (E) values[index]);
    }

    /**
     * Compacts this map, eliminating DELETED values
     */
    @SuppressWarnings("unchecked")
    private void gc() {
        // Live entries shift down in their existing order, so keys stay sorted.
        int n = size;
        int o = 0;
        long[] keys = this.keys;
        Object[] values = this.values;
        for (int i = 0; i < n; i++) {
            Object value = values[i];
            if (value != DELETED) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = value;
                }
                o++;
            }
        }
        garbageNeeded = false;
        size = o;
    }

    public void put(long key, E value) {
        int index = binarySearch(keys, 0, size, key);
        if (index >= 0) {
            values[index] = value;
        } else {
            index = ~index;
            // A DELETED slot at the insertion point can take the key in place. The key fits
            // between its neighbours, so no shift is needed.
            if (index < size && values[index] == DELETED) {
                keys[index] = key;
                values[index] = value;
            } else {
                // Compaction moves entries, so the insertion point must be searched again.
                if (garbageNeeded && size >= keys.length) {
                    gc();
                    index = ~binarySearch(keys, 0, size, key);
                }
                if (size >= keys.length) {
                    // For example, when 13 slots are full, 14 × 4 = 56 bytes rounds to 116, giving
                    // 29 slots.
                    int n = ArrayUtils.idealElementCount(size + 1);
                    long[] nkeys = new long[n];
                    Object[] nvalues = new Object[n];
                    System.arraycopy(keys, 0, nkeys, 0, keys.length);
                    System.arraycopy(values, 0, nvalues, 0, values.length);
                    keys = nkeys;
                    values = nvalues;
                }
                // This opens slot index by shifting the tail right by one.
                if (size - index != 0) {
                    System.arraycopy(keys, index, keys, index + 1, size - index);
                    System.arraycopy(values, index, values, index + 1, size - index);
                }
                keys[index] = key;
                values[index] = value;
                size++;
            }
        }
    }

    /**
     * Returns the index of 'key', or the bitwise complement of the index at
     * which it would be inserted.
     */
    private static int binarySearch(long[] a, int start, int len, long key) {
        // low and high are exclusive bounds, and a[low] < key <= a[high] holds throughout. If
        // every key is smaller, the result is ~(start + len).
        int high = start + len;
        int low = start - 1;

        while (high - low > 1) {
            int guess = (high + low) / 2;

            if (a[guess] < key) {
                low = guess;
            } else {
                high = guess;
            }
        }

        if (high == start + len) {
            return ~(start + len);
        } else if (a[high] == key) {
            return high;
        } else {
            return ~high;
        }
    }

    public static final class ArrayUtils {

        /**
         * Returns the smallest 2^i − 12 (i from 4 to 31) that is at least need. For example, 40
         * gives 52. If none fits, need is returned unchanged.
         */
        public static int idealByteArraySize(int need) {
            for (int i = 4; i < 32; i++)
                if (need <= (1 << i) - 12)
                    return (1 << i) - 12;

            return need;
        }

        /**
         * Rounds an element count up so that four bytes per element fill a
         * whole allocation size.
         */
        public static int idealElementCount(int currentSize) {
            return idealByteArraySize(currentSize * 4) / 4;
        }

        private static Object[] EMPTY = new Object[0];
        private static Object[] POOL = new Object[73];

    }
}
