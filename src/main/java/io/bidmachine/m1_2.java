/*
 * Supplies initialization parameters. The given restrictions serve directly as the data
 * restrictions and, wrapped in c2_2, as the targeting info, while test mode is read live from
 * w0_2.a().
 */
package io.bidmachine;

public final class m1_2 implements InitializationParams {
    public final c2_2 a;
    public final j20.d_2 b;

    public m1_2(d2_2 dataRestrictions) {
        this.a = new c2_2(dataRestrictions);
        this.b = dataRestrictions;
    }

    @Override
    public final j20.d_2 getDataRestrictions() {
        return this.b;
    }

    @Override
    public final j20.h_2 getTargetingInfo() {
        return this.a;
    }

    @Override
    public final boolean isTestMode() {
        return w0_2.a().v;
    }
}
