/*
 * buildString appends the text and then the number to the caller's builder and returns all of its
 * contents, so a builder holding "a" with "id" and 7 yields "aid7". invoke only dereferences the
 * listener.
 */
package callbacks;

import util.ListenerList;

public final class StringBuildHelper implements ListenerList.Event {
    public static String buildString(int number, String str, StringBuilder builder) {
        builder.append(str);
        builder.append(number);
        return builder.toString();
    }

    @Override
    public final void invoke(Object obj) {
        ((PlaybackEventListener) obj).getClass();
    }
}
