// Stand-in for an ExoPlayer 2 internal under its R8/renamed name (the library is not on the class path; the app plays through media3): called members only.
package collect;

import java.util.Collection;

public final class ListUtils {
    private ListUtils() {
    }

    public static <E> ItemList<E> copyOf(Collection<? extends E> items) {
        return new ItemList<>(items);
    }

    public static <E> java.util.List<E> toList(Collection<? extends E> items) {
        return new java.util.ArrayList<>(items);
    }

    /** Where builders come from. */
    public static final BuilderFactory factory = new BuilderFactory();

    public static final class BuilderFactory {
    }

    /** Collects elements in order, then builds an ItemList of them. */
    public static final class Builder<E> {
        private final java.util.ArrayList<E> elements = new java.util.ArrayList<>();

        public Builder<E> add(E element) {
            elements.add(element);
            return this;
        }

        public ItemList<E> build() {
            return new ItemList<>(elements);
        }
    }

    public static final Holder HOLDER = new Holder();

    /** The items converted one by one, in order. */
    public static ItemList<Object> convertAll(app.collection.Converter<?> converter, java.util.List<?> items) {
        java.util.ArrayList<Object> converted = new java.util.ArrayList<>();
        for (Object item : items) {
            converted.add(converter.convert(item));
        }
        return new ItemList<>(converted);
    }

    /** Holds the shared list helpers. */
    public static final class Holder {
    }
}
