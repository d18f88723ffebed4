package views;

/** The media picker's view as one merged step sees it: it shows how many items are not downloaded yet. */
public interface NotDownloadedView {
    void setNotDownloadedCount(String notDownloadedCount);
}
