package com.adtiny.director.activity;

/**
 * Holder (R8) of the callback that an app-open ad show reports to.
 */
public final class a_2 {
    private a_2() {
    }

    /**
     * Hears how one app-open show ends: shown and then closed, or not shown at all.
     */
    public interface a {
        default void onAdShowed() {
        }

        default void onAdClosed() {
        }

        default void onAdFailedToShow() {
        }
    }
}
