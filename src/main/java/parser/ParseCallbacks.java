package parser;

import java.util.concurrent.CopyOnWriteArrayList;

import video.VideoInfo;

/**
 * Tells whoever listens that a page's video info was parsed (on the main thread).
 */
public final class ParseCallbacks {
    public interface Listener {
        void onParsed(VideoInfo videoInfo);
    }

    public static final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public static void notifyParsed(VideoInfo videoInfo) {
        for (Listener listener : listeners) {
            listener.onParsed(videoInfo);
        }
    }
}
