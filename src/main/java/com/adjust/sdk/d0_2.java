/*
 * Runnable holding a target, a string and an extra object. Selector 0 passes them to
 * ActivityHandler.W with extra read as a String and the handler last, and any other selector
 * passes them to com.applovin.impl.mediation.h_2.r with extra read as a Runnable.
 */
package com.adjust.sdk;

public final class d0_2 implements Runnable {
    public final String text;

    public final int selector;
    public final Object target;
    public final Object extra;

    public d0_2(Object target, String text, Object extra, int selector) {
        this.selector = selector;
        this.target = target;
        this.text = text;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                ActivityHandler.W(text, (String) extra, (ActivityHandler) target);
                break;
            default:
                com.applovin.impl.mediation.h_2.r((com.applovin.impl.mediation.h_2) target, text, (Runnable) extra);
        }
    }
}
