package app.player;

import android.view.View;

/** The title bar's cast button: searches for cast devices and shows the picker. */
public final class CastButtonClickListener implements View.OnClickListener {
    public final FullScreenVideoController host;

    public CastButtonClickListener(FullScreenVideoController host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.hideControls(false);
        if (host.playManager != null) {
            host.playManager.startCastDetection();
        }
    }
}
