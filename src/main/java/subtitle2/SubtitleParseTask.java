/*
 * Parses a subtitle file off the main thread and posts the result back. A parsed list goes to
 * SubtitleLoadedTask, and any exception is logged and turned into SubtitleLoadFailedTask, so both
 * outcomes update the renderer and call the callback through main-thread tasks.
 */
package subtitle2;

import common.AppContextHolder;

import java.util.ArrayList;

public final class SubtitleParseTask implements Runnable {
    public final SubtitleRenderer renderer;
    public final String path;
    public final SubtitleRenderer.LoadCallback listener;

    public SubtitleParseTask(SubtitleRenderer.LoadCallback loadCallback, SubtitleRenderer subtitleRenderer, String str) {
        this.renderer = subtitleRenderer;
        this.path = str;
        this.listener = loadCallback;
    }

    @Override
    public final void run() {
        String str = this.path;
        SubtitleRenderer.LoadCallback loadCallback = this.listener;
        SubtitleRenderer subtitleRenderer = this.renderer;
        try {
            // getClass on a null textBuffer throws, and the catch below turns that into a failed
            // load.
            subtitleRenderer.textBuffer.getClass();
            ArrayList parseSubtitleFile = SubtitleParser.parseSubtitleFile(str);
            AppContextHolder.runOnMainThread(new SubtitleLoadedTask(subtitleRenderer, parseSubtitleFile, str, loadCallback));
        } catch (Exception e) {
            SubtitleRenderer.LOG.d("Exception while parsing subtitle file: " + str, e);
            AppContextHolder.runOnMainThread(new SubtitleLoadFailedTask(loadCallback, subtitleRenderer, str));
        }
    }
}
