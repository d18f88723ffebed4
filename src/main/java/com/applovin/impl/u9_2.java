package com.applovin.impl;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.dialog.TwoLineEditDialogFragment;
import app.pager.VideoPlayerController;
import app.player.ui2.ExoVideoView;

/**
 * R8 merged runnable (target, kind): 1 refreshes the background-play notification, 2 lays the
 * video view out again for its new size, 3 puts the cursor in the dialog's first field with the
 * keyboard up.
 */
public final class u9_2 implements Runnable {
    public final Object target;
    public final int kind;

    public u9_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                VideoPlayerController.updateNotification();
                break;
            case 2:
                ((ExoVideoView) target).requestLayout();
                break;
            default: {
                View edit = ((TwoLineEditDialogFragment) target).firstEdit;
                if (edit != null) {
                    edit.requestFocus();
                    InputMethodManager imm = (InputMethodManager) edit.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
                break;
            }
        }
    }
}
