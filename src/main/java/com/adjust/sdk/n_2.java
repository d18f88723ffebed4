/*
 * Packs a selector and two untyped arguments into a Runnable so a caller can hand one of several
 * unrelated actions to an executor or handler. The constructor fixes all three fields. Run
 * switches on the selector, casts both arguments to the types that branch needs and makes one
 * call, so the caller must pair each selector with matching argument types. Selectors 0 and 1
 * forward to static helpers, 2 delivers a video result to a web browser view, and any other value
 * forwards a player event.
 */
package com.adjust.sdk;

import com.applovin.impl.e3_2;
import com.drasavik.main.ui.presenter.WebBrowserPresenter;

import common.Logger2;

import contract.ResumedEvent;

import core.ErrorCodes;

import download.VideoResultStore;

import player.EventTask;
import player.PlayerEvent;

public final class n_2 implements Runnable {

    public final int b;

    public final Object c;
    public final Object d;

    public n_2(int i, Object first, Object second) {
        this.b = i;
        this.c = first;
        this.d = second;
    }

    @Override
    public final void run() {
        switch (b) {
            case 0:
                ActivityHandler.w((ActivityHandler) this.c, (AdjustPlayStoreSubscription) this.d);
                break;
            case 1:
                com.applovin.impl.mediation.c_2.a((com.applovin.impl.mediation.c_2) this.c, (e3_2) this.d);
                break;
            case 2:
                WebBrowserPresenter presenter = (WebBrowserPresenter) this.c;
                VideoResultStore.ResultEvent result = (VideoResultStore.ResultEvent) this.d;
                Logger2 log = WebBrowserPresenter.LOG;
                // Nothing happens when the presenter has no view or the result is null;
                // handleResult takes no argument, so the result only serves as a presence check.
                ResumedEvent view = (ResumedEvent) presenter.view;
                if (view != null) {
                    if (result != null) {
                        view.handleResult();
                        break;
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            default:
                EventTask task = (EventTask) this.c;
                PlayerEvent event = (PlayerEvent) this.d;
                io.bidmachine.media3.exoplayer.d_2.a_2 target = task.target;
                int initMarker = ErrorCodes.initMarker;
                target.this$0.s.A(event);
                break;
        }
    }
}
