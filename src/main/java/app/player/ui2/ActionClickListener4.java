package app.player.ui2;

import android.view.View;

import com.applovin.impl.vd_2;

import app.browser.DownloadFromAppFragment;
import app.dialog.AppNavigationDialogFragment;
import app.player.ui.ReverbSelectorPopup;

/**
 * Generic click listener that picks its behaviour by action index.
 * <ul>
 *   <li>action 0: show the reverb selector popup above the reverb mode text</li>
 *   <li>any other action: notify the parent fragment and dismiss the navigation dialog</li>
 * </ul>
 */
public final class ActionClickListener4 implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ActionClickListener4(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // Show reverb selector popup
                EqualizerSheetView panel = (EqualizerSheetView) target;
                ReverbSelectorPopup popup = new ReverbSelectorPopup(panel.getContext());
                vd_2 hostInterface = new vd_2(panel);
                popup.callback = hostInterface;
                View contentView = popup.getContentView();
                // measure(0, 0) passes UNSPECIFIED specs, so the content reports its natural
                // height before the popup is shown.
                contentView.measure(0, 0);
                int popupHeight = contentView.getMeasuredHeight();
                int xOffset = 0;
                // The negative offset lifts the popup above the anchor. For example, a 48 px text
                // and a 300 px popup give -348, which puts the popup's bottom at the text's top.
                int yOffset = -(panel.reverbModeText.getHeight() + popupHeight);
                popup.showAsDropDown(panel.reverbModeText, xOffset, yOffset);
                break;
            }
            default: {
                AppNavigationDialogFragment dialog = (AppNavigationDialogFragment) target;
                // Navigation 1 is sent only to a DownloadFromAppFragment parent; the dialog is
                // dismissed in every case.
                if (dialog.getParentFragment() instanceof DownloadFromAppFragment) {
                    ((DownloadFromAppFragment) dialog.getParentFragment()).showAppTips(1);
                }
                dialog.dismissAllowingStateLoss();
                break;
            }
        }
    }
}
