/*
 * Runs an embedded HTTP server for a browser-based player. serve sends the root to a bundled HTML
 * asset, /api/poll and /api/event to a long-poll command channel and an event handler, and /media
 * to file streaming. Commands go one way through the commands queue: send offers JSON strings and
 * poll hands them out in batches. Events come back by writing MediaControl's static fields and
 * calling mediaControlListener for play-state changes and navigation. mediaUrl must be called for
 * a local file or content uri before /media will serve it, because it records that key in
 * servedPaths.
 */
package webcast;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import castview.CastGuideView;
import httpserver.ServerInfo;
import app.http.RequestRunner;
import fi.iki.elonen.NanoHTTPD;

/**
 * The web cast server on the phone. A TV's browser opens http://phone-ip:port/ and gets the player
 * page (assets/webcast/index.html); the page polls /api/poll for the commands MediaControl sends,
 * reports its status and events to /api/event, and plays the phone's files from /media (with byte
 * ranges, so the TV can seek).
 */
public class WebPageService extends NanoHTTPD implements ServerInfo {
    /**
     * The constructor always binds this port; no other port can be passed in.
     */
    public static final int DEFAULT_PORT = 8090;
    /**
     * A client silent for more than 30 s is dropped the next time any client with an id calls an
     * /api/ path, so if it comes back later it counts as newly connected.
     */
    private static final long CLIENT_TIMEOUT_MS = 30000L;

    /** Events of the player page that need an answer at once. */
    public interface MediaControlListener {
        default void onPlayStateChanged(boolean playing) {
        }

        /** direction > 0: the page asked for the next media, otherwise for the previous one. */
        default void onMediaNavigationRequested(int direction) {
        }
    }

    public final Context context;
    /** The guide screen waiting for a TV; it is told when a page connects. */
    public CastGuideView listener;
    /**
     * onEvent reads this once per event into a local, so one event uses a single listener even if
     * another thread replaces it; null means events only update MediaControl.
     */
    public volatile MediaControlListener mediaControlListener;
    /** Pages connected now: client id to the time it was last heard from. */
    public final Map<String, Long> clients = new ConcurrentHashMap<>();
    /**
     * Shared between send, on any caller's thread, and poll, on a server thread; it is created
     * without a capacity, so it is bounded only at Integer.MAX_VALUE entries.
     */
    public final LinkedBlockingQueue<String> commands = new LinkedBlockingQueue<>();
    /**
     * onClientSeen runs on a request thread, and the guide's callback touches views, so it is
     * posted here to the main looper.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** File paths and content uris handed out by mediaUrl; /media serves only these. */
    private final Set<String> servedPaths = Collections.newSetFromMap(new ConcurrentHashMap<>());

    public WebPageService(Context context) {
        super(DEFAULT_PORT);
        // A long-poll request holds the thread RequestRunner gives it for up to 15 s.
        setAsyncRunner(new RequestRunner());
        // The application context is kept, so the server does not hold on to a screen's context
        // for as long as it runs.
        this.context = context.getApplicationContext();
    }

    /** Queues a command for the page. */
    public void send(String json) {
        commands.offer(json);
    }

    /** The address the page loads a cast item from: remote urls as they are, files through /media. */
    public String mediaUrl(Object item) {
        // A File gives its absolute path; any other item goes by its string form, so a String or a
        // Uri both work.
        String value = item instanceof File ? ((File) item).getAbsolutePath() : String.valueOf(item);
        try {
            // Remote urls are not recorded in servedPaths; the TV fetches them itself.
            if (value.startsWith("http://") || value.startsWith("https://")) {
                return value;
            }
            if (value.startsWith("content://")) {
                // The uri string itself is the key, and media looks up the decoded uri= value
                // against it.
                servedPaths.add(value);
                return "/media?uri=" + URLEncoder.encode(value, "UTF-8");
            }
            if (value.startsWith("file://")) {
                value = Uri.parse(value).getPath();
            }
            servedPaths.add(value);
            return "/media?path=" + URLEncoder.encode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 is always supported by Java, so this is not expected to be reached.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Response serve(IHTTPSession request) {
        String path = request.getUri();
        if ("/".equals(path) || "/index.html".equals(path)) {
            return asset("webcast/index.html", "text/html; charset=utf-8");
        }
        if (path.startsWith("/api/")) {
            // Any /api/ request that carries a client id refreshes that id's last-seen time before
            // routing; an unknown /api/ path then falls through to the 404 at the end.
            onClientSeen(request.getParms().get("client"));
            if ("/api/poll".equals(path)) {
                return poll();
            }
            if ("/api/event".equals(path)) {
                onEvent(request.getParms());
                // Every event gets the same empty JSON object back, whatever its type.
                return newFixedLengthResponse(Response.Status.OK, "application/json", "{}");
            }
        }
        if ("/media".equals(path)) {
            return media(request);
        }
        return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
    }

    private void onClientSeen(String client) {
        if (client == null || client.isEmpty()) {
            return;
        }
        long now = System.currentTimeMillis();
        // Stale clients are swept on each call rather than on a timer; ConcurrentHashMap allows
        // removal while its entries are iterated.
        for (Map.Entry<String, Long> entry : clients.entrySet()) {
            if (now - entry.getValue() > CLIENT_TIMEOUT_MS) {
                clients.remove(entry.getKey());
            }
        }
        // put returns null only for an id not in the map, so the guide hears once per connection
        // and again after an expired id returns.
        if (clients.put(client, now) == null) {
            MediaControl.LOG.info("web cast page connected: " + client);
            CastGuideView guide = listener;
            if (guide != null) {
                mainHandler.post(guide::showWifiConnected);
            }
        }
    }

    /** Waits up to 15 s for commands and hands over all that are queued, as a JSON array. */
    private Response poll() {
        List<String> batch = new ArrayList<>();
        try {
            // Long poll: waits up to 15 s for a first command, and a timeout answers with the
            // empty array [].
            String first = commands.poll(15, TimeUnit.SECONDS);
            if (first != null) {
                batch.add(first);
                // The rest of the queue is then taken without waiting, in order.
                commands.drainTo(batch);
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the batch is still empty at this point, so the answer
            // is [].
            Thread.currentThread().interrupt();
        }
        // Commands are joined as they are, so each queued string must already be valid JSON; e.g.
        // {"a":1} and {"b":2} become [{"a":1},{"b":2}].
        return newFixedLengthResponse(Response.Status.OK, "application/json", "[" + String.join(",", batch) + "]");
    }

    private void onEvent(Map<String, String> request) {
        String type = request.get("type");
        if (type == null) {
            return;
        }
        MediaControlListener control = mediaControlListener;
        switch (type) {
            case "ready":
                MediaControl.pageReady = true;
                break;
            case "status": {
                // wasPlaying is read before the update so the listener hears only of a change, not
                // of every status report.
                boolean wasPlaying = MediaControl.playing;
                boolean playing = "1".equals(request.get("playing"));
                MediaControl.playing = playing;
                // A missing or unparsable number keeps the previous value, so a status carrying
                // only some fields updates just those.
                MediaControl.positionSeconds = floatParam(request, "position", MediaControl.positionSeconds);
                MediaControl.durationSeconds = floatParam(request, "duration", MediaControl.durationSeconds);
                MediaControl.speed = floatParam(request, "speed", MediaControl.speed);
                float volume = floatParam(request, "volume", MediaControl.volume);
                // A muted page reports 0: the volume kept is the one unmuting gives back.
                if (volume > 0) {
                    MediaControl.volume = volume;
                }
                if (playing != wasPlaying && control != null) {
                    control.onPlayStateChanged(playing);
                }
                break;
            }
            case "autoplay":
                MediaControl.autoPlayStarted = true;
                break;
            case "ended": {
                boolean wasPlaying = MediaControl.playing;
                // ended always clears playing, but the listener is called only if the page had
                // been playing, so a second ended is not reported again.
                MediaControl.playing = false;
                MediaControl.ended = true;
                if (wasPlaying && control != null) {
                    control.onPlayStateChanged(false);
                }
                break;
            }
            case "error":
                // browserCode falls back to 0 and code to 1000 when absent; the float is
                // truncated, e.g. 3.7 becomes 3.
                MediaControl.browserErrorCode = (int) floatParam(request, "browserCode", 0);
                MediaControl.errorMessage = request.get("message");
                MediaControl.errorCode = (int) floatParam(request, "code", 1000);
                break;
            case "nav":
                if (control != null) {
                    // A missing direction counts as 1, meaning next; 0 or a negative value asks
                    // for the previous item.
                    control.onMediaNavigationRequested((int) floatParam(request, "direction", 1));
                }
                break;
            default:
                // Unknown event types are only logged and change no state.
                MediaControl.LOG.debug("unknown page event: " + type);
        }
    }

    private static float floatParam(Map<String, String> request, String name, float fallback) {
        String value = request.get(name);
        if (value == null || value.isEmpty()) {
            return fallback;
        }
        try {
            // Float.parseFloat also accepts forms such as 1e3 and NaN; only null, empty or
            // unparsable text gives the fallback.
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private Response asset(String name, String mimeType) {
        try {
            // Sent chunked because the asset's length is not looked up first.
            return newChunkedResponse(Response.Status.OK, mimeType, context.getAssets().open(name));
        } catch (IOException e) {
            MediaControl.LOG.error("asset missing: " + name, e);
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
        }
    }

    /** A file (path=) or content uri (uri=), whole or the byte range asked for. */
    private Response media(IHTTPSession request) {
        // path= wins when both parameters are present; uri= is only tried when path= is absent.
        String filePath = request.getParms().get("path");
        String contentUri = request.getParms().get("uri");
        long length;
        String name;
        InputStream in;
        try {
            if (filePath != null) {
                File file = new File(filePath);
                // Only paths that mediaUrl recorded are served, and only while they are still
                // regular files; anything else gets the same 404 as a missing file.
                if (!servedPaths.contains(filePath) || !file.isFile()) {
                    return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
                }
                length = file.length();
                name = file.getName();
                in = new FileInputStream(file);
            } else if (contentUri != null && servedPaths.contains(contentUri)) {
                Uri uri = Uri.parse(contentUri);
                android.content.res.AssetFileDescriptor descriptor =
                        context.getContentResolver().openAssetFileDescriptor(uri, "r");
                if (descriptor == null) {
                    return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
                }
                length = descriptor.getLength();
                // The name is used only to pick the MIME type from its extension.
                name = uri.getLastPathSegment();
                in = descriptor.createInputStream();
            } else {
                // A uri= that mediaUrl never handed out, or a request with neither parameter, gets
                // 400 rather than 404.
                return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, "no media");
            }
        } catch (IOException | SecurityException e) {
            // SecurityException is caught as well because a content provider may refuse access to
            // the uri.
            MediaControl.LOG.error("media open failed", e);
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
        }
        String mimeType = mimeTypeOf(name);
        long start = 0;
        // By default the whole file is sent, e.g. bytes 0..999 of a 1000-byte file.
        long end = length - 1;
        String range = request.getHeaders().get("range");
        boolean partial = false;
        // Only the bytes= unit is read, and only for a non-empty file; any other Range header
        // leaves the full 200 answer.
        if (range != null && range.startsWith("bytes=") && length > 0) {
            // A split limited to 2 keeps an empty trailing part, so bytes=500- gives ["500", ""]
            // and bytes=-300 gives ["", "300"].
            String[] bounds = range.substring(6).split("-", 2);
            try {
                if (!bounds[0].isEmpty()) {
                    start = Long.parseLong(bounds[0].trim());
                    if (bounds.length > 1 && !bounds[1].trim().isEmpty()) {
                        // bytes=a-b starts at a and ends at b, clamped to the last byte; e.g.
                        // bytes=200-5000 on 1000 bytes gives 200..999.
                        end = Math.min(end, Long.parseLong(bounds[1].trim()));
                    }
                } else if (bounds.length > 1) {
                    // bytes=-n means the last n bytes: bytes=-300 on 1000 bytes gives 700..999,
                    // and an n larger than the file starts at 0.
                    start = Math.max(0, length - Long.parseLong(bounds[1].trim()));
                }
                partial = true;
            } catch (NumberFormatException e) {
                partial = false;
            }
            // A start past the end, e.g. bytes=1200- on 1000 bytes, gets 416 with the total size,
            // and the stream opened above is closed because no response takes it.
            if (partial && start > end) {
                closeQuietly(in);
                Response response = newFixedLengthResponse(Response.Status.RANGE_NOT_SATISFIABLE, MIME_PLAINTEXT, "");
                response.addHeader("Content-Range", "bytes */" + length);
                return response;
            }
        }
        try {
            long skipped = 0;
            while (skipped < start) {
                // skip may move fewer bytes than asked, so it loops; a result of 0 or less ends
                // the loop, so it cannot spin at end of stream.
                long n = in.skip(start - skipped);
                if (n <= 0) {
                    break;
                }
                skipped += n;
            }
        } catch (IOException e) {
            closeQuietly(in);
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, "error");
        }
        // The fixed length limits what NanoHTTPD reads from the stream to start..end, e.g. 300
        // bytes for 700..999.
        Response response = newFixedLengthResponse(partial ? Response.Status.PARTIAL_CONTENT : Response.Status.OK, mimeType, in, end - start + 1);
        // Sent on every media answer, so the player knows it may seek with ranges.
        response.addHeader("Accept-Ranges", "bytes");
        if (partial) {
            // For example bytes 700-999/1000.
            response.addHeader("Content-Range", "bytes " + start + "-" + end + "/" + length);
        }
        return response;
    }

    private static String mimeTypeOf(String name) {
        // The extension after the last dot is lowercased, so clip.MP4 looks up mp4; a null name,
        // no dot or an unknown extension gives application/octet-stream.
        int dot = name == null ? -1 : name.lastIndexOf('.');
        if (dot >= 0) {
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    name.substring(dot + 1).toLowerCase(Locale.ROOT));
            if (type != null) {
                return type;
            }
        }
        return "application/octet-stream";
    }

    private static void closeQuietly(InputStream in) {
        try {
            in.close();
        } catch (IOException ignored) {
            // nothing to do for a stream that was only opened for this answer
        }
    }

    @Override
    public void stop() {
        super.stop();
        // Once the server is down, connected pages and queued commands are dropped, so a restarted
        // server starts with no clients and delivers no old commands.
        clients.clear();
        commands.clear();
    }
}
