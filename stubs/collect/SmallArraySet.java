// Stand-in for AppCompat 1.6's per-app locale internals (the appcompat 1.3.1 in use has none): called members only; no delegate registers, so no app locale is known.
package collect;

import java.util.ArrayList;

/** A small set kept in an array list; ElementIterator walks it by index. */
public class SmallArraySet<E> {
    public final ArrayList<E> elements = new ArrayList<>();

    public class ElementIterator extends IndexIterator<E> {
        private int index;

        @Override
        public boolean hasNext() {
            return index < elements.size();
        }

        @Override
        public E next() {
            return elements.get(index++);
        }
    }
}
