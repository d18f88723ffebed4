package com.mbridge.msdk.config.dynamic.baseview.cusview;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.dialog.AddToAlbumDialog;
import app.player.ui.ReverbSelectorPopup;
import audio.ReverbPreset;

import com.drasavik.main.ui.activity.WebBrowserNavigationActivity;

/**
 * R8 merged click listener (target, kind). Kind 2: the reverb popup's medium hall row. Kind 4:
 * "next" on the first page of the web browser guide goes to the second page. Kind 5: the
 * add-to-album dialog's back returns from the new-album form to the album list.
 */
public final class b_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 2:
                ((ReverbSelectorPopup) target).applyReverb(ReverbPreset.MEDIUM_HALL);
                break;
            case 4: {
                WebBrowserNavigationActivity activity = ((WebBrowserNavigationActivity.PageChangeListener) target).activity;
                activity.currentPage = 1;
                activity.viewPager.setCurrentItem(1);
                activity.updateBackButtonVisibility();
                break;
            }
            case 5: {
                // AddToAlbumDialog's back: from the create form back to the album list; from the
                // list, the dialog closes.
                AddToAlbumDialog dialog = (AddToAlbumDialog) target;
                if (dialog.createAlbumLayout != null && dialog.createAlbumLayout.getVisibility() == View.VISIBLE) {
                    dialog.createAlbumLayout.setVisibility(View.GONE);
                    dialog.selectAlbumLayout.setVisibility(View.VISIBLE);
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                } else {
                    dialog.dismiss();
                }
                break;
            }
            default:
                break;
        }
    }
}
