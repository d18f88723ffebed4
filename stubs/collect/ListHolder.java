// Stand-in for an ExoPlayer 2 internal under its R8/renamed name (the library is not on the class
// path; the app plays through media3): the immutable list builder; called members only.
package collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ListHolder {
    /** An iterator over a list. */
    public interface Iter extends Iterator<Object> {
    }

    /** The iterator of the empty list. */
    public static final Iter EMPTY_ITER = new Iter() {
        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public Object next() {
            throw new java.util.NoSuchElementException();
        }
    };

    private ListHolder() {
    }

    /** Collects items into an unmodifiable ItemList. */
    public static final class Builder<E> {
        private final List<E> items = new ArrayList<>();

        public Builder<E> add(E item) {
            items.add(item);
            return this;
        }

        public ItemList<E> build() {
            return new ItemList<>(Collections.unmodifiableList(items));
        }
    }
}
