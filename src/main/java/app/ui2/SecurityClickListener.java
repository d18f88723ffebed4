/*
 * Click handler covering three targets selected by actionType, as listed on onClick. The default
 * branch validates a region code typed into the developer fake-region dialog, then stores it in
 * the static AndroidUtil.fakeRegion and the "FakeRegion" preference. It also switches on the
 * matching toggle in DeveloperActivity's list, closes the dialog and tells the user to restart.
 */
package app.ui2;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.settings2.AppPrefs;
import app.util.AndroidUtil;

import com.welvelix.common.ui.thinklist.ToggleItem;
import com.drasavik.common.ui.DeveloperActivity;
import com.drasavik.main.ui.activity.SetSecurityActivity;

import common.Logger2;

import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import com.welvelix.common.ui.thinklist.ThinkItem;

import pdownloader.social.media.saver.video.downloader.R;

import prefs.PreferenceStore;

public final class SecurityClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;

    public SecurityClickListener(Object dialog, int actionType) {
        this.actionType = actionType;
        this.target = dialog;
    }

    /*
    0 - cast to browser
    1 - SetSecurityActivity finish
    otherwise - save the fake region
    * */
    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0: {
                DetectCastDialogFragment dialog = (DetectCastDialogFragment) target;
                Logger2 logger = DetectCastDialogFragment.LOG;
                // Same order as CastToBrowserClickListener: dismiss first, then the empty
                // "cast_to_browser" result to the parent fragment manager.
                dialog.dismiss();
                dialog.getParentFragmentManager().setFragmentResult("cast_to_browser", new Bundle());
            } break;
            case 1: {
                SetSecurityActivity activity = (SetSecurityActivity) target;
                Logger2 logger = SetSecurityActivity.LOG;
                activity.finish();
            } break;
            default: {
                DeveloperActivity.FakeRegionDialogFragment dialog = (DeveloperActivity.FakeRegionDialogFragment) target;
                FragmentActivity activity = dialog.getActivity();
                Editable editable = dialog.regionEditText.getText();
                // A null Editable throws NullPointerException here rather than being treated as
                // empty input.
                Objects.requireNonNull(editable);
                String text = editable.toString().trim();
                // Empty or whitespace-only input shakes the field and keeps the dialog open.
                if (TextUtils.isEmpty(text)) {
                    Animation anim = AnimationUtils.loadAnimation(activity, R.anim.th_shake);
                    dialog.regionEditText.startAnimation(anim);
                } else {
                    // Uses a locale-independent mapping, so " us " becomes "US".
                    text = text.trim().toUpperCase(Locale.ROOT);
                    // The static field is updated at once, and the same value is written under
                    // "FakeRegion" so it persists.
                    AndroidUtil.fakeRegion = text;
                    PreferenceStore prefs = AppPrefs.PREFS;
                    prefs.setString(activity, "FakeRegion", text);
                    // commit() writes the preferences synchronously. The step is skipped when
                    // getEditor returns null.
                    SharedPreferences.Editor editor = prefs.getEditor(activity);
                    if (editor != null) {
                        editor.commit();
                    }
                    // The list is updated only when the dialog sits in a DeveloperActivity. The
                    // loop keeps the first item whose id is 19 and stops there.
                    if (activity instanceof DeveloperActivity) {
                        ThinkItem item = null;
                        Iterator iterator = ((DeveloperActivity) activity).listAdapter.items.iterator();
                        while (true) {
                            if (iterator.hasNext()) {
                                ThinkItem item2 = (ThinkItem) iterator.next();
                                if (item2.getId() == 19) {
                                    item = item2;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        ToggleItem toggleItem = (ToggleItem) item;
                        toggleItem.setToggleButtonStatus(true);
                        // The toggle is switched on, and its comment shows the stored code, for
                        // example "US".
                        toggleItem.setComment(text.toUpperCase());
                    }
                    dialog.dismiss();
                    // The activity was captured before dismiss(), so the toast still has a context
                    // once the dialog is gone.
                    Toast.makeText(activity, "Please kill and restart the app.", Toast.LENGTH_SHORT).show();
                }
            } break;
        }
    }
}
