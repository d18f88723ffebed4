/*
 * Runnable with five cases keyed by selector, each expecting its own target type. Cases 0, 1 and
 * the default pass the target to a static helper. Case 2 moves a license kept encrypted in
 * LicenseStore's preferences into PremiumManager and then wipes that preference store. Case 3
 * syncs app-specific locales on API 33 and above, using a component's enabled state as a done
 * marker. Case 4 fills in missing durations of cast items by reading media metadata.
 */
package com.adjust.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.LocaleList;

import collect.IndexIterator;
import collect.SmallArraySet;

import com.ironsource.Ce;
import com.ironsource.te;
import com.welvelix.thvideoplayer.ui.activity.CastWebVideoActivity;

import compat.UiDelegate;

import crypto.CryptoHelper;

import java.io.IOException;
import java.lang.ref.WeakReference;

import license.LicenseStore;

import licensemodel.LicenseInfo;

import locale.LocaleListWrapper;
import locale.PlatformLocaleList;

import localestore.LocaleStorage;

import common.Logger2;

import net.pubnative.lite.sdk.mraid.MRAIDView;

import org.json.JSONException;
import org.json.JSONObject;

import castmodel.FileInfo;

import prefs.PreferenceStore;

import premium.PremiumManager;

public final class k_2 implements Runnable {
    public final int selector;
    public final Object target;

    public k_2(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                ActivityHandler.i((ActivityHandler) target);
                return;
            case 1:
                Ce.h((te) target);
                return;
            case 2:
                PremiumManager premiumManager = (PremiumManager) target;
                LicenseStore licenseManager = premiumManager.licenseStore;
                PreferenceStore preferenceStore = licenseManager.preferences;
                Context context = licenseManager.context;
                // When no "LicenseInfo" entry exists, the string is null and the case does
                // nothing, not even clearing the preferences.
                String licenseInfoStr = preferenceStore.getString(context, "LicenseInfo", null);
                LicenseInfo storedLicense = null;
                if (licenseInfoStr != null) {
                    // If decryption returns null, parsing is skipped and storedLicense stays null,
                    // so the store is not cleared and the entry is read again on the next run.
                    String licenseInfoStr2 = CryptoHelper.decrypt(licenseManager.cipherKey, licenseInfoStr);
                    if (licenseInfoStr2 != null) {
                        try {
                            storedLicense = licenseManager.parseLicenseInfo(new JSONObject(licenseInfoStr2));
                        } catch (JSONException e) {
                            // A malformed payload is only logged; storedLicense stays null, so the
                            // entry is kept, just as when decryption fails.
                            LicenseStore.LOG.error(null, e);
                        }
                    }
                }
                if (storedLicense != null) {
                    // An invalid stored license is never copied, but the store is still cleared
                    // below because clearing depends only on a license having been parsed.
                    if (storedLicense.isValid()) {
                        LicenseInfo currentLicense = premiumManager.getLicenseInfo("default");
                        // A stored license replaces "default" only when the current one is missing
                        // or invalid. For example, a current invalid license with a valid stored
                        // one leads to a save, while a valid current license is kept and the
                        // stored one is discarded.
                        if (currentLicense == null || !currentLicense.isValid()) {
                            PremiumManager.saveLicenseInfo("default", storedLicense);
                        }
                    }

                    SharedPreferences.Editor editor = preferenceStore.edit(context);
                    if (editor != null) {
                        // clear removes every key in this preference store, not just
                        // "LicenseInfo", and commit writes it synchronously.
                        editor.clear();
                        editor.commit();
                    }
                }
                return;
            case 3:
                Context application = (Context) target;
                int sdkInt = Build.VERSION.SDK_INT;
                // Below API 33 the locale work is skipped and only localesSynced is set.
                if (sdkInt >= 33) {
                    ComponentName componentName =
                            new ComponentName(application, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    PackageManager packageManager = application.getPackageManager();
                    // Once the component is enabled at the end of this block, this check fails on
                    // later runs, so the sync is done once per install state of that component.
                    if (packageManager.getComponentEnabledSetting(componentName) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        LocaleListWrapper app2;
                        if (sdkInt >= 33) {
                            // Ask the locale service of the first live delegate that has a context
                            Object delegateLocaleManager = null;
                            SmallArraySet<WeakReference<UiDelegate>> delegates = UiDelegate.activeDelegates;
                            IndexIterator iterator = delegates.new ElementIterator();
                            while (iterator.hasNext()) {
                                // Cleared weak references and delegates without a context are
                                // skipped; if no delegate qualifies, the app locales count as
                                // empty.
                                UiDelegate delegate = (UiDelegate) ((WeakReference) iterator.next()).get();
                                if (delegate == null) {
                                    continue;
                                }
                                Context delegateContext = delegate.getContext();
                                if (delegateContext == null) {
                                    continue;
                                }
                                delegateLocaleManager = delegateContext.getSystemService("locale");
                                // The loop stops at the first delegate that has a context, even
                                // when its locale service is null; later delegates are not tried.
                                break;
                            }
                            if (delegateLocaleManager != null) {
                                LocaleList localeList = UiDelegate.LocaleManagerApi.getLocales(delegateLocaleManager);
                                app2 = new LocaleListWrapper(new PlatformLocaleList(localeList));
                            } else {
                                app2 = LocaleListWrapper.EMPTY;
                            }
                        } else {
                            app2 = UiDelegate.storedAppLocales;
                            if (app2 == null) {
                                app2 = LocaleListWrapper.EMPTY;
                            }
                        }

                        // is app-specific language set?
                        if (app2.impl.localeList.isEmpty()) {
                            // Saved locales are pushed to the system only when the framework
                            // reports none, so a language that is already set is never
                            // overwritten.
                            String appLanguages = LocaleStorage.readLocales(application);

                            Object localeManager = application.getSystemService("locale");
                            // Without a locale service nothing is set, but the component is still
                            // enabled below, so this sync is not retried.
                            if (localeManager != null) {
                                UiDelegate.LocaleManagerApi.setLocales(localeManager,
                                        UiDelegate.LocaleListApi.forTags(appLanguages));
                            }
                        }

                        // DONT_KILL_APP changes the component state without stopping the running
                        // process.
                        packageManager.setComponentEnabledSetting(
                                componentName,
                                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                                PackageManager.DONT_KILL_APP);
                    }
                }
                // localesSynced is set on every path through this case: below API 33, when the
                // component was already enabled, and after a sync.
                UiDelegate.localesSynced = true;
                return;
            case 4:
                CastWebVideoActivity activity = (CastWebVideoActivity) target;
                Logger2 log = CastWebVideoActivity.LOG;
                // Items are changed in place on whichever thread runs this Runnable.
                for (FileInfo item : activity.fileInfos) {
                    // Only items without a positive duration are probed, so items with known
                    // durations cause no media I/O.
                    if (item.duration <= 0) {
                        // Read the media duration with MediaMetadataRetriever
                        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
                            try {
                                retriever.setDataSource(item.getUri());

                                long duration = 0;
                                String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                if (durationStr != null) {
                                    // The metadata value is in milliseconds, so "12345" becomes
                                    // 12345. A non-numeric value throws NumberFormatException,
                                    // which the catch below logs, and the item keeps its old
                                    // duration.
                                    duration = Long.parseLong(durationStr);
                                }
                                // A zero or missing duration leaves the item unchanged, so it is
                                // probed again on the next run.
                                if (duration > 0) {
                                    item.duration = duration;
                                }
                            } catch (Exception e) {
                                // A failure on one item is logged and the loop continues with the
                                // next item.
                                log.error(null, e);
                            } finally {
                                try {
                                    retriever.release();
                                } catch (IOException e) {
                                    log.error(null, e);
                                }
                            }
                        } catch (Exception e) {
                            // This outer catch logs failures from creating or closing the
                            // retriever, so the loop also continues past them.
                            log.error(null, e);
                        }
                    }
                }
                return;
            default:
                MRAIDView.i((MRAIDView) target);
        }
    }
}
