package webcast;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Locale;

import castutil.ServiceLocator;
import common.Logger2;

/**
 * The phone's side of the web cast: commands for the player page that a TV's browser opened from
 * the phone's WebPageService, and the page's last reported status.
 * Commands are small JSON objects {"action":n, key:value}: 1 play, 2 pause, 3 show image (url),
 * 4 set volume (0-100), 5 rewind and 6 forward by "space" ms, 7 seek to "position" ms,
 * 10 report status now, 20 stop, 21/22 volume up/down by "increment"/"decrement", and post()
 * loads a media url (action 1 with "url").
 */
public final class MediaControl {
    public static final Logger2 LOG = new Logger2("MediaControl");
    public static final Logger2 logger = LOG;

    public static volatile boolean muted;
    /** The page's volume, 0 to 1, as last reported (restored when unmuting). */
    public static volatile float volume = 1.0F;
    /** Connection state of the image cast: 0 none, 1 waiting for the page, 3 connected. */
    public static volatile int state;

    // The page's last reported status.
    public static volatile boolean pageReady;
    public static volatile boolean playing;
    public static volatile float positionSeconds;
    public static volatile float durationSeconds;
    public static volatile float speed = 1.0F;
    public static volatile boolean ended;
    public static volatile boolean autoPlayStarted;
    public static volatile int errorCode;
    public static volatile int browserErrorCode;
    public static volatile String errorMessage;

    private MediaControl() {
    }

    public static void sendAction(int action) {
        send("{\"action\":" + action + "}");
    }

    public static void sendActionWithValue(int action, String key, int value) {
        send("{\"action\":" + action + ",\"" + key + "\":" + value + "}");
    }

    /** Loads a media url in the page (action 1 with the url) or, with action 3, shows an image. */
    public static void post(int action, String url) {
        if (action == 1) {
            ended = false;
            errorCode = 0;
        }
        send("{\"action\":" + action + ",\"url\":\"" + escape(url) + "\"}");
    }

    public static void setState(int newState) {
        LOG.debug("state " + state + " -> " + newState);
        state = newState;
    }

    /** Seconds as m:ss, or h:mm:ss from an hour on. */
    public static String formatTime(float seconds) {
        long total = Math.max(0L, (long) seconds);
        long hours = total / 3600;
        long minutes = (total % 3600) / 60;
        long secs = total % 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /** Clears the page status before a new cast session. */
    public static void reset() {
        pageReady = false;
        playing = false;
        positionSeconds = 0;
        durationSeconds = 0;
        speed = 1.0F;
        ended = false;
        autoPlayStarted = false;
        errorCode = 0;
        browserErrorCode = 0;
        errorMessage = null;
        muted = false;
    }

    private static void send(String json) {
        WebPageService service = ServiceLocator.getInstance().webPageService;
        if (service == null || !service.isAlive()) {
            LOG.warn("No running WebPage service, dropped: " + json, null);
            return;
        }
        service.send(json);
    }

    static String escape(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        for (char c : value.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format(Locale.US, "\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * Events of the player page that a cast screen's presenter receives. The page's other status
     * (position, duration, end, errors) is read from MediaControl by the presenter's timer.
     */
    public abstract static class ControlCallback implements WebPageService.MediaControlListener {
    }

    /**
     * The image cast's state: the images, the one shown, the listeners of the screen and of the
     * web page, and the main-thread handler they post to.
     */
    public static final class MediaPresenterState {
        public final ArrayList items = new ArrayList();
        public int currentIndex;
        public Object stateListener;
        public WebPageService.MediaControlListener previousListener;
        public WebPageService.MediaControlListener mediaControlListener;
        public Object connectionListener;
        public Object pendingRequest;
        public Runnable pendingTask;
        public Handler handler;

        /** Shows the current image on the page. */
        public void update() {
            if (currentIndex < 0 || currentIndex >= items.size()) {
                return;
            }
            WebPageService service = ServiceLocator.getInstance().webPageService;
            if (service == null) {
                LOG.warn("update: no running WebPage service", null);
                return;
            }
            post(3, service.mediaUrl(items.get(currentIndex)));
        }
    }
}
