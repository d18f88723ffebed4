/*
 * The mode given at construction chooses what a click does: forward it to a VAST view controller
 * helper, restore a title bar's previous title mode, or close an app-navigation dialog. When
 * closing, the dialog first asks a DownloadFromAppFragment parent to show tips. Each branch casts
 * the captured target to the type it expects.
 */
package net.pubnative.lite.sdk.vpaid.vast;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import app.browser.DownloadFromAppFragment;

import app.dialog.AppNavigationDialogFragment;

/**
 * Click listener that performs one of several actions on the captured object; {@link #b} selects the action.
 */
public final class d_2 implements View.OnClickListener {
    public final Object c;
    public final int b;

    public d_2(final Object target, final int mode) {
        this.b = mode;
        this.c = target;
    }

    @Override
    public final void onClick(final View v) {

        switch (this.b) {
            case 0: {
                ViewControllerVast view = (ViewControllerVast) c;
                ViewControllerVast.j(view, v);
                return;
            }
            case 1: {
                TitleBar view = (TitleBar) this.c;

                TitleBar.TitleMode item = view.lastTitleMode;

                // With no recorded previous mode, the bar falls back to View mode, so even the
                // first click switches to a defined mode.
                if (item != null) {
                    view.switchTitleMode(item);
                } else {
                    view.switchTitleMode(TitleBar.TitleMode.View);
                }

                return;
            }
            default: {
                AppNavigationDialogFragment dialog = (AppNavigationDialogFragment) c;

                final int appType = AppNavigationDialogFragment.NO_APP_TYPE;

                // Tips are shown only when the parent is a DownloadFromAppFragment; otherwise the
                // dialog just closes.
                if (dialog.getParentFragment() instanceof DownloadFromAppFragment) {
                    ((DownloadFromAppFragment) dialog.getParentFragment()).showAppTips(4);
                }

                // dismissAllowingStateLoss lets the dialog close even after the host's state has
                // been saved, where plain dismiss would throw IllegalStateException.
                dialog.dismissAllowingStateLoss();
            }
        }
    }
}
