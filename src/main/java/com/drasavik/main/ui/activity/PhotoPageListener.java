package com.drasavik.main.ui.activity;

/** The photo pages' link back to their viewer: a page's play badge opens the video player from it. */
public final class PhotoPageListener {
    public final DownloadTaskPhotoViewActivity activity;

    public PhotoPageListener(DownloadTaskPhotoViewActivity activity) {
        this.activity = activity;
    }
}
