package app.ui.titlebar;

import android.content.Context;
import android.view.View;

import com.welvelix.common.ui.view.TitleBar;
import com.drasavik.common.ui.OpenAdsActivity;

import app.browser.DownloadFromAppFragment;
import app.dialog.AppNavigationDialogFragment;

/**
 * OnClickListener shared by two click targets, selected by {@code mode}.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Fixed by whichever constructor was used. It decides how target is cast in onClick.
     */
    public final int mode;
    public final Object target;

    /**
     * Mode 0: shows a TitleBar popup menu.
     * @param target  The popup menu to show.
     * @param item  Unused.
     * @param index  Unused.
     */
    public ClickDispatcher(TitleBar.PopupMenuPresenter target, TitleBar.MenuItem item, int index) {
        this.mode = 0;
        this.target = target;
    }

    /**
     * Mode 1: handles a click inside the given dialog and dismisses it.
     * @param target The DialogFragment.
     */
    public ClickDispatcher(AppNavigationDialogFragment target) {
        this.mode = 1;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Any mode other than 0 treats target as an AppNavigationDialogFragment.
        switch (mode) {
            case 0:
                TitleBar.PopupMenuPresenter presenter = (TitleBar.PopupMenuPresenter) target;
                presenter.show(view);
                break;
            default:
                AppNavigationDialogFragment appNavigationDialogFragment = (AppNavigationDialogFragment) target;
                // Unless the parent fragment is a DownloadFromAppFragment, the click does nothing
                // and the dialog stays open.
                if (appNavigationDialogFragment.getParentFragment() instanceof DownloadFromAppFragment) {
                    DownloadFromAppFragment downloadFromAppFragment
                            = (DownloadFromAppFragment) appNavigationDialogFragment.getParentFragment();
                    Context context = downloadFromAppFragment.getContext();
                    // The browser helper starts only when a context exists and startFromFragment
                    // returns false. The dialog is dismissed in every case.
                    if (context != null && !OpenAdsActivity.startFromFragment(
                            2, downloadFromAppFragment, "I_EnterWhatsappBatchDownloader")) {
                        downloadFromAppFragment.browserHelper.startBatchDownload();
                    }
                    // Allowing state loss avoids an exception if the host's state has already been
                    // saved.
                    appNavigationDialogFragment.dismissAllowingStateLoss();
                }
                break;
        }
    }
}
