package e00;

/**
 * Merged lambdas (R8): a captured target and a kind.
 * Kind 2: the toolbar editor's reference to its activity, which the item listeners of the
 * displayed-actions grid act on.
 */
public final class ActivityCallback {
    public final Object target;
    public final int kind;

    public ActivityCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
