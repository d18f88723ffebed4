/*
 * Click handler for a title bar search box: each click replaces the box's edit text content with
 * nothing and leaves focus and keyboard state as they were.
 */
package app.ui.titlebar;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

/**
 * Clears the search text input.
 */
public final class ClearTextClickListener implements View.OnClickListener {

    public final TitleBar titleBar;
    public final TitleBar.SearchBox searchItem;

    public ClearTextClickListener(TitleBar titleBar, TitleBar.SearchBox searchItem) {
        this.titleBar = titleBar;
        this.searchItem = searchItem;
    }

    @Override
    public void onClick(View view) {
        searchItem.editText.setText(null);
    }
}
