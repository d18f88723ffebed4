/*
 * Runnable holding a selector and three untyped arguments; selectors 0 and 1 forward them to
 * static helpers. Any other value stores a page's favicon bitmap for that page's host. The favicon
 * branch needs the presenter to still have a view, since the view supplies the Context that
 * FavIconStore writes with.
 */
package com.adjust.sdk;

import android.graphics.Bitmap;

import com.ironsource.Ce$a;
import com.ironsource.c9_2;
import com.ironsource.pe_2;
import com.ironsource.te;
import com.drasavik.main.ui.presenter.WebBrowserPresenter;

import common.Logger2;

import java.net.MalformedURLException;
import java.net.URL;

import contract.ResumedEvent;

import app.ads.loader.FavIconStore;

public final class q_2 implements Runnable {

    public final int b;

    public final Object c;
    public final Object d;
    public final Object e;

    /**
     * The selector comes last, after the three arguments.
     */
    public q_2(Object first, Object second, Object third, int i) {
        this.b = i;
        this.c = first;
        this.d = second;
        this.e = third;
    }

    @Override
    public final void run() {
        int i = b;
        Object third = this.e;
        Object second = this.d;
        Object first = this.c;
        switch (i) {
            case 0:
                ActivityHandler.F((ActivityHandler) first, (AdjustPlayStorePurchase) second, (OnPurchaseVerificationFinishedListener) third);
                return;
            case 1:
                Ce$a.c((te) first, (pe_2) second, (c9_2) third);
                return;
            default:
                WebBrowserPresenter presenter = (WebBrowserPresenter) first;
                String pageUrl = (String) second;
                Bitmap bitmap = (Bitmap) third;
                Logger2 log = WebBrowserPresenter.LOG;
                try {
                    ResumedEvent view = (ResumedEvent) presenter.view;
                    if (view != null) {
                        // A page URL that cannot be parsed throws MalformedURLException, which is
                        // logged and ends the step without storing anything.
                        URL url = new URL(pageUrl);
                        // A host already counted in the browsing history gets its favicon saved
                        // through saveFavIcon, while an unknown host only gets a temporary file.
                        // Either write is skipped when the view has no Context.
                        if (presenter.historyDatabase.countByHost(url.getHost()) > 0) {
                            if (view.getContext() != null) {
                                FavIconStore.getInstance().saveFavIcon(view.getContext(), url.getHost(), bitmap);
                            }
                        } else if (view.getContext() != null) {
                            FavIconStore.getInstance().writeBitmapToTempFile(view.getContext(), url.getHost(), bitmap);
                        }
                    }
                } catch (MalformedURLException e) {
                    WebBrowserPresenter.LOG.error(null, e);
                }
                return;
        }
    }
}
