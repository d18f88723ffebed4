/*
 * Runs on the main thread after parsing throws: it clears the renderer's list and loaded path so
 * no earlier subtitle stays in use, then reports failure for the path.
 */
package subtitle2;

public final class SubtitleLoadFailedTask implements Runnable {
    public final SubtitleRenderer renderer;
    public final SubtitleRenderer.LoadCallback listener;
    public final String path;


    public SubtitleLoadFailedTask(SubtitleRenderer.LoadCallback loadCallback, SubtitleRenderer subtitleRenderer, String str) {
        this.renderer = subtitleRenderer;
        this.listener = loadCallback;
        this.path = str;
    }

    @Override
    public final void run() {
        this.renderer.subtitleList = null;
        this.renderer.loadedPath = null;
        this.listener.onSubtitleLoaded(this.path, false);
    }
}
