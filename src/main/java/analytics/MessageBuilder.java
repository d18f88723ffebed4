package analytics;

public final class MessageBuilder {
    /**
     * A builder holding the parts one after the other.
     */
    public static StringBuilder buildMessage(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
