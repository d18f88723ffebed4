package com.belrivia.ng.sdk.views;

/** R8 merged lambda: case 0 destroys a SafeWebView on the main thread (SafeWebView.destroy). */
public final class SafeWebViewTask implements Runnable {
    public final Object target;
    public final int kind;

    public SafeWebViewTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((SafeWebView) target).destroy();
                return;
            default:
                throw new IllegalArgumentException("SafeWebViewTask case " + kind);
        }
    }
}
