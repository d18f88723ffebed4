/*
 * Passes a fixed String to whatever Consumer it is applied to, so that consumer receives the text
 * captured at construction.
 */
package feedback.callbacks;

import java.util.function.Consumer;

public final class StringConsumerAdapter implements Consumer {

    public final String text;

    public StringConsumerAdapter(final String text) {
        this.text = text;
    }

    @Override
    public final void accept(final Object obj) {
        final Consumer<String> consumer = (Consumer<String>) obj;
        consumer.accept(text);
    }
}
