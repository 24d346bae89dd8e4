package com.nornelix.eiplayer.base.utils;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * 集合判空工具，以及随机取用列表 RandomList。
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * True for a null or empty collection.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * 随机取用列表：next() 以随机顺序返回元素，一轮内每个元素只出现一次，全部取完后开始新的一轮，
     * 且新一轮的第一个不会与上一轮的最后一个相同（元素多于一个时）。
     * So replies drawn from it vary and no text is repeated before every other one was used.
     * Safe to use from several threads: add, next and the reads are synchronized, and iteration
     * walks a copy.
     */
    public static class RandomList<T> extends AbstractCollection<T> {

        private final List<T> items = new ArrayList<>();
        /** Indices into items not drawn yet in the current round. */
        private final List<Integer> pending = new ArrayList<>();
        private final Random random = new Random();
        private int lastIndex = -1;

        /**
         * Adds the element; it joins the current round, so it can come up before the round ends.
         */
        @Override
        public synchronized boolean add(T t) {
            items.add(t);
            pending.add(items.size() - 1);
            return true;
        }

        /**
         * The next element in random order, or null when the list is empty.
         */
        public synchronized T next() {
            if (items.isEmpty()) {
                return null;
            }
            int pick;
            if (pending.isEmpty()) {
                // 新一轮：所有元素重新参与
                for (int i = 0; i < items.size(); i++) {
                    pending.add(i);
                }
                int lastPos = pending.indexOf(lastIndex);
                if (lastPos >= 0 && pending.size() > 1) {
                    // 避免与上一轮最后一个连续重复：在其余位置中随机
                    pick = random.nextInt(pending.size() - 1);
                    if (pick >= lastPos) {
                        pick++;
                    }
                } else {
                    pick = random.nextInt(pending.size());
                }
            } else {
                pick = random.nextInt(pending.size());
            }
            int index = pending.remove(pick);
            lastIndex = index;
            return items.get(index);
        }

        @Override
        public synchronized int size() {
            return items.size();
        }

        @Override
        public synchronized boolean isEmpty() {
            return items.isEmpty();
        }

        @Override
        public synchronized boolean contains(Object o) {
            return items.contains(o);
        }

        /**
         * Iterates over a copy, in insertion order; it does not draw.
         */
        @Override
        public Iterator<T> iterator() {
            List<T> copy;
            synchronized (this) {
                copy = new ArrayList<>(items);
            }
            return Collections.unmodifiableList(copy).iterator();
        }
    }
}
