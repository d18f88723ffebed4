/*
 * An array factory, usable as a toArray generator, that returns a new String array of the
 * requested length.
 */
package feedback.callbacks;

import java.util.function.IntFunction;

public final class StringArrayGenerator implements IntFunction {
    @Override
    public final Object apply(final int len) {
        return new String[len];
    }
}
