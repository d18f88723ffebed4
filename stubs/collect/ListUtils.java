// Stand-in for an ExoPlayer 2 internal under its R8/renamed name (the library is not on the class path; the app plays through media3): called members only.
package collect;

import java.util.Collection;

public final class ListUtils {
    private ListUtils() {
    }

    public static <E> ItemList<E> copyOf(Collection<? extends E> items) {
        return new ItemList<>(items);
    }
}
