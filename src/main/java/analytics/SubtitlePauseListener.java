package analytics;

import com.welvelix.thvideoplayer.ui.view.SubtitleTextView;

import subtitle2.SubtitleController;

/**
 * R8 merge of small callbacks holding one target: for a SubtitleController it pauses the subtitle
 * updates while the subtitle view is dragged; for a CastWebVideoActivity it is the holder the
 * interstitial's end callback finishes.
 */
public final class SubtitlePauseListener implements SubtitleTextView.SubtitlePauseListener {
    public final Object target;

    public SubtitlePauseListener(Object target) {
        this.target = target;
    }

    public void onDraggingChanged(boolean dragging) {
        if (target instanceof SubtitleController) {
            SubtitleController controller = (SubtitleController) target;
            if (controller.renderer != null) {
                controller.renderer.paused = dragging;
            }
        }
    }
}
