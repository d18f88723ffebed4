/*
 * Bottom-sheet exit confirmation with two clear-on-exit checkboxes and a native ad area;
 * subclasses decide what confirming does through onExitConfirmed. The ad presenter is created with
 * the view and destroyed with the fragment.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import app.ads3.AdsManager;
import app.ui.PopupActionClickListener;
import app.ui.tasks.MultiCallback;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import pdownloader.social.media.saver.video.downloader.R;

public abstract class ExitAppConfirmDialog extends BottomSheetDialogFragment {
    /**
     * NativeAdPlaceholderCallback adds a placeholder view here when an ad fails to load.
     */
    public ViewGroup adsContainer;
    public CheckBox clearHistoryBox;
    public CheckBox clearAllTabsBox;
    public AdsManager.NativeAdPresenter adHandle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no container's layout params are applied to the root.
        View view = View.inflate(getContext(), R.layout.fragment_exit_app_confirm, null);
        adsContainer = view.findViewById(R.id.ll_ads);
        clearHistoryBox = view.findViewById(R.id.cb_clear_history);
        clearAllTabsBox = view.findViewById(R.id.cb_clear_all_tabs);
        view.findViewById(R.id.btn_exit_app).setOnClickListener(new PopupActionClickListener(this, 2));
        // The presenter is kept so onDestroy can release it.
        adHandle = AdsManager.getInstance().createNativePresenter(new MultiCallback(this));
        return view;
    }

    @Override
    public void onDestroy() {
        // Null if onCreateView never ran.
        if (adHandle != null) {
            adHandle.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Makes the bottom-sheet container transparent so only the inflated layout's own
            // background is drawn.
            dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(R.color.transparent);
        }
    }

    /**
     * @param clearHistory whether the clear history box is checked
     * @param clearAllTabs whether the clear all tabs box is checked
     */
    public abstract void onExitConfirmed(boolean clearHistory, boolean clearAllTabs);
}
