/*
 * Handles message 2184 for one renderer: when it has a player, is enabled and is not paused, a
 * task for the renderer is posted to the main thread. Any other message is consumed and ignored.
 */
package subtitle2;

import android.os.Handler;
import android.os.Message;

import common.AppContextHolder;

public final class SubtitleUpdateHandler implements Handler.Callback {
    public final SubtitleRenderer renderer;

    public SubtitleUpdateHandler(SubtitleRenderer subtitleRenderer) {
        this.renderer = subtitleRenderer;
    }

    @Override
    public final boolean handleMessage(Message message) {
        SubtitleRenderer subtitleRenderer = this.renderer;
        if (message.what != 2184) {
            return true;
        }
        try {
            if (!(subtitleRenderer.videoPlayer == null || !subtitleRenderer.enabled || subtitleRenderer.paused)) {
                AppContextHolder.runOnMainThread(new androidx.activity.e_2(subtitleRenderer, 2));
            }
        } catch (Exception e) {
            // After an exception the same message is sent again 100 ms later, if a handler exists,
            // so handling resumes.
            SubtitleRenderer.LOG.d("Exception in subtitle update handler", e);
            if (subtitleRenderer.updateHandler != null) {
                subtitleRenderer.updateHandler.sendEmptyMessageDelayed(2184, 100);
            }
        }
        return true;
    }
}
