/*
 * Shows an edit/delete popup menu for a navigation shortcut on long press, placed at the screen
 * point where the press began. The coordinates come from tapCount and dragCount on the view
 * holder, which NavigationShortcutTouchListener fills on each press down, so that listener must be
 * attached for the menu to appear at the touch point. The popup carries a WebTabHolder that pairs
 * the tab callback with the pressed link for the menu actions.
 */
package app.home.listeners;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.browser.WebTabHolder;
import app.browser.TabCallbackAdapter;
import app.download.model.LinkInfo;
import app.home.MediaItem;
import app.player.PopupDeleteClickListener;
import app.popup.DialogPopupWindow;
import app.popup.PopupClickListener;
import app.popup.PopupDismissListener;
import app.home.viewholder.NavigationShortcutListener;

import com.drasavik.main.business.home.view.NavigationShortcutLayout;

import pdownloader.social.media.saver.video.downloader.R;

public final class NavigationShortcutLongClickListener implements View.OnLongClickListener {
    public final NavigationShortcutLayout.ShortcutAdapter.ShortcutViewHolder holder;
    public final LinkInfo item;

    public NavigationShortcutLongClickListener(NavigationShortcutLayout.ShortcutAdapter.ShortcutViewHolder holder, LinkInfo item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        NavigationShortcutLayout.ShortcutAdapter.ShortcutViewHolder viewHolder2 = this.holder;
        NavigationShortcutLayout.NavigationCallback callback = viewHolder2.adapter.callback;
        if (callback != null) {
            // These hold the raw screen X and Y of the last press down, written by
            // NavigationShortcutTouchListener.
            int x = viewHolder2.tapCount;
            int y = viewHolder2.dragCount;
            MediaItem listener = ((NavigationShortcutListener) callback).holder;
            if (listener != null) {
                // The holder must be a TabCallbackAdapter; any other MediaItem throws
                // ClassCastException.
                TabCallbackAdapter tabCallback = (TabCallbackAdapter) listener;
                Fragment fragment = tabCallback.tabFragment;
                Context context = fragment.requireContext();
                DialogPopupWindow popup = new DialogPopupWindow(context);
                if (context != null) {
                    View contentView = LayoutInflater.from(context)
                            .inflate(R.layout.view_popup_website_shortcut_operate_menu, null);
                    popup.setContentView(contentView);
                    // Width and height of -2 mean wrap content, so the popup sizes itself to the
                    // inflated menu.
                    popup.setWidth(-2);
                    popup.setHeight(-2);
                    popup.setFocusable(true);
                    popup.setTouchable(true);
                    popup.setOutsideTouchable(true);
                    // A background is set together with outside-touchable so that a tap outside
                    // the popup closes it.
                    popup.setBackgroundDrawable(new ColorDrawable());
                    popup.setOnDismissListener(new PopupDismissListener(popup));
                    View editLayout = (LinearLayout) contentView.findViewById(R.id.edit_layout);
                    View deleteLayout = (LinearLayout) contentView.findViewById(R.id.delete_layout);
                    // The edit row gets action 0 and the delete row action 1, and the delete row
                    // uses its own listener class.
                    editLayout.setOnClickListener(new PopupClickListener(popup, 0));
                    deleteLayout.setOnClickListener(new PopupDeleteClickListener(popup, 1));
                }
                // The item is attached before showing, so both rows can reach the tab callback and
                // the link when clicked.
                popup.item = new WebTabHolder(tabCallback, this.item);
                // Gravity 0 puts the popup's top-left corner at the raw press point, anchored to
                // the fragment's window.
                popup.showAtLocation(fragment.getView(), 0, x, y);
            }
        }
        // Returning true consumes the long press, so no click is fired after it.
        return true;
    }
}
