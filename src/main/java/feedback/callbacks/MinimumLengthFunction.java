/*
 * Feedback-text predicate: true once the Editable holds at least 10 characters, so a text of 9
 * characters gives false.
 */
package feedback.callbacks;

import android.text.Editable;

import java.util.function.Function;

public final class MinimumLengthFunction implements Function {
    @Override
    public final Object apply(final Object obj) {
        final Editable editable = (Editable) obj;
        return editable.length() >= 10;
    }
}
