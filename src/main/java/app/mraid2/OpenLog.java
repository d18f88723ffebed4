/*
 * Defers building the open-callback log line until invoked, then appends the stored URL.
 */
package app.mraid2;

public final class OpenLog implements q60.a_2 {

    public final String url;

    public OpenLog(String str) {
        url = str;
    }

    @Override
    public final Object invoke() {
        return "Callback - onOpen: " + url;
    }
}
