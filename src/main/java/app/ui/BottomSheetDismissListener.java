/*
 * Turns a click on the view it is attached to into a dismiss request on the download bottom
 * sheet's callback.
 */
package app.ui;

import android.view.View;

import com.drasavik.main.ui.view.DownloadBottomSheetView;

public final class BottomSheetDismissListener implements View.OnClickListener {
    public final DownloadBottomSheetView sheet;
    
    public BottomSheetDismissListener(DownloadBottomSheetView sheet) {
        this.sheet=sheet;
    }

    @Override
    public final void onClick(View view) {
        sheet.callback.onDismiss();
    }
}
