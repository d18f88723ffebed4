/*
 * Posted task that reads detection counts from the bottom sheet and logs them. When any image or
 * video was found, it cancels the detect delay and opens the image/video selection dialog for the
 * stored position.
 */
package app.browser;

import com.drasavik.main.ui.view.DownloadBottomSheetView;
import analytics.TagMatcher;
import common.Logger2;
import app.model.ImageSize;

public final class ShowResultRunnable implements Runnable {
    public final BottomSheetListener listener;
    public final int position;

    public ShowResultRunnable(BottomSheetListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {
        DownloadFromAppFragment fragment = listener.fragment;
        if (fragment.getView() == null) {
            return;
        }

        DownloadBottomSheetView bottomSheet = fragment.downloadBottomSheet;
        ImageSize mediaResult = null;
        if (bottomSheet != null) {
            mediaResult = (bottomSheet).getMediaResult();
        }

        // The result's width goes to displayMode, logged as the image count, and its height goes
        // to selectedCount, logged as the video count.
        fragment.displayMode = (mediaResult.width);
        fragment.selectedCount = (mediaResult.height);

        Logger2 logger = DownloadFromAppFragment.LOG;
        StringBuilder sb = new StringBuilder("showResult. video count == ");
        sb.append(fragment.selectedCount);
        sb.append(" img count ==");
        TagMatcher.appendAndLog(sb, fragment.displayMode, logger);

        // Example: width 0 and height 2 give selectedCount 2, so the delay is cancelled and the
        // dialog opens; if both are zero, the delay keeps running and nothing is shown.
        if (fragment.selectedCount != 0 || fragment.displayMode != 0) {
            fragment.cancelDetectDelay();

            if (fragment.selectedCount != 0 || fragment.displayMode != 0) {
                fragment.showImageVideoSelectDialog(position);
            }
        }
    }
}
