/*
 * Handles a click on a video item's preview. After logging and tracking, it acts only when the
 * dialog fragment is in display mode 2 and the item has a non-empty URL. It then asks
 * InterstitialAdManager to show an ad of the type configured for "I_PreviewVideo", handing over a
 * PreviewOnlineCallback for the listener and item. In other modes the click is only logged and
 * tracked.
 */
package app.download4;

import android.text.TextUtils;
import android.view.View;

import app.ads5.InterstitialAdManager;
import config.ConfigManager;
import app.dialog.CheckAllStateUpdater;
import app.dialog.MediaSelectDialogFragment;
import app.dialog.PreviewOnlineCallback;
import app.model.MediaItem2;
import app.tracking.EventTracker;

public final class VideoPreviewClickListener implements View.OnClickListener {
    public final DownloadImageAdapter adapter;
    public final MediaItem2 item;

    public VideoPreviewClickListener(DownloadImageAdapter adapter, MediaItem2 item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        CheckAllStateUpdater listener = this.adapter.selectionListener;
        if (listener == null) {
            return;
        }
        ConfigManager.getInstance();
        ConfigManager.LOG.debug("clickImagePreView");
        EventTracker.getInstance().trackEvent("click_preview_image_in_detect_page", null);
        MediaSelectDialogFragment fragment = listener.fragment;
        if (fragment.displayMode == 2) {
            MediaItem2 item = this.item;
            if (!TextUtils.isEmpty(item.url)) {
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity.
                InterstitialAdManager.getInstance().showAdByConfiguredType(fragment.requireActivity(), "I_PreviewVideo", new PreviewOnlineCallback(listener, item));
            }
        }
    }
}
