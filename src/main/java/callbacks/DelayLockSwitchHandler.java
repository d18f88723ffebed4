/*
 * Packs four callback roles around one stored object, each casting it to its own expected type. It
 * forwards ad details to playback listeners, hands the object to AdFeedbackView.a when an MRAID
 * expand fails, supplies a value from AdResponse.g, or stores the delay-lock switch for a settings
 * activity. A role runs without a ClassCastException only when the constructor was given an object
 * of the type that role casts to.
 */
package callbacks;

import ads.AdDetails;

import androidx.appcompat.widget.SwitchCompat;

import com.drasavik.main.ui.activity.SettingActivity;

import io.bidmachine.AdResponse;

import util.ListenerList;

import common.Logger2;

import net.pubnative.lite.sdk.contentinfo.AdFeedbackView;
import net.pubnative.lite.sdk.mraid.MRAIDView;

import provider.ValueSupplier;

import app.settings2.AppPrefs;

import app.download4.SettingItemBinder;

public final class DelayLockSwitchHandler implements ListenerList.Event, ValueSupplier, MRAIDView.OnExpandCreativeFailListener, SettingItemBinder.CheckChangeListener {
    public final Object target;

    public DelayLockSwitchHandler(PlaybackEventListener.EventContext eventContext, AdDetails adDetails) {
        this.target = adDetails;
    }

    @Override
    public final void invoke(Object obj) {
        AdDetails adDetails = (AdDetails) this.target;
        ((PlaybackEventListener) obj).onAdDetails(adDetails);
    }

    @Override
    public final void onExpandFailed() {
        AdFeedbackView.a((AdFeedbackView) this.target);
    }

    public DelayLockSwitchHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public final Object get() {
        AdResponse adResponse = (AdResponse) this.target;
        return AdResponse.g(adResponse);
    }

    @Override
    public final void onCheckedChanged(Boolean bool, SwitchCompat switchCompat) {
        SettingActivity settingActivity = (SettingActivity) this.target;
        Logger2 log = SettingActivity.LOG;
        // The value is stored under delay_lock_switch, and unboxing means a null Boolean throws
        // before the preference is written.
        AppPrefs.PREFS.setBoolean(settingActivity, "delay_lock_switch", bool.booleanValue());
        settingActivity.postLayoutUpdate();
    }
}
