/*
 * Wraps one context object whose type depends on which interface method is called, and each method
 * casts it to the type it needs, so a mismatched object throws ClassCastException.
 * onSettingsLoaded forwards a saved non-empty language to the controller's notifier, get passes
 * the string to a static fetcher call, and invoke reports the stored playback error to a player
 * listener. onSkip forwards a skip click to the rewarded view model, and onLanguageChosen saves
 * and applies an app language.
 */
package subtitle2;

import android.content.SharedPreferences;
import android.os.Process;

import com.welvelix.common.activity.ThinkActivity;
import com.welvelix.thvideoplayer.model.SubtitleSettingsInfo;
import com.drasavik.main.ui.activity.ChooseLanguageActivity;

import common.Logger2;

import dialog.ChoiceDialog;

import events.EventDispatch;

import function.Supplier;

import io.bidmachine.BidMachineFetcher;

import java.util.Locale;

import androidx.media3.common.Player;

import app.util.LocaleUtil;

import androidx.media3.common.PlaybackException;

import net.pubnative.lite.sdk.rewarded.viewModel.RewardedViewModel;
import net.pubnative.lite.sdk.views.CloseableContainer;

import prefs.PreferenceStore;

import app.settings2.AppPrefs;

import app.core.ActivityTracker;

import dialogs.IntentUtils;

public final class SubtitleSettingsListener implements SettingsCallback, Supplier, CloseableContainer.OnSkipListener, EventDispatch.EventListener, ChoiceDialog.Listener {
    public final Object context;

    public SubtitleSettingsListener(Object obj) {
        this.context = obj;
    }

    public final void onSettingsLoaded(SubtitleSettingsInfo info) {
        EnabledStateListener enabledStateListener = (EnabledStateListener) this.context;
        // Only a non-null info with a non-empty language is forwarded, with false as the second
        // argument.
        if (enabledStateListener.controller.listener != null && info != null && info.language != null && !info.language.isEmpty()) {
            enabledStateListener.controller.listener.notifyTextChanged(info.language, false);
        }
    }

    public final Object get() {
        return BidMachineFetcher.c((String) this.context);
    }

    public final void invoke(Object obj) {
        ((Player.Listener) obj).onPlayerError(
                (PlaybackException) this.context);
    }

    public final void onSkip() {
        ((RewardedViewModel) this.context).skipButtonClicked();
    }

    @Override
    public void onLanguageChosen(int position, int languageId) {
        final ChooseLanguageActivity activity = (ChooseLanguageActivity) this.context;
        final String languageCode = activity.languageCodes[position];

        // The code is stored under the "language" key and committed synchronously when an editor
        // exists, so it is written before the process may be killed below.
        PreferenceStore prefs = AppPrefs.prefs;
        prefs.putString(activity, "language", languageCode);
        SharedPreferences.Editor editor = prefs.edit(activity);
        if (editor != null) {
            editor.commit();
        }
        Logger2 log = ChooseLanguageActivity.LOG;
        androidx.fragment.app.o_2.c(new StringBuilder("Change language to "), activity.languageCodes[position], log);
        // Position 0 only kills the process. Other positions apply the locale and recreate the
        // activities.
        if (position == 0) {
            Process.killProcess(Process.myPid());
        } else {
            Locale locale = IntentUtils.toLocale(activity.languageCodes[position]);
            // savedLocale keeps the first default locale seen; later overrides do not replace it.
            if (LocaleUtil.savedLocale == null) {
                LocaleUtil.savedLocale = Locale.getDefault();
            }
            LocaleUtil.overrideLocale = locale;
            LocaleUtil.applyLocale(activity.getApplicationContext());
            // Every tracked activity is refreshed: running ones are recreated now and paused ones
            // are flagged with recreatePending instead.
            for (Object obj : ActivityTracker.getInstance().activities) {
                ThinkActivity activity2 = (ThinkActivity) obj;
                if (!activity2.isPaused) {
                    activity2.recreate();
                } else {
                    activity2.recreatePending = true;
                }
            }
        }
        activity.finish();
    }

    /**
     * Only the error is stored, for invoke; the event argument is not kept.
     */
    public SubtitleSettingsListener(Player.Events event, PlaybackException error) {
        this.context = error;
    }
}
