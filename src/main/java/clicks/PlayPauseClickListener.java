/*
 * Toggles playback from the bookmark sheet's play/pause button: it reaches the full-screen player
 * through the sheet's callback and pauses or plays that player's controller by its current state.
 */
package clicks;

import android.view.View;

import com.welvelix.thvideoplayer.ui.view.BookmarkSheetView;
import app.player.FullScreenVideoController;
import app.player.ProgressCallbackAdapter;
import app.pager.VideoPlayerController;
import model.PlayState;

/** The play/pause button of the bookmark sheet (kind 2). */
public final class PlayPauseClickListener implements View.OnClickListener {
    public final BookmarkSheetView sheet;
    public final int kind;

    public PlayPauseClickListener(BookmarkSheetView sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (sheet.bookmarkSheetCallback == null) {
            return;
        }
        // The sheet's callback must be a ProgressCallbackAdapter, or this cast throws.
        FullScreenVideoController player = ((ProgressCallbackAdapter) sheet.bookmarkSheetCallback).playerUiController;
        VideoPlayerController controller = player.getPlaybackController();
        if (controller == null) {
            return;
        }
        // Only Playing pauses; any other state, such as Paused, starts playback.
        if (player.playState == PlayState.Playing) {
            controller.pause();
        } else {
            controller.play();
        }
    }
}
