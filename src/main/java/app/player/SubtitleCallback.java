/*
 * Wraps one target object and serves three callback types, casting the target to what the firing
 * callback needs: a FullScreenVideoController for loaded subtitle settings, an AdSkipHandler for a
 * skip and a Runnable for a task continuation. A target of the wrong type for the callback used
 * throws a ClassCastException.
 */
package app.player;

import android.text.TextUtils;

import ads.AdSkipHandler;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.welvelix.thvideoplayer.model.SubtitleSettingsInfo;

import common.Logger2;

import subtitle2.SettingsCallback;

import ui.subtitle.SubtitleSheetViewManager;

import app.player.ui2.SubtitleSheetView;

public final class SubtitleCallback implements SettingsCallback, com.belrivia.ng.sdk.views.c_2.c_3, Continuation {
    public final Object target;

    public SubtitleCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onSettingsLoaded(SubtitleSettingsInfo subtitleSettingsInfo) {
        int i;
        boolean highlight = false;
        FullScreenVideoController PlayerUiController = (FullScreenVideoController) this.target;
        Logger2 logger2 = PlayerUiController.logger;
        // A subtitle counts as found (i = 1) only when settings exist and carry a non-empty
        // language.
        if (subtitleSettingsInfo == null || TextUtils.isEmpty(subtitleSettingsInfo.language)) {
            i = 0;
        } else {
            i = 1;
        }
        // Only the topmost open subtitle sheet, if any, is rebound.
        SubtitleSheetView SubtitleSheetView = SubtitleSheetViewManager.getInstance(PlayerUiController.context).findTopSubtitleSheet();
        if (SubtitleSheetView != null) {
            if (i != 0) {
                SubtitleSheetView.bindSubtitle(subtitleSettingsInfo.language, subtitleSettingsInfo.enabled);
                logger2.info(new StringBuilder("Loaded subtitle for sheet: ").append(subtitleSettingsInfo.language).append(", enabled: ").append(subtitleSettingsInfo.enabled).toString());
            } else {
                SubtitleSheetView.bindSubtitle(null, false);
                logger2.info("No subtitle found for current video");
            }
        }
        if (subtitleSettingsInfo == null) {
            PlayerUiController.setSubtitleHighlighted(false);
            return;
        }
        // The subtitle control is highlighted only when a language was found and is enabled; e.g.
        // a language with enabled false leaves it off.
        if (i != 0 && subtitleSettingsInfo.enabled) {
            highlight = true;
        }
        PlayerUiController.setSubtitleHighlighted(highlight);
    }

    @Override
    public final void onSkip() {
        ((AdSkipHandler) this.target).handleSkip();
    }

    @Override
    public final Object then(Task task) {
        ((Runnable) this.target).run();
        // Runs the target on the calling thread and returns an already completed task holding
        // null.
        return Tasks.forResult(null);
    }
}
