/*
 * Applies a parsed subtitle list to the renderer and reports the outcome to the load callback;
 * SubtitleParseTask posts it to the main thread. An empty list counts as a failed parse, so the
 * renderer's list and path are cleared and false is reported.
 */
package subtitle2;

import java.util.ArrayList;

public final class SubtitleLoadedTask implements Runnable {
    public final SubtitleRenderer renderer;
    public final ArrayList items;
    public final String path;
    public final SubtitleRenderer.LoadCallback listener;


    public SubtitleLoadedTask(SubtitleRenderer subtitleRenderer, ArrayList arrayList, String str, SubtitleRenderer.LoadCallback loadCallback) {
        this.renderer = subtitleRenderer;
        this.items = arrayList;
        this.path = str;
        this.listener = loadCallback;
    }

    @Override
    public final void run() {
        SubtitleRenderer subtitleRenderer = this.renderer;
        ArrayList arrayList = this.items;
        String str = this.path;
        SubtitleRenderer.LoadCallback loadCallback = this.listener;
        if (arrayList.isEmpty()) {
            SubtitleRenderer.LOG.d("Failed to parse subtitle file or file is empty: " + str, null);
            subtitleRenderer.subtitleList = null;
            subtitleRenderer.loadedPath = null;
            loadCallback.onSubtitleLoaded(str, false);
            return;
        }
        subtitleRenderer.subtitleList = arrayList;
        subtitleRenderer.loadedPath = str;
        SubtitleRenderer.LOG.i("Subtitle loaded successfully, items count: " + arrayList.size());
        // Only when the renderer is enabled and has both a player and an update handler does it
        // send message 2184, the code SubtitleUpdateHandler acts on, with no delay, so the new
        // list is used at once.
        if (subtitleRenderer.enabled && subtitleRenderer.videoPlayer != null && subtitleRenderer.updateHandler != null) {
            subtitleRenderer.updateHandler.sendEmptyMessageDelayed(2184,
                    0);
            SubtitleRenderer.LOG.i("Subtitle loaded, triggering immediate update");
        }
        loadCallback.onSubtitleLoaded(str, true);
    }
}
