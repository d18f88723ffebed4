package io.bidmachine;

import com.welvelix.thvideoplayer.ui.view.BottomSheetTitleBar;
import com.welvelix.thvideoplayer.ui.view.SubtitleOnlineSearchSheetView;

/** The back arrow of the online subtitle search sheet's title bar: the sheet closes. */
public final class a_2 implements BottomSheetTitleBar.OnCloseListener {
    public final SubtitleOnlineSearchSheetView sheet;

    public a_2(SubtitleOnlineSearchSheetView sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClose() {
        sheet.dismiss();
    }
}
