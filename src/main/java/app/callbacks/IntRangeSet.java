/*
 * Immutable value object built from a Builder's integer set, with a shared DEFAULT instance
 * holding 1 and 5; equality compares only the sets.
 */
package app.callbacks;

import java.util.Objects;

public final class IntRangeSet {
    public static final IntRangeSet DEFAULT;
    public final com.google.common.collect.ImmutableSet<Integer> values;

    static {
        Builder builder = new Builder();
        builder.values = com.google.common.collect.ImmutableSet.of(1, 5);
        DEFAULT = new IntRangeSet(builder);
    }

    public IntRangeSet(Builder builder) {
        this.values = builder.values;
    }

    public static final class Builder {
        public com.google.common.collect.ImmutableSet<Integer> values;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof IntRangeSet) {
            IntRangeSet other = (IntRangeSet) object;
            return this.values.equals(other.values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Only values varies here, because every other argument is a constant, so two instances
        // with equal sets also hash alike.
        return Objects.hash(this.values, null, null, Boolean.TRUE, Boolean.TRUE, Boolean.TRUE, Boolean.TRUE, Boolean.TRUE);
    }
}
