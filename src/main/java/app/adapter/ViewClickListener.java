/*
 * Forwards a playlist row click to the popup's listener. onClick reads the adapter's `playback`
 * when the click happens and casts its `b` field to PlaylistPopupView. It then passes the
 * bind-time row position to that view's listener. A null `playback` or a null listener makes the
 * click do nothing.
 */
package app.adapter;

import android.view.View;

import com.welvelix.thvideoplayer.ui.view.PlaylistPopupView;

public final class ViewClickListener implements View.OnClickListener {
    public final PlaylistAdapter adapter;
    public final int position;

    public ViewClickListener(PlaylistAdapter playlistAdapter, int position) {
        this.adapter = playlistAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        PlaylistAdapter playlistAdapter = this.adapter;
        com.applovin.impl.sdk.ad.k_2 playback = playlistAdapter.playback;
        if (playback != null) {
            PlaylistPopupView playlistPopupView = (PlaylistPopupView) playback.b;
            PlaylistPopupView.PlaylistPopupListener playlistPopupListener = playlistPopupView.listener;
            if (playlistPopupListener != null) {
                playlistPopupListener.onItemClick(this.position);
            }
        }
    }
}
