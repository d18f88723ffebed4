package com.vungle.ads.internal.ui;

import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;

import com.drasavik.main.ui.activity.PasscodeLockActivity;
import com.drasavik.main.ui.activity.SettingActivity;

import app.ads.loader.PinStore;
import app.download4.SettingItemBinder;
import app.settings2.AppPrefs;

/**
 * Merged listener (R8): the vault lock switch of a SettingActivity. Turning it on without a
 * passcode first opens the passcode screen (the result turns the lock on).
 */
public final class c_2 implements SettingItemBinder.CheckChangeListener {
    public final Object target;

    public c_2(Object target) {
        this.target = target;
    }

    @Override
    public void onCheckedChanged(Boolean isTurnOn, SwitchCompat view) {
        SettingActivity activity = (SettingActivity) target;
        if (isTurnOn && !new PinStore(activity).hasPin()) {
            Intent intent = new Intent(activity, PasscodeLockActivity.class);
            intent.putExtra("type", 0);
            activity.settingLauncher.launch(intent, null);
            return;
        }
        AppPrefs.PREFS.setBoolean(activity, "enable_vault_lock", isTurnOn);
        activity.postLayoutUpdate();
    }
}
