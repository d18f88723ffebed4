package com.ironsource;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.o0_2;

import com.drasavik.main.ui.activity.MainActivity;

/**
 * R8 lambda (one captured fragment): the downloaded list entered or left its edit mode
 * ("edit_mode"); the main screen's tab strip hides while it edits.
 */
public final class wh_2 implements o0_2 {
    public final Object b;

    public wh_2(Object b) {
        this.b = b;
    }

    @Override
    public void e(Bundle result, String requestKey) {
        if (!(((Fragment) b).getActivity() instanceof MainActivity)) {
            return;
        }
        MainActivity activity = (MainActivity) ((Fragment) b).getActivity();
        if (result.getBoolean("edit_mode", false)) {
            activity.hideTipViews();
        } else {
            activity.showTipViews();
        }
    }
}
