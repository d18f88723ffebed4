package com.applovin.impl;

import com.drasavik.main.ui.presenter.HomePresenter;

import java.util.ArrayList;

import app.download.model.LinkInfo;
import app.links.LinkStore;

/**
 * R8 merged lambda: a target, two strings and a case number. Case 1: HomePresenter.onFileUpdated
 * adds a website shortcut (title, url) to the home page, unless its url is there already.
 */
public final class wa_2 implements Runnable {
    public final Object target;
    public final String first;
    public final String second;
    public final int kind;

    public wa_2(Object target, String first, String second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                HomePresenter presenter = (HomePresenter) target;
                ArrayList<LinkInfo> links = LinkStore.getLinks();
                for (LinkInfo link : links) {
                    if (second != null && second.equals(link.url)) {
                        return;
                    }
                }
                links.add(new LinkInfo(first, second, 0));
                LinkStore.saveLinks(links);
                presenter.refreshHome();
                return;
            }
            default:
                throw new IllegalArgumentException("wa_2 case " + kind);
        }
    }
}
