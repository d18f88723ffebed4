package com.vungle.ads.internal.ui.view;

import com.welvelix.thvideoplayer.ui.view.BottomSheetTitleBar;
import com.welvelix.thvideoplayer.ui.view.SubtitleStyleSheetView;

import app.downloaded.list.DownloadedAlbumListFragment;
import recyclerview.helpers.FastScroller;

/**
 * R8 merged lambda over one captured value: for the folder list (DownloadedAlbumListFragment) it
 * tells its fast scroller whether the list is long enough to show the thumb; for the subtitle style
 * sheet (SubtitleStyleSheetView) its title bar's back closes the sheet.
 */
public final class j_2 implements FastScroller.VisibilityCallback, BottomSheetTitleBar.OnCloseListener {
    public final Object target;

    public j_2(Object target) {
        this.target = target;
    }

    @Override
    public boolean shouldShow() {
        return ((DownloadedAlbumListFragment) target).showFastScroller;
    }

    @Override
    public void onClose() {
        ((SubtitleStyleSheetView) target).dismiss();
    }
}
