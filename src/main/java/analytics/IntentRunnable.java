/*
 * Defers one of four calls chosen by type. Type 0 sends a playback state event to a
 * MetricsSession's playback session, type 1 calls jb_2.j with an lb_2, type 2 calls
 * BiddingBaseManager.b with a string, and any other type calls handleIntent on an IntentHandler.
 * If target or payload does not match the type's casts, run throws ClassCastException.
 */
package analytics;

import android.content.Intent;
import android.media.metrics.PlaybackStateEvent;

import com.ironsource.jb_2;
import com.ironsource.lb_2;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;

import intent.IntentHandler;

public final class IntentRunnable implements Runnable{
    @Override
    public final void run() {
        switch (type) {
            case 0:
                ((MetricsSession) target).playbackSession.reportPlaybackStateEvent((PlaybackStateEvent) payload);
                break;
            case 1:
                jb_2.j((jb_2) target, (lb_2) payload);
                break;
            case 2:
                BiddingBaseManager.b((BiddingBaseManager) target, (String) payload);
                break;
            default:
                ((IntentHandler) target).handleIntent((Intent) payload);
                break;
        }
    }

    public final int type;
    public final Object target;
    public final Object payload;
    public IntentRunnable(int type, Object target, Object object) {
        this.type = type;
        this.target = target;
        this.payload = object;
    }
}
