package app.ui.titlebar;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

/**
 * Click on a row of the title bar's popup menu: hands the item to its title bar.
 */
public final class MenuItemClickListener implements View.OnClickListener {
    public final TitleBar titleBar;
    public final TitleBar.MenuItem item;
    public final int index;

    public MenuItemClickListener(TitleBar titleBar, TitleBar.MenuItem item, int index) {
        this.titleBar = titleBar;
        this.item = item;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        titleBar.onMenuItemClicked(view, item);
    }
}
