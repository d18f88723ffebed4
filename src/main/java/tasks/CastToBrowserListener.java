package tasks;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.player.ActivityVideoPlayManager;
import app.player.FullScreenVideoController;

import com.welvelix.thvideoplayer.ui.activity.CastGuideActivity;
import util.ObjectCache;

/**
 * The cast picker asks to cast in a browser: the guide opens with the playlist; it starts the web
 * page server and hands the list on to the web cast screen once the TV's browser opens the page.
 */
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
        ObjectCache.getInstance().put(host.playbackListener.getPlayList(), "cast_guide_adapter");
        host.fragment.getActivity().startActivity(new Intent(host.fragment.getActivity(), CastGuideActivity.class)
                .putExtra("extra_index", host.playbackListener.getCurrentIndex()).putExtra("extra_cast_type", 1));
    }
}
