/*
 * Click handler whose kind selects the target type: 0 dismisses a PlaySpeedPopupView, and any
 * other value handles a tap on a BookmarkAdapter2 row. The target must match the kind or the cast
 * throws. For a row tap, the holder's current adapter position picks the ShortcutItem, and the
 * adapter's selectMode decides between toggling the row and returning its url.
 */
package app.player.ui2;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import app.model.ShortcutItem;
import app.listeners.BookmarksActivityHolder;
import app.download4.BookmarkAdapter2;

public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DispatchClickListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0: {
                ((PlaySpeedPopupView) target).dismiss();
                break;
            }
            default: {
                final BookmarkAdapter2.BookmarkViewHolder holder = (BookmarkAdapter2.BookmarkViewHolder) target;
                final BookmarkAdapter2 adapter = holder.adapter;
                final int position = holder.getAdapterPosition();
                // A negative position means the holder is no longer bound to a row, so the tap is
                // ignored.
                if (position < 0) {
                    break;
                }
                final BookmarksActivityHolder listener = adapter.listener;
                // Without a listener the tap does nothing, even in select mode.
                if (listener != null) {
                    final ArrayList items = adapter.items;
                    final ShortcutItem shortcutItem = (ShortcutItem) items.get(position);
                    // In select mode a tap toggles the row. Otherwise the row's url is returned
                    // as result_bookmark_url with RESULT_OK (-1), and the activity finishes.
                    if (adapter.selectMode) {
                        adapter.toggleSelection(position);
                    } else {
                        final BookmarksActivityHolder bookmarksActivityHolder = listener;
                        final Intent intent = new Intent();
                        intent.putExtra("result_bookmark_url", shortcutItem.url);
                        bookmarksActivityHolder.activity.setResult(-1, intent);
                        bookmarksActivityHolder.activity.finish();
                    }
                    break;
                }
                break;
            }
        }
    }
}
