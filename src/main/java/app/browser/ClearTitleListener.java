/*
 * Click handler that empties the name field of the given BookmarkEditFragment.
 */
package app.browser;

import android.view.View;

public final class ClearTitleListener implements View.OnClickListener {

    public final BookmarkEditFragment holder;

    public ClearTitleListener(BookmarkEditFragment holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        holder.nameEdit.setText("");
    }
}
