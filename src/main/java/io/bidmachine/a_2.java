package io.bidmachine;

import android.view.View;

import com.welvelix.thvideoplayer.ui.view.BottomSheetTitleBar;
import com.welvelix.thvideoplayer.ui.view.SubtitleOnlineSearchSheetView;

/** The back arrow and the dimmed mask of the online subtitle search sheet: the sheet closes. */
public final class a_2 implements BottomSheetTitleBar.OnCloseListener, View.OnClickListener {
    public final SubtitleOnlineSearchSheetView sheet;

    public a_2(SubtitleOnlineSearchSheetView sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClose() {
        sheet.dismiss();
    }

    @Override
    public final void onClick(View view) {
        sheet.dismiss();
    }
}
