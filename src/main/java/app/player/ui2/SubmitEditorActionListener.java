/*
 * Starts the subtitle online search from the search field's editor action.
 */
package app.player.ui2;

import android.view.KeyEvent;
import android.widget.TextView;

import com.welvelix.thvideoplayer.ui.view.SubtitleOnlineSearchSheetView;

public final class SubmitEditorActionListener implements TextView.OnEditorActionListener {
    public final SubtitleOnlineSearchSheetView panel;

    public SubmitEditorActionListener(SubtitleOnlineSearchSheetView subtitleOnlineSearchSheetView) {
        this.panel = subtitleOnlineSearchSheetView;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        SubtitleOnlineSearchSheetView subtitleOnlineSearchSheetView = this.panel;
        // Enter key press starts the search
        if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            subtitleOnlineSearchSheetView.startOnlineSearch();
            return true;
        }
        return false;
    }
}
