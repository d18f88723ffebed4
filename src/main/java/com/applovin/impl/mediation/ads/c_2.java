package com.applovin.impl.mediation.ads;

import android.view.View;
import android.view.ViewGroup;

import com.welvelix.thvideoplayer.ui.view.SubtitleStyleSheetView;

/**
 * Merged lambdas (R8): a captured target and a kind.
 * Kind 2: once the portrait subtitle style sheet is laid out, its panel is kept within 70% of
 * the sheet's height.
 * Kind 4: the downloaded album list, posted once its view is set up, loads its albums.
 */
public final class c_2 implements Runnable {
    public final Object target;
    public final int kind;

    public c_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                SubtitleStyleSheetView sheet = (SubtitleStyleSheetView) target;
                View panel = sheet.panelView;
                int limit = (int) (sheet.getHeight() * 0.7F);
                if (panel != null && limit > 0 && panel.getHeight() > limit) {
                    ViewGroup.LayoutParams params = panel.getLayoutParams();
                    params.height = limit;
                    panel.setLayoutParams(params);
                }
                return;
            case 4:
                ((app.downloaded.list.DownloadedAlbumListFragment) target).onActive();
                return;
            default:
        }
    }
}
