/*
 * Serves two activities through one object. As a title-bar button listener it treats the held
 * activity as an AlbumActivity and shows the display-mode dialog. As an activity-result callback
 * it treats the held activity as a WebBrowserEditUrlActivity and loads a bookmark URL that was
 * returned. Each entry point casts to its own type, so pairing it with the other activity throws
 * ClassCastException.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;

import com.welvelix.common.ui.view.TitleBar;
import com.drasavik.main.ui.activity.AlbumActivity;
import com.drasavik.main.ui.activity.VDBaseActivity;
import com.drasavik.main.ui.activity.WebBrowserEditUrlActivity;

import app.dialog.DisplayModeDialog;


public final class AlbumActivityListener implements TitleBar.ButtonClickListener, f.a_2 {

    public final VDBaseActivity activity;

    public AlbumActivityListener(VDBaseActivity activity) {
        // `activity` can be: AlbumActivity and WebBrowserEditUrlActivity
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AlbumActivity alAct = (AlbumActivity) this.activity;
        // The current display mode is passed through w_2.a to build the dialog. The tag lets the
        // fragment manager find this dialog again later.
        DisplayModeDialog.newInstance(androidx.datastore.preferences.protobuf.w_2.a(alAct.displayMode))
                .show(alAct.getSupportFragmentManager(), "DisplayModeDialogFragment");
    }

    @Override
    public void onActivityResult(Object o1) {
        WebBrowserEditUrlActivity wbUrlAct = (WebBrowserEditUrlActivity) this.activity;
        // The result code -1 checked below is Activity.RESULT_OK, so a cancelled pick or an empty
        // result does nothing.
        ActivityResult result = (ActivityResult) o1;
        Intent data = result.getData();
        // Open the bookmark picked in BookmarksActivity
        if (result.getResultCode() == -1 && data != null) {
            wbUrlAct.loadUrl(data.getStringExtra("result_bookmark_url"), true);
        }
    }
}
