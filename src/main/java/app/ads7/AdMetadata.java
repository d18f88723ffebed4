/*
 * Immutable record of one ad's type, URL, markup, network and priority, each set once in the
 * constructor.
 */
package app.ads7;

public final class AdMetadata {
    public final String type;
    public final String url;
    public final String markup;
    public final String network;
    /**
     * Boxed Integer, so this can be null.
     */
    public final Integer priority;

    public AdMetadata(String type, String url, String markup, String network, Integer priority) {
        this.type = type;
        this.url = url;
        this.markup = markup;
        this.network = network;
        this.priority = priority;
    }
}
