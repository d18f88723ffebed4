package sheet;

import android.view.View;

import app.player.ui2.SubtitleSheetView;

/** A tap beside the subtitle sheet closes it. */
public final class SubtitleMaskClickListener implements View.OnClickListener {
    public final SubtitleSheetView sheet;

    public SubtitleMaskClickListener(SubtitleSheetView sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        sheet.dismiss();
    }
}
