/*
 * Long-press handler on the detecting dialog that brings back the download sheet. A
 * DownloadFromAppFragment parent is asked to show its bottom sheet. For a DetectActivity host, its
 * download sheet view, if present, is made fully opaque and touchable. Both checks run
 * independently.
 */
package app.dialog;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.browser.DownloadFromAppFragment;

import com.drasavik.main.ui.activity.DetectActivity;

public final class DetectLongClickListener implements View.OnLongClickListener{
    public final DetectingDialogFragment fragment;
    public DetectLongClickListener(DetectingDialogFragment fragment) {this.fragment = fragment;}

    @Override
    public final  boolean onLongClick(View it) {
        DetectingDialogFragment dialogFragment = this.fragment;
        Fragment parentFragment = dialogFragment.getParentFragment();
        if(parentFragment instanceof DownloadFromAppFragment){
            ((DownloadFromAppFragment)parentFragment).showBottomSheet();
        }
        if(dialogFragment.getActivity() instanceof DetectActivity){
            DetectActivity ui = (DetectActivity)dialogFragment.getActivity();
            if(ui.downloadBottomSheetView!=null){
                ui.downloadBottomSheetView.setAlpha(1.0f);
                ui.downloadBottomSheetView.setCanTouch(true);
            }
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
