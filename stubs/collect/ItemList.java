// Stand-in for an ExoPlayer 2 internal under its R8/renamed name (the library is not on the class path; the app plays through media3): called members only.
package collect;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** An unmodifiable list. */
public final class ItemList<E> extends AbstractList<E> {
    public static final ItemList DEFAULT = new ItemList<>(new ArrayList<>());
    private final List<E> items;

    ItemList(Collection<? extends E> items) {
        this.items = new ArrayList<>(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
