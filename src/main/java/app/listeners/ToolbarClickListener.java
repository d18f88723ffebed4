/*
 * Holds an activity and a kind chosen at construction. Kind 0 finishes the album screen. Any other
 * kind starts the bookmarks screen through the edit-URL activity's result launcher, so the pick
 * comes back to whatever callback that launcher was registered with.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.drasavik.main.ui.activity.AlbumActivity;
import com.drasavik.main.ui.activity.BookmarksActivity;
import com.drasavik.main.ui.activity.VDBaseActivity;
import com.drasavik.main.ui.activity.WebBrowserEditUrlActivity;

/**
 * Click listener.
 * <p>
 * Targets by kind:
 * - 0: {@link AlbumActivity}, closes it
 * - else: {@link WebBrowserEditUrlActivity}, opens the bookmarks
 */
public final class ToolbarClickListener implements View.OnClickListener {

    public final int kind;

    public final VDBaseActivity activity;

    public ToolbarClickListener(VDBaseActivity activity, int kind) {
        this.kind = kind;
        // `activity` can be: AlbumActivity and WebBrowserEditUrlActivity
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        switch (this.kind) {
            case 0:
                // The cast relies on the kind matching the held activity; a mismatch throws
                // ClassCastException.
                AlbumActivity alAct = ((AlbumActivity) this.activity);
                alAct.finish();
                break;
            default:
                WebBrowserEditUrlActivity wbUrlAct = ((WebBrowserEditUrlActivity) this.activity);
                Intent data = new Intent(wbUrlAct, BookmarksActivity.class);
                // The null second argument means the launch uses no activity options.
                wbUrlAct.bookmarkResultLauncher.launch(data, null);
                break;
        }

    }
}
