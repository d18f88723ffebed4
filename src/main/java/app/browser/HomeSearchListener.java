/*
 * Connects the home search box to HomeFragment. A search engine change redraws the whole home
 * list. A tap on the search box opens the URL-edit screen through the fragment's browser launcher,
 * with an extra marking that it came from home.
 */
package app.browser;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.main.ui.activity.WebBrowserEditUrlActivity;

import search.SearchEnginCallback;

public final class HomeSearchListener implements SearchEnginCallback {

    public final HomeFragment fragment;

    public HomeSearchListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSearchEngineChanged() {
        RecyclerView.Adapter<?> adapter = this.fragment.adapter;
        // adapter is null before the view is built and after onDestroy.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onSearchBoxClicked() {
        Intent intent = new Intent(this.fragment.getContext(), WebBrowserEditUrlActivity.class);
        intent.putExtra("is_from_home", true);
        this.fragment.browserLauncher.launch(intent, null);
    }
}
