package com.welvelix.thvideoplayer.ui.view;

/** The colour row hit an end: it stretches briefly from that side, to show there is no more. */
public final class ColorScrollBoundaryListener implements SubtitleColorScrollView.OnScrollBoundaryListener {
    public final SubtitleStyleSheetView sheet;

    public ColorScrollBoundaryListener(SubtitleStyleSheetView sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onScrollBoundary(boolean left) {
        if (sheet.colorScrollView != null) {
            SubtitleStyleSheetView.animateScaleX(sheet, sheet.colorScrollView, left);
        }
    }
}
