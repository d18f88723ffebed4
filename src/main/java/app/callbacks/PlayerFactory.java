/*
 * Supplier that builds a new Media3 DefaultLoadControl with default settings on every call.
 */
package app.callbacks;

public final class PlayerFactory implements com.google.common.base.Supplier {
    @Override
    public final Object get() {
        return new androidx.media3.exoplayer.DefaultLoadControl();
    }
}
