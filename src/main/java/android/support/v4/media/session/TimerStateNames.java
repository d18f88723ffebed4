/*
 * Turns state codes into fixed names, joins a number and a suffix onto a builder, and accepts
 * download events dispatched through the event listener interface.
 */
package android.support.v4.media.session;

import callbacks.DownloadCallback;
import events.EventDispatch;

public final class TimerStateNames implements EventDispatch.EventListener {
    /** Maps a state code (1..3) to its name; any other code throws. */
    public static String stateName(int state) {
        if (state != 1) {
            if (state != 2) {
                if (state != 3) {
                    // Throwing null raises a NullPointerException, so codes such as 0 or 4 fail
                    // here instead of getting a name.
                    throw null;
                }
                return "countdown";
            }
            return "loading";
        }
        return "not_show";
    }

    /**
     * The result is the builder's whole content, not only the appended part: a builder holding "a"
     * with 5 and "s" gives "a5s".
     */
    public static String appendAndBuild(long value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The cast throws ClassCastException when an event other than a DownloadCallback is
     * dispatched.
     */
    @Override
    public void invoke(Object event) {
        ((DownloadCallback) event).getClass();
    }

}
