package app.player;

import android.view.View;

import app.tracking.EventTracker;

/** The title bar's cast button: opens the cast device picker. */
public final class CastButtonClickListener implements View.OnClickListener {
    public final FullScreenVideoController host;

    public CastButtonClickListener(FullScreenVideoController host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        EventTracker.getInstance().sendEvent("click_cast", null);
        host.hideControls(false);
        host.showCastDevices();
    }
}
