package search;

/**
 * Hears the home screen's search box.
 */
public interface SearchEnginCallback {
    void onSearchEngineChanged();

    void onSearchBoxClicked();
}
