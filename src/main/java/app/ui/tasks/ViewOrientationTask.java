/*
 * Kind 0 tells the security presenter's view that setup has finished. Any other kind resizes a
 * subtitle search sheet, but only when the device is in portrait.
 */
package app.ui.tasks;

import com.welvelix.thvideoplayer.ui.view.SubtitleSearchResultSheetView;
import com.drasavik.main.ui.presenter.SetSecurityPresenter;
import contract.SetSecurityView;

public final class ViewOrientationTask implements Runnable {
    public final int kind;
    public final Object target;

    public ViewOrientationTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            default: {
                final SubtitleSearchResultSheetView p = (SubtitleSearchResultSheetView) target;
                // The context is checked first. An orientation of 1 is
                // Configuration.ORIENTATION_PORTRAIT, so in landscape the height is left
                // unchanged.
                if (p.getContext() != null) {
                    final int orientation = p.getContext().getResources().getConfiguration().orientation;
                    if (orientation == 1) {
                        p.adjustHeight();
                    }
                }
                break;
            }
            case 0: {
                final SetSecurityView securityView = (SetSecurityView) ((SetSecurityPresenter) this.target).view;
                // Skipped when the presenter has no view.
                if (securityView != null) {
                    securityView.onSetupFinished();
                }
            }
        }
    }
}
