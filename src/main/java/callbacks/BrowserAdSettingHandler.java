/*
 * Serves three unrelated callback roles from one stored object, cast to whatever type each role
 * expects: it hands an ad config to playback listeners, passes a string to HyBid once device info
 * loads, or saves the browser-ad interception switch for a settings activity. A role runs without
 * a ClassCastException only when the constructor was given an object of that role's type.
 */
package callbacks;

import ads.AdConfig;

import androidx.appcompat.widget.SwitchCompat;

import com.drasavik.main.ui.activity.SettingActivity;

import util.ListenerList;

import common.Logger2;

import net.pubnative.lite.sdk.DeviceInfo;
import net.pubnative.lite.sdk.HyBid;

import app.settings2.AppPrefs;

import app.download4.SettingItemBinder;

public final class BrowserAdSettingHandler implements ListenerList.Event, DeviceInfo.Listener, SettingItemBinder.CheckChangeListener {
    public final Object apiKey;

    public BrowserAdSettingHandler(PlaybackEventListener.EventContext eventContext, AdConfig adConfig) {
        this.apiKey = adConfig;
    }

    @Override
    public final void invoke(Object obj) {
        AdConfig adConfig = (AdConfig) this.apiKey;
        ((PlaybackEventListener) obj).onAdConfig(adConfig);
        int priority = adConfig.priority;
    }

    @Override
    public final void onInfoLoaded() {
        HyBid.c((String) this.apiKey);
    }

    public BrowserAdSettingHandler(Object obj) {
        this.apiKey = obj;
    }

    @Override
    public final void onCheckedChanged(Boolean bool, SwitchCompat switchCompat) {
        SettingActivity settingActivity = (SettingActivity) this.apiKey;
        Logger2 log = SettingActivity.LOG;
        // The value is stored under intercept_browser_ad_enabled, and unboxing means a null
        // Boolean throws before anything is saved.
        AppPrefs.PREFS.setBoolean(settingActivity, "intercept_browser_ad_enabled", bool.booleanValue());
        settingActivity.postLayoutUpdate();
    }
}
