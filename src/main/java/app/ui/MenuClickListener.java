/*
 * Routes clicks for several unrelated screens by an action code, casting target to the type that
 * code expects, so a wrong pairing fails with ClassCastException. Action 0 opens the size filter
 * popup under a media selection spinner. Action 1 passes the click on with the target and view.
 * Action 2 starts the passcode screen from the home tab, and other codes finish a file select
 * detail activity.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.inmobi.media.O3;
import com.drasavik.main.ui.activity.FileSelectDetailViewActivity;
import com.drasavik.main.ui.activity.PasscodeLockActivity;
import com.drasavik.main.ui.view.BothSideSpinnerLayout;

import pdownloader.social.media.saver.video.downloader.R;

import app.browser.HomeFragment;
import app.browser.TabCallbackAdapter;
import app.home.MediaItem;
import app.util.DensityUtils;

public final class MenuClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public MenuClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                BothSideSpinnerLayout view_=((BothSideSpinnerLayout)target);
                // The right arrow is turned to point up while the filter popup opens.
                view_.rightSpinnerImage.setImageResource(R.drawable.ic_vector_arrow_up);
                ValueWrapper spinnerListener = view_.spinnerListener;
                if (spinnerListener != null) {
                    MediaSelectionItemView itemView = (MediaSelectionItemView) spinnerListener.value;
                    // Create the size filter popup lazily on first use
                    if (itemView.sizeFilterPopup == null) {
                        // The popup is built with the filter current at first use, and that one
                        // instance, with its callback, is reused afterwards.
                        itemView.sizeFilterPopup = new SizeFilterPopupWindow(itemView.getContext(), itemView.sizeFilter);
                        itemView.sizeFilterPopup.callback = new SizeFilterSelectListener(spinnerListener);
                    }
                    // Gravity 8388613 is Gravity.END, so the popup aligns to the spinner's right
                    // edge, shifted 8 dp to the left.
                    itemView.sizeFilterPopup.showAsDropDown(itemView.spinner, -DensityUtils.dpToPx(8.0F, itemView.getContext()), 0, 8388613);
                }
                return;
            case 1:
                O3.a((O3)target,view);
                return;
            case 2:
                MediaItem fragment = (MediaItem) target;
                // A null target skips the launch entirely.
                if (fragment != null) {
                    HomeFragment homeFragment = ((TabCallbackAdapter) fragment).tabFragment;
                    homeFragment.logger.debug("onSetPinClick");
                    Intent intent = new Intent(homeFragment.getContext(), PasscodeLockActivity.class);
                    // The passcode screen gets 0 in its type extra, and its result returns through
                    // the home fragment's launcher.
                    intent.putExtra("type", 0);
                    homeFragment.downloadLauncher.launch(intent, null);
                }
                return;
            default:
                FileSelectDetailViewActivity activity = (FileSelectDetailViewActivity) target;
                activity.finish();
                return;
        }
    }
}
