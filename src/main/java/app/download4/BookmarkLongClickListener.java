/*
 * Listens for long presses on behalf of a settings action item and returns false. Because it
 * returns false, the long press is not consumed and other handling can proceed.
 */
package app.download4;

import android.view.View;

public final class BookmarkLongClickListener implements View.OnLongClickListener {
    public final SettingItemBinder.ActionItem target;

    public BookmarkLongClickListener(SettingItemBinder.ActionItem target) {
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.target.getClass();
        return false;
    }
}
