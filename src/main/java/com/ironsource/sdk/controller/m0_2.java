package com.ironsource.sdk.controller;

import com.drasavik.main.ui.presenter.HomePresenter;

import java.util.ArrayList;

import app.download.model.LinkInfo;
import app.links.LinkStore;

/**
 * R8 merged lambda: a case number and two captured values. Cases of other callers are added here
 * by their parts.
 */
public final class m0_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public m0_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                // HomePresenter.onItemClicked: the chosen website joins the home page's shortcuts,
                // unless its url is there already.
                HomePresenter presenter = (HomePresenter) first;
                LinkInfo info = (LinkInfo) second;
                ArrayList<LinkInfo> links = LinkStore.getLinks();
                for (LinkInfo link : links) {
                    if (info.url != null && info.url.equals(link.url)) {
                        return;
                    }
                }
                links.add(new LinkInfo(info.name, info.url, info.type));
                LinkStore.saveLinks(links);
                presenter.refreshHome();
                return;
            }
            default:
                throw new IllegalArgumentException("m0_2 case " + kind);
        }
    }
}
