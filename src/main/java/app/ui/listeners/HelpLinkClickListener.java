/*
 * Routes a click by actionCode. Code 0 opens the URL held in extra through a CastHelpActivity. Any
 * other code treats target as a SubtitleFileAdapter and extra as the clicked FileEntry, and passes
 * the entry to the subtitle browser sheet's item handler.
 */
package app.ui.listeners;

import android.view.View;

import com.welvelix.thvideoplayer.ui.activity.CastHelpActivity;
import com.welvelix.thvideoplayer.ui.view.SubtitleFileBrowserSheetView;

import app.adapter.SubtitleFileAdapter;
import model.FileEntry;
import common.Logger2;
import app.player.ui2.ViewRef;

public final class HelpLinkClickListener implements View.OnClickListener {
    public final int actionCode;
    public final Object target;
    /**
     * Per-click payload: a String URL for code 0, a FileEntry for any other code; a wrong type
     * throws ClassCastException.
     */
    public final Object extra;

    public HelpLinkClickListener(int actionCode, Object target, Object extra) {
        this.actionCode = actionCode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (actionCode) {
            case 0: {
                CastHelpActivity activity = (CastHelpActivity) target;
                String url = (String) extra;
                Logger2 log = CastHelpActivity.LOG;
                activity.openUrl(url);
                break;
            }

            default: {
                SubtitleFileAdapter subtitleFileAdapter = (SubtitleFileAdapter) target;
                FileEntry entry = (FileEntry) extra;
                ViewRef viewRef = subtitleFileAdapter.listener;
                // With no listener attached to the adapter, the click is dropped.
                if (viewRef != null) {
                    SubtitleFileBrowserSheetView.handleItemClick(viewRef.view, entry);
                }
                break;
            }
        }
    }
}
