/*
 * Single adapter that answers several unrelated callback interfaces, with each method casting the
 * one shared target to the type that callback expects. It fills in device advertising identifiers,
 * closes a subtitle sheet, refreshes a cast list title icon, forwards playback state to a player
 * listener and copies a picked account name into the email form. The target's type is fixed at
 * construction, so only the callback matching that type runs; any other callback fails its cast
 * with ClassCastException.
 */
package app.main;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.thvideoplayer.ui.view.BottomSheetTitleBar;
import com.welvelix.thvideoplayer.ui.view.SubtitleLanguageSelectSheetView;
import com.drasavik.main.ui.activity.SetEmailActivity;

import app.ui2.CastListFragment;
import app.utils.AdvertisingIdFetcher;
import app.utils.HashUtils;

import result.ActivityResultCallback;

import events.EventDispatch;


public final class CallbackAdapter
        implements AdvertisingIdFetcher.Callback, TitleBar.ButtonClickListener, EventDispatch.EventListener,
        BottomSheetTitleBar.OnCloseListener, ActivityResultCallback {
    /**
     * Receiver for whichever callback is wired up; it is set once in the constructor and never
     * reassigned.
     */
    public final Object target;

    public CallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onClose() {
        SubtitleLanguageSelectSheetView subtitleLanguageSelectSheetView =
                (SubtitleLanguageSelectSheetView) this.target;
        subtitleLanguageSelectSheetView.dismiss();
    }

    @Override
    public final void onResult(Boolean limitAdTracking, String advertisingId) {
        // Prefers the identifier passed in; a null or empty value falls back to the system secure
        // settings. Both paths store the raw id plus its MD5 and SHA-1 digests, with the SHA-1
        // taken from the stored field so it matches the same value.
        DeviceInfo deviceInfo = (DeviceInfo) this.target;
        deviceInfo.limitAdTracking = limitAdTracking;
        if (!TextUtils.isEmpty(advertisingId)) {
            deviceInfo.advertisingId = advertisingId;
            deviceInfo.advertisingIdMd5 = HashUtils.md5(advertisingId);
            deviceInfo.advertisingIdSha1 = HashUtils.sha1(deviceInfo.advertisingId);
        } else {
            // Fall back to the advertising id stored in the secure settings
            try {
                Context context = deviceInfo.context;
                if (context != null) {
                    ContentResolver contentResolver = context.getContentResolver();
                    // The stored id is read only when limit_ad_tracking is 0.
                    // Settings.Secure.getInt throws SettingNotFoundException when that setting is
                    // absent; the exception is caught below and leaves every id field as it was.
                    if (contentResolver != null && Settings.Secure.getInt(contentResolver,
                            "limit_ad_tracking") == 0) {
                        String string = Settings.Secure.getString(contentResolver,
                                "advertising_id");
                        if (string != null && !string.isEmpty()) {
                            deviceInfo.advertisingId = string;
                            deviceInfo.advertisingIdMd5 = HashUtils.md5(string);
                            deviceInfo.advertisingIdSha1 = HashUtils.sha1(deviceInfo.advertisingId);
                        }
                    }
                }
            } catch (Settings.SettingNotFoundException unused) {
            }
        }
        // When a reporting callback is registered, this makes sure the shared NextGen event
        // dispatcher exists; the returned instance is not used here.
        if (deviceInfo.reportingCallback != null) {
            NextGen.getReporter();
        }
    }

    @Override
    public final void onClick(View view) {
        // The icon is updated only when the fragment is attached to an activity that implements
        // CastListHost; a detached fragment has a null activity and is skipped.
        CastListFragment listFragment = (CastListFragment) this.target;
        FragmentActivity activity = listFragment.getActivity();
        if (activity != null && (activity instanceof CastListFragment.CastListHost)) {
            listFragment.updateTitleBarIcon(
                    ((CastListFragment.CastListHost) activity).getCastModeSecondary());
        }
    }

    /**
     * obj is the listener being notified; it receives the player state's current playbackState.
     */
    @Override
    public final void invoke(Object obj) {
        ((androidx.media3.common.Player.Listener) obj).onPlaybackStateChanged(
                ((app.callbacks.PlaybackState) this.target).playbackState);
    }

    @Override
    public final void onActivityResult(Object obj) {
        SetEmailActivity setEmailActivity = (SetEmailActivity) this.target;
        ActivityResult activityResult = (ActivityResult) obj;
        // -1 is Activity.RESULT_OK, so a canceled pick or a missing data intent leaves the form
        // untouched. On success the account name fills the email field and emailFromGoogle is set,
        // then the buttons are refreshed before the rest of the view.
        if (activityResult.getResultCode() == -1 && activityResult.getData() != null) {
            String stringExtra =
                    activityResult.getData().getStringExtra("authAccount");
            setEmailActivity.emailEdit.setText(stringExtra);
            setEmailActivity.emailFromGoogle = true;
            setEmailActivity.updateButtonsState();
            setEmailActivity.updateViewState();
        }
    }
}
