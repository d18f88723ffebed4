/*
 * Routes several unrelated callbacks through one object: each overridden method casts the stored
 * target to the type it needs, so an instance only works for the callbacks that match what was
 * passed to the constructor. The callbacks handle the settings screen's app-lock switch, a
 * pass-through mapping, forwarding a URL to an ad session's listener, a delegated supplier, and a
 * document-tree pick that is saved and then opened in the media chooser.
 */
package app.mraid2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.SwitchCompat;

import com.drasavik.main.ui.activity.ChooseWhatsAppMediaItemsActivity;
import com.drasavik.main.ui.activity.PasscodeLockActivity;
import com.drasavik.main.ui.activity.SettingActivity;

import activity.ChooseWhatsAppMediaItemsCompanion;
import app.lock.LockManager;
import app.settings2.AppPrefs;
import io.bidmachine.AdResponse;
import app.ads.loader.PinStore;
import prefs.PreferenceStore;
import app.download4.SettingItemBinder;
import dialogs2.OpenWhatsappDelegate;

public final class ActivityCallbackHandler implements z30.g_2, t40.b_2, cs.f_2.b_2, SettingItemBinder.CheckChangeListener, bk.f_2, f.a_2 {
    /**
     * Receiver for every callback; its runtime type must match the method being called, or the
     * cast throws ClassCastException.
     */
    public final Object target;

    public ActivityCallbackHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(Boolean isTurnOn, SwitchCompat compoundButton) {
        SettingActivity settingActivity = (SettingActivity) this.target;
        SettingActivity.LOG.debug("isTurnOn " + isTurnOn);
        if (isTurnOn.booleanValue()) {
            // Turning the lock on without a stored PIN only opens the passcode screen and returns,
            // leaving both preferences and the layout unchanged.
            if (!new PinStore(settingActivity).hasPin()) {
                Intent intent = new Intent(settingActivity, PasscodeLockActivity.class);
                intent.putExtra("type", 0);
                settingActivity.storageLauncher.launch(intent, null);
                return;
            }
            LockManager.getInstance().getClass();
            // is_unlocked is written only when it is not already true; after that the lock is
            // enabled and screenshots are disallowed together.
            if (!AppPrefs.isUnlocked(settingActivity)) {
                AppPrefs.PREFS.setBoolean(settingActivity, "is_unlocked", true);
            }
            PreferenceStore appPrefs = AppPrefs.PREFS;
            appPrefs.setBoolean(settingActivity, "enable_app_lock", true);
            appPrefs.setBoolean(settingActivity, "allow_screenshot", false);
            settingActivity.postLayoutUpdate();
            return;
        }
        // Turning the lock off reverses both flags, enabling the lock off and allowing screenshots
        // again, and then posts the layout refresh.
        PreferenceStore appPrefs2 = AppPrefs.PREFS;
        appPrefs2.setBoolean(settingActivity, "enable_app_lock", false);
        appPrefs2.setBoolean(settingActivity, "allow_screenshot", true);
        settingActivity.postLayoutUpdate();
    }

    @Override
    public final Object apply(Object obj) {
        s10.c_2 owner = (s10.c_2) this.target;
        s10.k_2 child = (s10.k_2) obj;
        // Returns the argument unchanged; the getClass call on the owner only throws if the owner
        // is null.
        owner.getClass();
        return child;
    }

    @Override
    public final void execute(Object obj) {
        AdSessionCore adSessionCore = (AdSessionCore) this.target;
        String url = (String) obj;
        // Forwards the received URL, with the owning session, to the session's listener.
        adSessionCore.listener.onUrlReceived(adSessionCore, url);
    }

    @Override
    public final Object get() {
        return AdResponse.f((AdResponse) this.target);
    }

    @Override
    public final void onActivityResult(Object obj) {
        OpenWhatsappDelegate openWhatsappDelegate = (OpenWhatsappDelegate) this.target;
        ActivityResult activityResult = (ActivityResult) obj;
        // The result, its intent and its URI are each checked for null; a result that lacks any of
        // them does nothing.
        if (activityResult != null) {
            Intent data = activityResult.getData();
            if (data != null) {
                Uri fileUri = data.getData();
                if (fileUri != null) {
                    OpenWhatsappDelegate.logger.debug("uri = " + fileUri);
                    Context prefsContext = openWhatsappDelegate.getContext();
                    String uri = fileUri.toString();
                    AppPrefs.PREFS.setString(prefsContext, "granted_whatsapp_document_file_uri", uri);
                    // Flags 3 combine the read (1) and write (2) URI grants so access persists.
                    // The URI string is saved before this call, so if it throws, the preference is
                    // already written and the chooser is not started.
                    openWhatsappDelegate.getContext().getContentResolver().takePersistableUriPermission(fileUri, 3);
                    Context context = openWhatsappDelegate.getContext();
                    ChooseWhatsAppMediaItemsCompanion companion = ChooseWhatsAppMediaItemsActivity.Companion;
                    Intent intent = new Intent(context, ChooseWhatsAppMediaItemsActivity.class);
                    intent.putExtra("data_root_file", fileUri);
                    context.startActivity(intent);
                }
            }
        }
    }
}
