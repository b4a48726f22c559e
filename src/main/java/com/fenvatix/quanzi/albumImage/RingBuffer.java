/*
 * Fixed-capacity circular array whose logical order starts at head: push fills slots by advancing
 * tail, while advance and retreat rotate head and tail together so the same items are re-addressed
 * without moving them. get(i) maps logical index i to slot (head + i) % capacity.
 */
package com.fenvatix.quanzi.albumImage;

/**
 * 采用循环数组来循环处理图片, RingBuffer
 */

public class RingBuffer<T> {

    private T[] items;
    private int head;
    private int tail;
    private int capacity;    //容量

    public RingBuffer (int size) {
        this.head = 0;
        this.tail = -1;
        this.capacity = size;
        items = (T[]) new Object[size];
    }

    public void push(T item) {
        this.tail = (this.tail + 1) % this.capacity;
        this.items[tail] = item;
    }

    public void advance() {
        this.head = (this.head + 1) % this.capacity;
        this.tail = (this.tail + 1) % this.capacity;
    }

    public void retreat() {

        if (this.tail - 1 == -1) {
            this.tail = this.capacity - 1;
        } else {
            this.tail = (this.tail - 1) % this.capacity;
        }

        if (this.head - 1 == -1) {
            this.head = this.capacity - 1;
        } else {
            this.head = (this.head - 1) % this.capacity;
        }

    }

    public T getFirst() {
        return this.items[head];
    }

    /**
     * Picks the slot halfway from head to tail going forward; with capacity 3, head 2 and tail 1
     * it is slot (2 + 1) % 3 = 0.
     */
    public T getMiddle() {
        return this.items[(head + ((tail - head + capacity) % capacity) / 2) % capacity];
    }

    public T getLast() {
        return this.items[tail];
    }

    public T get(int index) {
        if (index < 0 || index > this.capacity - 1) {
            throw new IllegalArgumentException("the required child index is out of the bound ---> from RenRenChildManager!");
        } else {
            return this.items[(this.head + index) % this.capacity];
        }
    }

}
