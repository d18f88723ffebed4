/*
 * Records the screen position of each press down on a shortcut in its view holder, where the
 * long-press listener reads it to place its popup.
 */
package app.home.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.drasavik.main.business.home.view.NavigationShortcutLayout;

public final class NavigationShortcutTouchListener implements View.OnTouchListener {
    public final NavigationShortcutLayout.ShortcutAdapter.ShortcutViewHolder holder;

    public NavigationShortcutTouchListener(NavigationShortcutLayout.ShortcutAdapter.ShortcutViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        NavigationShortcutLayout.ShortcutAdapter.ShortcutViewHolder viewHolder = this.holder;
        viewHolder.getClass();
        // Remember where the press started so a long-press menu can be shown there
        if (motionEvent.getAction() == 0) {
            // Raw coordinates are screen-relative, which matches how the long-press listener
            // positions the popup.
            viewHolder.tapCount = (int) motionEvent.getRawX();
            viewHolder.dragCount = (int) motionEvent.getRawY();
        }
        // Returning false leaves the event unconsumed, so click and long-click handling still run.
        return false;
    }
}
