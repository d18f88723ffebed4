/*
 * Handles two clicks chosen by type, which must match the target's class: type 0 takes a
 * WebBrowserFragment2 and stops the page load and the title bar progress, while any other type
 * takes a FloatingPlayerView and opens its video in full screen. Each path logs an event through
 * EventTracker first.
 */
package app.browser;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import app.player.ui2.FloatingVideoView;
import app.tracking.EventTracker;
import floating.player.FloatingPlayerView;

public final class WebBrowserActionListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public WebBrowserActionListener(Object target, int _type) {
        this.type = _type;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0 -> {
                final WebBrowserFragment2  thiz = (WebBrowserFragment2) this.target;
                EventTracker.getInstance().trackEvent("browser_stop", null);

                thiz.webView.stopLoading();

                TitleBar titleBar = thiz.titleBar;
                if( titleBar != null) {
                    titleBar.stopProgress();
                }
            }
            default -> {
                // increase playerView
                EventTracker.getInstance().trackEvent("click_full_screen_in_float", null);
                final FloatingPlayerView thiz = (FloatingPlayerView) this.target;

                // Nothing happens when the manager holds no player or the player's view has no
                // context.
                final FloatingVideoView.ViewHolder refPlayer = thiz.manager.playerRef;
                if(refPlayer!=null) {
                    final FloatingVideoView player = refPlayer.view;
                    if ( player.getContext() != null) {
                        player.openFullScreen();
                    }
                }
            }
        }
    }
}
