/*
 * get() returns q_2.a applied to the stored long b and a fixed prefix and suffix.
 */
package io.bidmachine;

import m1.q_2;
import t40.b_2;

public final class i1_2 implements b_2 {

    public final long b;

    public i1_2(long b) {
        this.b = b;
    }

    @Override
    public final Object get() {
        return q_2.a(b, "reschedule init request (", ")");
    }
}
