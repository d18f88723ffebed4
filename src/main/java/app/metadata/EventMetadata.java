package app.metadata;

/** What an ad web view's event carries besides its command and data (named by EventListener). */
public final class EventMetadata {
}
