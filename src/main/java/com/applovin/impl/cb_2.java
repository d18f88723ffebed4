package com.applovin.impl;

import app.contract.DownloadSelectView;

import com.drasavik.main.ui.presenter.ImageAndVideoDownloadSelectPresenter;

/**
 * Merged main-thread runnable: case 3 tells the select view that the chosen downloads are queued
 * (its startup prompts: battery, "downloading" toast, dismiss).
 */
public final class cb_2 implements Runnable {
    public final Object target;
    public final int selector;

    public cb_2(Object target, int selector) {
        this.target = target;
        this.selector = selector;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 3: {
                DownloadSelectView view = (DownloadSelectView) ((ImageAndVideoDownloadSelectPresenter) target).view;
                if (view != null) {
                    view.showStartupPrompts();
                }
                return;
            }
            default:
                return;
        }
    }
}
