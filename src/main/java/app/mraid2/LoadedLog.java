/*
 * Supplies the fixed loaded-callback log message and holds no state.
 */
package app.mraid2;

public final class LoadedLog implements q60.a_2 {
    public LoadedLog() {
    }

    @Override
    public final Object invoke() {
        return "Callback - onLoaded";
    }
}
