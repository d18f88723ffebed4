/*
 * Routes one click to one of three targets, chosen by kind. Kind 0 reloads subtitles on a subtitle
 * file browser sheet. Kind 1 asks the system to make the app a default handler from the
 * set-as-default screen. Any other value dismisses an error dialog. The target is cast only when
 * the click arrives, so the object given to the constructor must match the kind or the click
 * throws ClassCastException.
 */
package app.player.ui2;

import android.content.ActivityNotFoundException;
import android.view.View;

import com.welvelix.thvideoplayer.ui.view.SubtitleFileBrowserSheetView;
import com.drasavik.main.ui.activity.SetAsDefaultActivity;

import app.dialog.ErrorMessageDialog;
import app.lock.LockManager;

import dialogs.IntentUtils;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                SubtitleFileBrowserSheetView sheet = (SubtitleFileBrowserSheetView) this.target;
                sheet.loadSubtitles();
                break;
            }
            case 1: {
                SetAsDefaultActivity activity = (SetAsDefaultActivity) this.target;
                try {
                    IntentUtils.requestSetAsDefault(activity, activity.setDefaultBrowserLauncher);
                    // The external launch is recorded only after the request call returns without
                    // throwing, so a launch that fails is never marked.
                    LockManager.getInstance();
                    LockManager.markExternalLaunch(activity);
                } catch (ActivityNotFoundException e) {
                    // When no activity can handle the request, the error is logged and this screen
                    // closes instead of staying open.
                    SetAsDefaultActivity.LOG.error(null, e);
                    activity.finish();
                }
                break;
            }
            default: {
                // Every kind other than 0 and 1 lands here, including negative or unknown values.
                ErrorMessageDialog dialog = (ErrorMessageDialog) this.target;
                dialog.dismiss();
                break;
            }
        }
    }
}
