/*
 * Routes clicks from several unrelated views through one listener. The kind value is fixed when
 * the listener is built and picks the branch, and target must be the type that branch casts to, or
 * the click throws ClassCastException. Kinds 0 to 3 each have their own branch. Any other value
 * falls to the last branch, which reads the album dialog's name box and hands a y_2 task to
 * ExecutorHolder.executor. The video action bar branch acts only when both the bar's target and
 * the host fragment are set.
 */
package app.helpers;

import android.view.View;

import com.applovin.impl.mediation.y_2;
import com.inmobi.media.dh_2;
import com.welvelix.thvideoplayer.ui.view.VideoActionBarView;
import com.drasavik.main.ui.activity.WebBrowserNavigationActivity;

import common.ExecutorHolder;
import app.dialog.AddToAlbumDialog;
import model.ActionBarTarget;
import audio.ReverbPreset;
import app.player.PlayerControlCallback;
import app.player.ui.ReverbSelectorPopup;
import app.ui2.VideoViewFragment;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                dh_2.b((q60.l_2) target, view);
                break;
            case 1:
                ReverbSelectorPopup popup = (ReverbSelectorPopup) target;
                // getClass makes a null target throw NullPointerException before any reverb is
                // applied.
                popup.getClass();
                popup.applyReverb(ReverbPreset.LARGE_HALL);
                break;
            case 2:
                ActionBarTarget actionBarTarget = ((VideoActionBarView) target).actionBarTarget;
                // Either a missing action bar target or a missing fragment turns the click into a
                // no-op.
                if (actionBarTarget != null) {
                    VideoViewFragment fragment = ((PlayerControlCallback) actionBarTarget).host.fragment;
                    if (fragment != null) {
                        fragment.openCustomToolbar();
                        break;
                    }
                }
                break;
            case 3:
                WebBrowserNavigationActivity.PageChangeListener listener = (WebBrowserNavigationActivity.PageChangeListener) target;
                WebBrowserNavigationActivity activity = listener.activity;
                // The stored page and the pager both move to page 2 before the back button
                // visibility is refreshed.
                activity.currentPage = 2;
                activity.viewPager.setCurrentItem(2);
                activity.updateBackButtonVisibility();
                break;
            default:
                AddToAlbumDialog dialog = (AddToAlbumDialog) target;
                // String.valueOf turns null text into the string "null" instead of throwing.
                String query = String.valueOf(dialog.albumNameInput.getText());
                y_2 task = new y_2(4, dialog, query);
                ExecutorHolder.executor.execute(task);
                break;
        }
    }
}
