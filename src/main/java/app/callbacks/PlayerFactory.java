package app.callbacks;

public final class PlayerFactory implements bk.InstanceSupplier {
    @Override
    public final Object get() {
        // Each call returns a fresh instance, so nothing is shared between callers.
        return new androidx.media3.exoplayer.b_2();
    }
}
