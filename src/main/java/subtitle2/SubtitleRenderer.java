package subtitle2;

import android.os.Handler;
import android.os.HandlerThread;

import com.welvelix.thvideoplayer.ui.view.SubtitleTextView;

import common.AppContextHolder;
import common.ExecutorHolder;
import common.Logger2;

import model.SubtitleCue;

import app.player.PlayerController;

import java.util.ArrayList;

/**
 * Subtitle rendering engine - handles display logic, preloading, and timing
 */
public final class SubtitleRenderer {

    public static final Logger2 LOG = new Logger2("SubtitleRenderer");

    public final SubtitleTextView view;
    public PlayerController videoPlayer;
    public final TextBuffer textBuffer;
    public boolean enabled = false;
    public boolean paused = false;
    public String loadedPath;
    public ArrayList subtitleList;
    public SubtitleCue currentItem = null;
    public String currentText = null;
    public int currentIndex = -1;
    /**
     * Parallel arrays: slot i holds the cue at list index preloadedIndices[i], or null and -1 when
     * the slot is empty.
     */
    public final SubtitleCue[] preloadedItems = new SubtitleCue[2];
    public final int[] preloadedIndices = new int[2];
    public long lastPositionMs = -1;
    /**
     * Sync offset in seconds, subtracted from the player position. For example, 1.5f removes 1500
     * ms, so position 10000 ms looks up the cue at 8500 ms.
     */
    public float syncOffset = 0.0f;

    // Background thread for subtitle update scheduling
    public HandlerThread updateThread;
    public Handler updateHandler;

    public interface LoadCallback {
        void onSubtitleLoaded(String path, boolean success);
    }

    public SubtitleRenderer(SubtitleTextView view) {
        this.view = view;
        this.textBuffer = new TextBuffer(view);
        startUpdateThread();
        LOG.info("SubtitleRenderer created, work thread initialized");
    }

    /**
     * Clear current subtitle state
     */
    public void clearCurrent() {
        currentItem = null;
        currentText = null;
        currentIndex = -1;
        clearPreloaded();
    }

    /**
     * Clear preloaded subtitles
     */
    public void clearPreloaded() {
        for (int i = 0; i < 2; i++) {
            preloadedItems[i] = null;
            preloadedIndices[i] = -1;
        }
    }

    /**
     * Start the background update thread
     */
    public void startUpdateThread() {
        // Guard so a second call does not start another thread and replace the handler.
        if (updateThread != null) return;

        updateThread = new HandlerThread("SubtitleUpdateThread");
        updateThread.start();
        // Message 2184 on the update thread asks the main thread (where the player may be read)
        // for the position; updateForPosition reschedules itself, so one message keeps the loop
        // going. Negative player positions are clamped to 0.
        updateHandler = new Handler(updateThread.getLooper(), new SubtitleUpdateHandler(this));
        LOG.info("Subtitle update work thread created");
    }

    /**
     * Load subtitle from filesystem path
     */
    public void loadSubtitle(String path, LoadCallback callback) {
        // A null path throws here. On a cache hit the callback runs synchronously on the caller's
        // thread.
        if (path.equals(loadedPath) && subtitleList != null) {
            LOG.info("Subtitle already loaded, skip: " + path);
            callback.onSubtitleLoaded(path, true);
            return;
        }

        LOG.info("Loading subtitle file: " + path);
        // Drop cached cue and indices before the async load, so they cannot point into the list
        // that replaces this one.
        clearCurrent();
        ExecutorHolder.executor.execute(new SubtitleParseTask(callback, this, path));
    }

    /**
     * Preload subtitles from the given index
     */
    public void preloadFrom(int startIndex) {
        // Fills the slots with the cues at startIndex+1 and startIndex+2. For example, startIndex
        // 5 in a list of 7 gives slot 0 = index 6 and slot 1 empty.
        if (subtitleList == null || subtitleList.isEmpty()) {
            clearPreloaded();
            return;
        }
        int totalSize = subtitleList.size();
        clearPreloaded();
        for (int i = 0; i < 2; i++) {
            int targetIndex = startIndex + 1 + i;
            if (targetIndex >= totalSize) break;
            SubtitleCue next = (SubtitleCue) subtitleList.get(targetIndex);
            preloadedItems[i] = next;
            preloadedIndices[i] = targetIndex;
        }
    }

    /**
     * Remove subtitle
     */
    public void removeSubtitle() {
        if (currentItem != null || (currentText != null && !currentText.isEmpty())) {
        }
        clearCurrent();
        subtitleList = null;
        loadedPath = null;
        AppContextHolder.runOnMainThread(() -> view.post(textBuffer::clear));
        LOG.info("Subtitle removed");
    }

    /**
     * Calculate and schedule next update
     */
    public void scheduleUpdate(SubtitleCue item, long position) {
        // Without a handler nothing is scheduled and the auto loop ends.
        if (updateHandler == null) return;

        long delayMs;
        if (item != null) {
            long endMs = item.endMs;
            // Wait until the current cue ends, at least 50 ms. With end 12000: position 9000 waits
            // 3000 ms, and position 11980 waits 50 ms.
            long remainingTime = endMs - position;
            if (remainingTime > 0) {
                delayMs = Math.max(50, remainingTime); // Minimum 50ms refresh rate
            } else {
                delayMs = 50;
            }
        } else {
            delayMs = 100; // Slower polling when no subtitle is active
        }

        // Every update message uses code 2184, so removeMessages(2184) in start and stop cancels
        // all of them.
        updateHandler.sendEmptyMessageDelayed(2184, delayMs);
    }

    /**
     * Start auto-updating if video player is attached (for auto-mode).
     * In manual mode (no videoPlayer), external code calls updateForPosition directly.
     */
    public void startUpdating() {
        // -1 keeps the first update after a start from counting as a position jump.
        lastPositionMs = -1; // Reset position tracking
        if (videoPlayer != null && updateHandler != null) {
            // Remove any pending message first so only one update chain runs.
            updateHandler.removeMessages(2184);
            updateHandler.sendEmptyMessageDelayed(2184, 100); // Initial delay
            LOG.info("Subtitle updating started (auto-update from VideoPlayer)");
        } else {
            LOG.info("Subtitle updating started (manual update required)");
        }
    }

    /**
     * Stop auto-updating and clear current subtitle state
     */
    public void stopUpdating() {
        if (updateHandler != null) {
            updateHandler.removeMessages(2184);
        }
        clearCurrent();
        LOG.info("Subtitle updating stopped");
    }

    /**
     * Update subtitle display for the given position.
     * This is the core method - called by the update thread (auto-mode)
     * or directly externally (manual-mode).
     *
     * Uses preloaded items for fast lookup (cache hit), then binary search
     * fallback on the main subtitle list (cache miss).
     */
    public void updateForPosition(long positionMs) {
        // These early returns skip scheduleUpdate, so the auto loop stops here; startUpdating must
        // run again to resume it.
        if (!enabled || paused) return;
        if (subtitleList == null || subtitleList.isEmpty()) return;

        // Position after the sync offset is applied below; all cue lookups use this value.
        long newPosition = positionMs;

        // Apply manual sync offset
        newPosition -= (long) (syncOffset * 1000);

        // The text on screen before this update; taken before a seek resets the cache below, so
        // a seek into a gap still clears it.
        String previousDisplayedText = currentText;

        // Detect position jump (seeking) - reset to force cache refresh
        if (lastPositionMs >= 0) {
            // More than 1000 ms between calls counts as a seek. A scheduled wait longer than 1000
            // ms also counts, so such calls always take the full search.
            long jump = Math.abs(newPosition - lastPositionMs);
            if (jump > 1000) {
                clearCurrent();
                LOG.debug("Position jump detected: " + lastPositionMs + " -> " + newPosition + ", forcing refresh");
            }
        }

        lastPositionMs = newPosition;

        // === Get current subtitle item from cache or preloaded ===
        // Optimization: if the current subtitle matches the new position, skip all searches
        if (currentItem != null && currentIndex >= 0
                && newPosition >= currentItem.startMs && newPosition <= currentItem.endMs) {
            // Fast path: same subtitle, skip everything
            // Still need to reschedule next update
            if (videoPlayer != null && updateHandler != null) {
                scheduleUpdate(currentItem, newPosition);
            }
            return;
        }

        // Search preloaded items first (exact cache hit for next 2 items)
        SubtitleCue item = null;
        int index = -1;
        boolean foundInPreloaded = false;

        // Preloaded slots only hold the two cues after the current one, so a hit means playback
        // moved forward normally.
        for (int i = 0; i < 2; i++) {
            if (preloadedItems[i] != null) {
                if (newPosition >= preloadedItems[i].startMs && newPosition <= preloadedItems[i].endMs) {
                    item = preloadedItems[i];
                    index = preloadedIndices[i];
                    foundInPreloaded = true;
                    LOG.debug("Preloaded subtitle hit at " + newPosition + "ms (index " + i + ")");
                    break;
                }
            }
        }

        // Cache miss: binary search in the full sorted subtitle list
        if (!foundInPreloaded) {
            // Binary search expects cues sorted by start time without overlap. Both cue bounds are
            // inclusive.
            int low = 0;
            int high = subtitleList.size() - 1;
            while (low <= high) {
                int mid = (low + high) / 2;
                SubtitleCue midVal = (SubtitleCue) subtitleList.get(mid);
                if (newPosition >= midVal.startMs && newPosition <= midVal.endMs) {
                    item = midVal;
                    break;
                } else if (newPosition < midVal.startMs) {
                    high = mid - 1;
                } else {
                    low = mid + 1;
                }
            }
            if (item != null) {
                // Found via binary search: find index in the full list
                for (int i = 0; i < subtitleList.size(); i++) {
                    if (subtitleList.get(i) == item) {
                        index = i;
                        break;
                    }
                }
            }
        }

        String newText;
        if (item != null && item.text != null && !item.text.isEmpty()) {
            newText = item.text;

            // Only update display if the item actually changed
            if (currentItem == null || currentItem != item || currentItem.startMs != item.startMs) {
                currentItem = item;
                currentText = newText;
                if (index >= 0) {
                    currentIndex = index;
                    preloadFrom(index);
                }
                // This may run on the update thread, so the view is only touched on the main
                // thread.
                AppContextHolder.runOnMainThread(() -> view.setSubtitleText(newText));
                LOG.debug("Subtitle updated at " + newPosition + "ms (adjusted from " + positionMs + "ms, offset: " + syncOffset + "s): " + item.text);
            } else if (index >= 0 && currentIndex != index) {
                // Same item repeated but index changed, update preload list
                currentIndex = index;
                preloadFrom(index);
            }
        } else {
            // Gap between subtitles - clear display
            // Clear display if there was a current item OR if text is not empty
            if (currentItem != null || (previousDisplayedText != null && !previousDisplayedText.isEmpty())) {
                clearCurrent();
                AppContextHolder.runOnMainThread(() -> view.setSubtitleText(""));
                if (item != null) {
                    LOG.debug("Subtitle cleared (empty text) at " + newPosition + "ms");
                } else {
                    LOG.info("Subtitle cleared (no item) at " + newPosition + "ms");
                }
            }
            // Nothing is displayed, so poll at the default rate
            item = null;
        }

        // Schedule next update based on the current subtitle's end time
        if (videoPlayer != null && updateHandler != null) {
            // After a gap item is null here, which gives the 100 ms polling delay.
            scheduleUpdate(item, newPosition);
        }
    }

}
