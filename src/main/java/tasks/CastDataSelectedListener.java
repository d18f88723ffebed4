package tasks;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.player.ActivityVideoPlayManager;
import app.player.FullScreenVideoController;
import app.cast.CastSession2;
import com.welvelix.thvideoplayer.model.TvData;
import model.SourceType;

/** A device was picked in the cast picker ("tv_data"): the video goes on playing on it. */
public final class CastDataSelectedListener implements FragmentResultListener {
    public final FullScreenVideoController host;
    public final int kind;

    public CastDataSelectedListener(FullScreenVideoController host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        ActivityVideoPlayManager manager = host.playManager;
        if (manager == null) {
            return;
        }
        TvData tvData = result.getParcelable("tv_data");
        if (tvData == null || tvData.channel == null || manager.castManager == null
                || manager.playbackController == null) {
            return;
        }
        host.tvData = tvData;
        CastSession2 previous = manager.castManager.castDevice;
        if (previous != null && previous != tvData.channel) {
            previous.release();
        }
        manager.castManager.castDevice = tvData.channel;
        if (manager.castDetectManager != null) {
            manager.castDetectManager.stop();
        }
        manager.applyPlayMode(SourceType.Remote);
        manager.playbackController.switchSource(SourceType.Remote);
    }
}
