/*
 * Toolbar click listener with four behaviours chosen by mode. Modes 0 and 2 close a screen. Mode 1
 * reloads the browser page. Other modes switch the floating player to its expanded layout. The
 * target cast follows the mode, so the two must match.
 */
package ui.actions;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.browser.WebBrowserFragment2;
import app.downloaded.list.DownloadedParentListFragment;
import app.tracking.EventTracker;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.license.ui.activity.DemoRalviLinActivity;
import common.Logger2;
import floating.player.FloatingPlayerView;
import floating.player.FloatingVideoPlayManagerImpl;
import app.pager.VideoPlayerController;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ToolbarClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 closes the license activity directly.
        switch (this.mode) {
            case 0:
                DemoRalviLinActivity activity = (DemoRalviLinActivity) this.target;
                Logger2 logger = DemoRalviLinActivity.logger;
                activity.finish();
                break;
            case 1:
                WebBrowserFragment2 browserFragment = (WebBrowserFragment2) this.target;
                Logger2 browserLogger = WebBrowserFragment2.logger;
                // Sends the refresh event before reloading. The title bar may be absent, so it is
                // refreshed only when present.
                EventTracker.getInstance().sendEvent("browser_refresh", null);
                browserFragment.webView.reload();
                TitleBar titleBar = browserFragment.titleBar;
                if (titleBar != null) {
                    titleBar.update();
                }
                break;
            case 2:
                Fragment fragment = (DownloadedParentListFragment) this.target;
                Logger2 logger2 = DownloadedParentListFragment.LOG;
                // Mode 2 closes the host activity of the downloaded-list fragment. The null check
                // covers a fragment that is not currently attached.
                if (fragment.getActivity() != null) {
                    fragment.getActivity().finish();
                }
                break;
            default:
                FloatingPlayerView view = (FloatingPlayerView) this.target;
                FloatingVideoPlayManagerImpl manager = view.manager;
                VideoPlayerController controller = manager.playbackController;
                // Controls are shown only when a playback controller exists. The visibility update
                // and the button swap run either way.
                if (controller != null) {
                    view.setControlsVisible(true);
                }
                manager.applyVisibility(false);
                
                // Swaps the buttons so that only shrink is offered in this state. The expand
                // button is removed from layout rather than just made invisible.
                view.expandButton.setVisibility(View.GONE);
                view.shrinkButton.setVisibility(View.VISIBLE);
                break;
        }
    }
}
