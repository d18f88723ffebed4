/*
 * Key handling for the subtitle search sheet. A released Back key first closes an open keyboard
 * and clears focus from the search field, and the key is consumed. Every other key goes to the
 * sheet's own keyListener, or stays unhandled when there is none.
 */
package app.player.ui2;

import android.view.KeyEvent;
import android.view.View;

import com.welvelix.thvideoplayer.ui.view.SubtitleOnlineSearchSheetView;

public final class PlayerKeyListener implements View.OnKeyListener {
    public final SubtitleOnlineSearchSheetView playerView;

    public PlayerKeyListener(SubtitleOnlineSearchSheetView subtitleOnlineSearchSheetView) {
        this.playerView = subtitleOnlineSearchSheetView;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        SubtitleOnlineSearchSheetView subtitleOnlineSearchSheetView = this.playerView;
        // Acting only on ACTION_UP means the down event of the same Back press falls through to
        // the delegate.
        if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP && subtitleOnlineSearchSheetView.isKeyboardShowing()) {
            subtitleOnlineSearchSheetView.hideKeyboard();
            View view2 = subtitleOnlineSearchSheetView.searchInput;
            if (view2 != null) {
                view2.clearFocus();
            }
            return true;
        }
        View.OnKeyListener onKeyListener = subtitleOnlineSearchSheetView.keyListener;
        if (onKeyListener != null) {
            return onKeyListener.onKey(view, i, keyEvent);
        }
        return false;
    }
}
