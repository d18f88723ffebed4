/*
 * Click handler that empties the URL field of the given BookmarkEditFragment.
 */
package app.browser;

import android.view.View;

public final class ClearUrlListener implements View.OnClickListener {

    public final BookmarkEditFragment holder;

    public ClearUrlListener(BookmarkEditFragment holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        holder.urlEdit.setText("");
    }
}
