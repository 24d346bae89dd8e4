/*
 * Cycles endlessly over a list: next advances an index and, after the last element, wraps back to
 * the start, reshuffling first when shuffle is set. Every method synchronizes on the queue, so
 * items can be added while another thread pulls.
 */
package com.nornelix.eiplayer.common.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class NeverEndCycleQueue<T> {

    private volatile int currentIndex;

    private final List<T> origin;

    private final boolean shuffle;

    public NeverEndCycleQueue() {
        this(new ArrayList<>(), true);
    }

    public NeverEndCycleQueue(List<T> origin, boolean shuffle) {
        this.origin = Objects.requireNonNull(origin, " origin init must not null");
        this.shuffle = shuffle;
    }

    public synchronized void add(T t) {
        if (t != null)
            origin.add(t);
    }

    /**
     * The index starts at 0 and is incremented before reading, so with [a, b, c] the calls return
     * b, c, then a after the wrap. A single element is returned without moving the index, and an
     * empty list gives null.
     */
    public synchronized T next() {
        if (origin.isEmpty()) return null;
        if (origin.size() == 1) return origin.get(0);

        currentIndex++;
        if (origin.size() > currentIndex)
            return origin.get(currentIndex);

        if (shuffle)
            Collections.shuffle(origin);

        currentIndex = 0;
        return origin.get(currentIndex);
    }

    public synchronized T getCurrent() {
        if (origin.isEmpty()) return null;
        return origin.get(currentIndex);
    }


    public synchronized boolean isNotEmpty() {
        return !origin.isEmpty();
    }

    public synchronized int size() {
        return origin == null ? 0 : origin.size();
    }

    public synchronized T get(int index) {
        return origin.get(index);
    }

    public synchronized void shuffle() {
        if (isNotEmpty()) {
            Collections.shuffle(origin);
            currentIndex = 0;
        }
    }

    public synchronized boolean contains(T t) {
        if (isNotEmpty()) return origin.contains(t);
        return false;
    }
}
