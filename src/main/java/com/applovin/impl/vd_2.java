package com.applovin.impl;

/** R8 outlined holder: the equalizer sheet (b) a reverb popup reports its choice to. */
public final class vd_2 {
    public final Object b;

    public vd_2(Object b) {
        this.b = b;
    }
}
