/*
 * Wrap-content popup listing reverb presets, opened below an anchor with its right edge aligned to
 * the anchor's right edge. applyReverb hands the chosen preset to the equalizer sheet's
 * controller, stores it on the sheet and refreshes the sheet's label, then dismisses the popup.
 * callback is a public field the caller sets after construction; while it is null a choice only
 * closes the popup.
 */
package app.player.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.applovin.impl.vd_2;

import audio.ReverbPreset;

import app.helpers.ActionClickListener;
import app.helpers.ChooseClickListener;
import app.helpers.MuteClickListener;

import app.player.ui2.EqualizerSheetView;

import equalizer.EqualizerController;

import pdownloader.social.media.saver.video.downloader.R;

public final class ReverbSelectorPopup extends PopupWindow {
    public final Context context;
    public vd_2 callback;

    public ReverbSelectorPopup(Context context) {
        super(context);
        ReverbPreset defaultPreset = ReverbPreset.NONE;
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.th_video_player_popup_reverb_selector, null);
        setContentView(view);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the popup sizes itself to its rows.
        setWidth(-2);
        setHeight(-2);
        // Focusable and outside-touchable with a background drawable, a tap outside or the back
        // key dismisses the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());
        TextView tvSmallRoom = (TextView) view.findViewById(R.id.tv_small_room);
        TextView tvMediumRoom = (TextView) view.findViewById(R.id.tv_medium_room);
        TextView tvLargeRoom = (TextView) view.findViewById(R.id.tv_large_room);
        TextView tvMediumHall = (TextView) view.findViewById(R.id.tv_medium_hall);
        TextView tvLargeHall = (TextView) view.findViewById(R.id.tv_large_hall);
        TextView tvPlate = (TextView) view.findViewById(R.id.tv_plate);
        TextView tvNone = (TextView) view.findViewById(R.id.tv_none);
        tvSmallRoom.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.c_2(this, 1));
        tvMediumRoom.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.d_2(this, 3));
        tvLargeRoom.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.e_2(this, 1));
        tvMediumHall.setOnClickListener(new com.mbridge.msdk.config.dynamic.baseview.cusview.b_2(this, 2));
        tvLargeHall.setOnClickListener(new ActionClickListener(this, 1));
        tvPlate.setOnClickListener(new ChooseClickListener(this, 1));
        tvNone.setOnClickListener(new MuteClickListener(this, 1));
    }

    public final void applyReverb(ReverbPreset preset) {
        vd_2 callback = this.callback;
        if (callback != null) {
            EqualizerSheetView equalizerSheetView = (EqualizerSheetView) callback.b;
            EqualizerController equalizerController = equalizerSheetView.equalizerController;
            // Without an equalizer controller neither the preset nor the label changes, yet the
            // popup is still dismissed below.
            if (equalizerController != null) {
                equalizerController.setReverb(preset);
                equalizerSheetView.reverbPreset = preset;
                equalizerSheetView.updateReverbLabel();
            }
        }
        dismiss();
    }

    @Override
    public final void showAsDropDown(View anchorView) {
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // Measuring with unspecified specs (mode 0) yields the content's natural width before the
        // popup is shown.
        getContentView().measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        int measuredWidth = getContentView().getMeasuredWidth();
        // The x offset shifts the popup left by its extra width; e.g. a 48 px anchor and a 200 px
        // popup give -152, lining up both right edges.
        showAsDropDown(anchorView, anchorView.getWidth() - measuredWidth, 0);
    }
}
