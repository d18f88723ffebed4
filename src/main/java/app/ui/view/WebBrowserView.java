package app.ui.view;

public interface WebBrowserView {
    void scrollToPosition(int position);

    /**
     * A media result of the page went; the value is the page's address.
     */
    void onBottomDialogResult(String pageUrl);
}
