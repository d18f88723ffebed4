package search;

/**
 * Hears the home screen's search box. Its listeners implement it under one of the names the code
 * uses for each event (onSearchEngineChanged / refreshSearchEngine / onEngineChanged, and
 * onSearchBoxClicked / openUrlEdit); each name hands on to the next.
 */
public interface SearchEnginCallback {
    default void onEngineChanged() {
        onSearchEngineChanged();
    }

    default void onSearchEngineChanged() {
        refreshSearchEngine();
    }

    default void refreshSearchEngine() {
    }

    default void onSearchBoxClicked() {
        openUrlEdit();
    }

    default void openUrlEdit() {
    }
}
