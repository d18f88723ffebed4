// Stand-in for Guava's immutable list as the ad SDKs' media3 forks carry it (R8-renamed; not rebuilt): called members only.
package ck;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ListUtils {
    public static final EmptyIterator EMPTY_ITERATOR = new EmptyIterator();

    private ListUtils() {
    }

    /** An iterator over nothing. */
    public static final class EmptyIterator implements Iterator<Object> {
        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public Object next() {
            throw new NoSuchElementException();
        }
    }

    /** Collects elements in order, then builds an ItemList of them. */
    public static final class Builder<E> {
        private final ArrayList<E> elements = new ArrayList<>();

        public Builder<E> add(E element) {
            elements.add(element);
            return this;
        }

        public ItemList<E> build() {
            return new ItemList<>(elements);
        }
    }
}
