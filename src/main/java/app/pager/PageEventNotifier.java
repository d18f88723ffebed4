/*
 * Sends a text change to each non-null page listener registered on the player. A listener that
 * throws is logged and skipped, so the rest are still notified.
 */
package app.pager;

import java.util.concurrent.CopyOnWriteArrayList;

public final class PageEventNotifier {

    public final VideoPlayerController player;

    public PageEventNotifier(VideoPlayerController player) {
        this.player = player;
    }

    public void notifyTextChanged(String text, boolean hasText) {
        boolean exists = text != null && !text.isEmpty();

        CopyOnWriteArrayList<PageListener> listeners = player.pageListeners;

        if (!listeners.isEmpty()) {
            for (PageListener listener : listeners) {
                if (listener == null) continue;
                try {
                    // True only when the text is non-empty and hasText is set; for example, text
                    // "" with hasText true passes false.
                    boolean shouldForce = exists && hasText;
                    listener.onTextChanged(text, shouldForce);
                } catch (Exception e) {
                    VideoPlayerController.LOG.d("Error in UIPageCallback", e);
                }
            }
        }
    }
}
