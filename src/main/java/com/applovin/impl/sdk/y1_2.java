package com.applovin.impl.sdk;

import com.ironsource.zk_2;
import com.welvelix.thvideoplayer.ui.view.SubtitleSearchResultSheetView;

import subtitleui.SubtitleSearchCallback;

/**
 * Merged lambdas (R8): a kind and two captured values.
 * Kind 1: a subtitle chosen online could not be loaded; its result sheet is told so.
 */
public final class y1_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public y1_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                SubtitleSearchCallback callback = (SubtitleSearchCallback) first;
                if (callback.view instanceof SubtitleSearchResultSheetView) {
                    new zk_2((SubtitleSearchResultSheetView) callback.view, false, (String) second).run();
                }
                return;
            default:
        }
    }
}
