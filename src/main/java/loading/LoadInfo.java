package loading;

/** What a media load event reports (its source and amounts), as a source event hands it on. */
public final class LoadInfo {
}
