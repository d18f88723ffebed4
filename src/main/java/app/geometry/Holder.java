/*
 * Wraps one Target, fixed when constructed.
 */
package app.geometry;

public final class Holder {
    public final Target target;

    public Holder(Target target) {
        this.target = target;
    }
}
