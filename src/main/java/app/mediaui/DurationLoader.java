/*
 * Background task that measures how long a media item runs and shows the result in a TextView. For
 * a remote source it parses the playlist with the item's headers and referer list, then sums the
 * segment durations. Otherwise MediaMetadataRetriever reads the duration, opening the path with
 * headers when there are any, or else the context and URI. A zero or missing result, or any
 * throwable, calls hideIfAttached on the callback. A positive result can be stored in the shared
 * cache entry, then posted to the UI thread, where the view is updated only if its tag still
 * equals cacheKey.
 */
package app.mediaui;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import analytics.PairedCallback;

import common.AppContextHolder;

import model.ActionParams;

import app.parse.ParamParser;

import m3u8.ParseResult;
import m3u8.M3u8Parser;
import m3u8.Segment;

import java.util.ArrayList;
import java.util.HashMap;

public final class DurationLoader implements Runnable {
    public static final common.Logger2 LOG = new common.Logger2("VideoDurationLoader");
    /**
     * Its lock guards the cachePath and lastUpdate writes made after a successful load.
     */
    public final CommonAppDelegate.MediaState cacheEntry;
    public final boolean remoteSource;
    public final ActionParams media;
    public final Bundle extras;
    public final String path;
    public final Context context;
    public final Uri uri;
    public final PairedCallback callback;
    public final boolean cacheResult;
    /**
     * Used twice: it is stored as cachePath, and it is compared with the view's tag before the
     * text is set, so a view whose tag changed during the load keeps its text.
     */
    public final String cacheKey;
    public final TextView durationView;

    public DurationLoader(CommonAppDelegate.MediaState cacheEntry, boolean remoteSource, ActionParams media,
                   Bundle extras, String path, Context context, Uri uri, PairedCallback callback,
                   boolean cacheResult, String cacheKey, TextView durationView) {
        this.cacheEntry = cacheEntry;
        this.remoteSource = remoteSource;
        this.media = media;
        this.extras = extras;
        this.path = path;
        this.context = context;
        this.uri = uri;
        this.callback = callback;
        this.cacheResult = cacheResult;
        this.cacheKey = cacheKey;
        this.durationView = durationView;
    }

    @Override
    public final void run() {
        CommonAppDelegate.MediaState state = cacheEntry;
        boolean remote = remoteSource;
        ActionParams item = media;
        Bundle extra = extras;
        String filePath = path;
        Context ctx = context;
        Uri fileUri = uri;
        PairedCallback dispatcher = callback;
        boolean shouldCache = cacheResult;
        String tag = cacheKey;
        TextView view = durationView;
        try {
            long durationMs;

            if (remote) {
                // The item's header string becomes request headers, and the referer list comes
                // from the extras key refererListStr, or null when extras is null.
                HashMap<String, String> headers = ParamParser.parseMap(item.headers);
                ArrayList<String> referers = ParamParser.parseList(extra != null ? extra.getString("refererListStr") : null);

                // Sum the segment durations (in seconds) of the remote playlist
                ParseResult hlsInfo = M3u8Parser.parse(filePath, headers, referers, 0, 0);
                double durationSec = 0.0;
                // A null parse result leaves the total at 0.0, which leads to the hide path below.
                if (hlsInfo != null) {
                    ArrayList<Segment> segments = hlsInfo.segments;
                    int index = 0;
                    int length = segments.size();
                    while (index < length) {
                        Segment seg = segments.get(index);
                        // The running total keeps fractional seconds, so 4.8 + 4.8 gives 9.6.
                        durationSec += seg.duration;
                        index++;
                    }
                }
                // Seconds are converted to milliseconds and truncated toward zero: 9.6 s gives
                // 9600 ms, while 0.0004 s gives 0.4 and then 0, which is hidden.
                durationMs = durationSec > 0.0 ? (long) (1000.0 * durationSec) : 0L;
            } else {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                // The finally block releases the retriever whether or not reading succeeded, and
                // any exception from release itself is swallowed so it cannot replace the outcome.
                try {
                    HashMap<String, String> headers = ParamParser.parseMap(item.headers);
                    // With headers, the path is opened as a source that sends them; without
                    // headers, the context and URI are used instead.
                    if (!headers.isEmpty()) {
                        retriever.setDataSource(filePath, headers);
                    } else {
                        retriever.setDataSource(ctx, fileUri);
                    }
                    // 9 is METADATA_KEY_DURATION
                    String raw = retriever.extractMetadata(9);
                    // The metadata value is a millisecond string; null maps to 0, and a
                    // non-numeric value throws NumberFormatException into the outer catch.
                    durationMs = raw != null ? Long.parseLong(raw) : 0L;
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
            }

            // Zero covers an empty or unparsed playlist and missing metadata; in each case the
            // callback hides instead of showing a value.
            if (durationMs <= 0L) {
                dispatcher.hideIfAttached();
                return;
            }

            // After the early return, durationMs > 0 always holds here, so only shouldCache
            // decides.
            if (shouldCache && durationMs > 0L) {
                // Both fields are written in one synchronized block, so a reader that holds the
                // same lock sees cachePath and lastUpdate as a matching pair.
                synchronized (state.lock) {
                    state.cachePath = tag;
                    state.lastUpdate = durationMs;
                }
            }

            // TextView may only be touched on the UI thread, so the update is posted there, and
            // the updater checks the tag again at that moment.
            AppContextHolder.runOnUiThread(new TagMatchDurationUpdater(view, durationMs, tag));
        } catch (Throwable t) {
            CommonAppDelegate.log.error(null, t);
            callback.hideIfAttached();
        }
    }
}
