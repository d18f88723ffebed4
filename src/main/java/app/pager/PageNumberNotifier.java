/*
 * Runnable that reports a page count to the player's listeners. It holds the player only through a
 * weak reference, so a queued task does not keep the player alive.
 */
package app.pager;

import java.util.concurrent.CopyOnWriteArrayList;

public final class PageNumberNotifier implements Runnable {

    public final VideoPlayerController.WeakPlayerRef holder;
    public final int position;

    public PageNumberNotifier(VideoPlayerController.WeakPlayerRef holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void run() {
        int pos = position;

        VideoPlayerController player = holder.ref.get();

        // If the player has already been collected, the task does nothing.
        if (player != null) {

            CopyOnWriteArrayList<PageListener> listeners = player.pageListeners;

            if (!listeners.isEmpty()) {
                for (PageListener listener : listeners) {
                    // Null entries are skipped, and a listener that throws is logged without
                    // stopping the loop.
                    if (listener == null) continue;

                    try {
                        listener.onPageCount(pos);
                    } catch (Exception e) {
                        VideoPlayerController.LOG.d("Error in UIPageCallback", e);
                    }
                }
            }
        }
    }
}
