package com.applovin.impl.mediation;

import com.drasavik.main.ui.presenter.WebBrowserPresenter;

import contract.WebBrowserView;

/**
 * Merged lambda: case 1 tells a WebBrowserPresenter's view that an image found on its page was
 * fetched.
 */
public final class s_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object event;

    public s_2(int kind, Object target, Object event) {
        this.kind = kind;
        this.target = target;
        this.event = event;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
            default: {
                WebBrowserView view = (WebBrowserView) ((WebBrowserPresenter) target).view;
                if (view != null && event != null) {
                    view.handleResult();
                }
            }
        }
    }
}
