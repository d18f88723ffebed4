// Stand-in for Guava's immutable list as the ad SDKs' media3 forks carry it (R8-renamed; not rebuilt): called members only.
package ck;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** A list that does not change once built. */
public class ItemList<E> extends AbstractList<E> {
    private final List<E> elements;

    public ItemList(List<E> elements) {
        this.elements = new ArrayList<>(elements);
    }

    @Override
    public E get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }
}
