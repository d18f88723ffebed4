/*
 * get() defers a call and returns the static j method of the SDK's main class, applied to the
 * stored string c and flag b.
 */
package io.bidmachine;

import t40.b_2;

public final class j0_2 implements b_2 {
    public final boolean b;
    public final String c;

    public j0_2(boolean b, String c) {
        this.b = b;
        this.c = c;
    }

    @Override
    public final Object get() {
        boolean enabled = this.b;
        return BidMachine.j(this.c, enabled);
    }
}
