/*
 * Dispatches a click by type. Type 0 opens a search layout's engine popup, 1 calls a title bar's
 * action listener if one is set, and any other type closes an app navigation dialog.
 */
package app.ui;

import android.view.View;

import com.welvelix.thvideoplayer.ui.view.BottomSheetTitleBar;
import com.drasavik.main.ui.view.SearchEnginLayout;

import app.browser.DownloadFromAppFragment;
import app.dialog.AppNavigationDialogFragment;

public final class TypedClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public TypedClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ((SearchEnginLayout) target).showEnginePopup();
                return;
            case 1:
                BottomSheetTitleBar.OnActionListener listener = ((BottomSheetTitleBar) target).actionListener;
                if (listener != null) listener.onAction();
                return;
            default:
                AppNavigationDialogFragment fragment = (AppNavigationDialogFragment) target;
                // When the dialog sits inside a download-from-app screen, that screen gets
                // showAppTips(6) before the dialog closes; otherwise it just closes.
                if (fragment.getParentFragment() instanceof DownloadFromAppFragment)
                    ((DownloadFromAppFragment) fragment.getParentFragment()).showAppTips(6);
                fragment.dismissAllowingStateLoss();
                return;
        }
    }
}
