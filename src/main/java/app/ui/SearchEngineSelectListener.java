/*
 * Applies an engine name picked in the popup to the search layout. It stores the name, saves it
 * under the search_engine preference, refreshes the icon, then notifies the layout's callback if
 * one is set.
 */
package app.ui;

import com.drasavik.main.ui.view.SearchEnginLayout;

import app.search.EngineSelectListener;
import search.SearchEnginCallback;
import app.settings2.AppPrefs;

public final class SearchEngineSelectListener implements EngineSelectListener {
    public final SearchEnginLayout layout;

    public SearchEngineSelectListener(SearchEnginLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onEngineSelected(String engine) {
        SearchEnginLayout searchLayout = layout;
        searchLayout.selectedEngine = engine;
        // Saving comes before the callback, so a callback that reads the preference sees the new
        // engine.
        AppPrefs.INSTANCE.setString(searchLayout.getContext(), "search_engine", searchLayout.selectedEngine);
        searchLayout.updateEngineIcon();
        SearchEnginCallback callback = searchLayout.searchEngineCallback;
        if (callback != null) callback.onEngineChanged();
    }
}
