package screen;

/**
 * Hands the player widgets a reference back to their screen (the VideoViewFragment that created
 * them), so that widget actions such as the lock button can reach it.
 */
public final class CastHolder {
    public final Object target;

    public CastHolder(Object target) {
        this.target = target;
    }
}
