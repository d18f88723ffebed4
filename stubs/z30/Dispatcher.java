// Stand-in for the ad renderer SDK's internals (renamed; not rebuilt): called members only; the renderer never shows an ad here.
package z30;

/** Hands a value, if there is one, to an action. */
public final class Dispatcher {
    private Dispatcher() {
    }

    public static void dispatch(Object value, g_2 action) {
        if (value != null) {
            action.execute(value);
        }
    }
}
