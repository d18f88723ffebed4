package tasks;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.player.ActivityVideoPlayManager;
import app.player.FullScreenVideoController;
import com.welvelix.thvideoplayer.ui.activity.CastWebVideoActivity;

/** The cast picker asks to cast in a browser: the web cast screen opens with the playlist. */
public final class CastToBrowserListener implements FragmentResultListener {
    public final FullScreenVideoController host;
    public final int kind;

    public CastToBrowserListener(FullScreenVideoController host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        ActivityVideoPlayManager manager = host.playManager;
        if (manager == null) {
            return;
        }
        if (host.playbackListener == null || host.fragment.getActivity() == null) {
            return;
        }
        CastWebVideoActivity.startCastingVideo(host.fragment.getActivity(), host.playbackListener.getPlayList(),
                host.playbackListener.getCurrentIndex(), 1);
    }
}
