/*
 * Wraps one object b for three callbacks. get() passes it as an AdResponse to
 * AdResponseAdProcessCallback.h, a skip tap goes to the wrapped interstitial view model, and
 * accept hands exceptions on. Each call needs b to have its matching type.
 */
package io.bidmachine;

import net.pubnative.lite.sdk.interstitial.viewModel.InterstitialViewModel;
import net.pubnative.lite.sdk.views.CloseableContainer;

import t40.b_2;

public final class j_2 implements b_2, CloseableContainer.OnSkipListener, java.util.function.Consumer {

    public final Object b;

    public j_2(Object target) {
        this.b = target;
    }

    @Override
    public Object get() {
        return AdResponseAdProcessCallback.h((AdResponse) b);
    }

    @Override
    public void onSkip() {
        ((InterstitialViewModel) b).skipButtonClicked();
    }

    /** The crash reporter's handler: a reported exception goes to Crashlytics (b). */
    @Override
    public void accept(Object throwable) {
        ((com.google.firebase.crashlytics.FirebaseCrashlytics) b).recordException((Throwable) throwable);
    }
}
