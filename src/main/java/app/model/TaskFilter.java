package app.model;

/** The downloaded list's filter: words in the name, the page it came from, type and read state. */
public final class TaskFilter {
    public enum MediaType {
        All, Video, Image, Other
    }

    public enum ReadState {
        All, Read, Unread
    }

    public String keyword;
    public String referrer;
    public MediaType mediaType = MediaType.All;
    public ReadState readState = ReadState.All;
}
