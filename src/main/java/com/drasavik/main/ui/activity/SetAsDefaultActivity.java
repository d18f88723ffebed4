/*
 * Prompts the user to make the app the default browser and limits how often that happens.
 * promptIfNeeded runs a chain of checks against remote config and AppPrefs. Only when all of them
 * pass does it start this activity and record the show time and count. The activity offers set-now
 * and not-now buttons and reports a set_default_browser_show event. It also registers an activity
 * result launcher whose result goes to an ObjectCallbackAdapter.
 */
package com.drasavik.main.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;

import app.player.ui2.ActionClickListener;

import app.compat.ObjectCallbackAdapter;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import dialogs.IntentUtils;

import app.listeners.SetAsDefaultClickListener;

import common.Logger2;

import pdownloader.social.media.saver.video.downloader.R;

import remoteconfig.RemoteConfig;

import app.settings2.AppPrefs;

import app.tracking.EventTracker;

public class SetAsDefaultActivity extends VDBaseActivity {
    public static final Logger2 LOG = new Logger2("SetAsDefaultActivity");

    public CheckBox neverShowCheckBox;

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as
     * registerForActivityResult requires.
     */
    public final ActivityResultLauncher<Intent> setDefaultBrowserLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ObjectCallbackAdapter(this));


    @Override
    public final int getTitleBarMode() {
        return 15;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_as_default_browser);
        findViewById(R.id.btn_set_now).setOnClickListener(new ActionClickListener(this, 1));
        findViewById(R.id.btn_not_now).setOnClickListener(new SetAsDefaultClickListener(this));
        EventTracker.getInstance().trackEvent("set_default_browser_show", null);
        CheckBox checkBox = (CheckBox) findViewById(R.id.cb_never_show);
        this.neverShowCheckBox = checkBox;
        // The never-show checkbox's visibility depends on whether the stored prompt count exceeds
        // 1, so its state changes only once the count reaches 2 or more.
        checkBox.setVisibility(AppPrefs.PREFS.getLong(this, "prompt_set_default_browser_times", 0L) > 1 ? 0 : 8);
    }

    public static void promptIfNeeded(Context context) {
        boolean enabled = RemoteConfig.getInstance().getBoolean("app", "SetDefaultBrowserEnabled", true);
        Logger2 logger = LOG;
        if (!enabled) {
            logger.info("Set default browser not enabled by remote config");
            return;
        }

        if (!AppPrefs.PREFS.getBoolean(context, "has_ever_make_a_download", false)) {
            logger.info("Haven't make a download, don't promot set as default browser prompt");
            return;
        }

        if (IntentUtils.isDefaultBrowser(context)) {
            return;
        }

        if (AppPrefs.PREFS.getBoolean(context, "set_as_default_browser_never_show", false)) {
            logger.info("Never show SetDefaultBrowserPrompt set by user");
            return;
        }

        // The cap is 3 shows: with a stored count of 2 the prompt still opens and raises the count
        // to 3, and after that this check stops it.
        if (AppPrefs.PREFS.getLong(context, "prompt_set_default_browser_times", 0L) >= 3) {
            logger.info("Already show 3 times, don't show again");
            return;
        }


        long lastShowDefaultBrowserPromptTime = AppPrefs.PREFS.getLong(context, "last_show_set_default_browser_time", 0L);
        // 259200000 ms is 3 days; a last show time in the future gives a non-positive duration and
        // does not block.
        if (lastShowDefaultBrowserPromptTime > 0) {
            long duration = System.currentTimeMillis() - lastShowDefaultBrowserPromptTime;
            if (duration > 0 && duration < 259200000) {
                logger.info("Should not show because 3 days limit since last show");
                return;
            }
        }

        Intent intent = new Intent(context, SetAsDefaultActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        context.startActivity(intent);

        // Time and count are written after startActivity, so they record a started prompt whether
        // or not the user acts on it.
        AppPrefs.PREFS.setLong(context, "last_show_set_default_browser_time", System.currentTimeMillis());
        AppPrefs.PREFS.setLong(context, "prompt_set_default_browser_times", AppPrefs.PREFS.getLong(context, "prompt_set_default_browser_times", 0L) + 1);
    }
}
