package app.scan;

/** Posted on the event bus when a storage scan added videos the downloads list did not know. */
public final class ScanCompletedEvent {
}
