/*
 * Serves two roles, depending on which constructor is used. Built with a
 * BaseAppOpenLandingActivity, it handles app open ad callbacks. Built with Resources, it builds
 * display labels for media tracks. The single context field holds whichever object was passed, and
 * every method casts it back, so ad callbacks need the activity instance and the labelling methods
 * need the Resources instance. A track label is the capitalised language name joined with role
 * descriptions, falling back to the format's own label.
 */
package listeners;

import android.content.res.Resources;
import android.text.TextUtils;

import app.ads6.AdShowListener;

import app.ads3.AdsManager;

import app.ads4.AdType;

import com.adtiny.director.activity.BaseAppOpenLandingActivity;
import com.ironsource.adqualitysdk.sdk.R;

import common.Logger2;

import mediautil.Util;

import java.util.Locale;

import androidx.media3.common.Format;

public final class AppOpenAdListener implements AdShowListener {
    /**
     * Holds either the landing activity or Resources, with no record of which, so the caller must
     * use only the methods matching the constructor.
     */
    public final Object context;

    public AppOpenAdListener(BaseAppOpenLandingActivity activity) {
        this.context = activity;
    }

    public AppOpenAdListener(Resources resources) {
        // Null Resources is rejected at construction with NullPointerException.
        if (resources != null) {
            this.context = resources;
        } else {
            throw new NullPointerException();
        }
    }

    @Override
    public void onAdCancelled() {
        BaseAppOpenLandingActivity activity = (BaseAppOpenLandingActivity) this.context;
        Logger2 logger = BaseAppOpenLandingActivity.LOG;
        // The activity handles the failure first, then AdsManager records an AppOpen result with
        // the failed_to_show status for the activity's scene.
        activity.onAdShowFailed();
        AdsManager.getInstance().notifyAdShown(AdType.AppOpen, activity.getAppOpenAdScene(), "failed_to_show");
    }

    @Override
    public void onAdDisplayed() {
        BaseAppOpenLandingActivity.LOG.log("App open ad showed");
        // The state field is static, so one display marks the ad as shown for every
        // BaseAppOpenLandingActivity instance.
        BaseAppOpenLandingActivity.appOpenAdState = BaseAppOpenLandingActivity.AppOpenAdState.AdShown;
    }

    public String getTrackLabel(Format format) {
        String language = format.language;
        String label = format.label;
        String displayName;
        // An empty or und language gives no language part, leaving the result to the role text or
        // the format label.
        if (!TextUtils.isEmpty(language) && !"und".equals(language)) {
            int sdkInt = Util.SDK_INT;
            // Below API 21 the whole string is passed to the plain Locale constructor as a
            // language, so a tag such as pt-BR is not split.
            Locale locale = sdkInt >= 21 ? Locale.forLanguageTag(language) : new Locale(language);
            Locale displayLocale;
            // From API 24 the DISPLAY category default is used, both for naming the language and
            // for capitalising it.
            if (sdkInt >= 24) {
                displayLocale = Locale.getDefault(Locale.Category.DISPLAY);
            } else {
                displayLocale = Locale.getDefault();
            }
            displayName = locale.getDisplayName(displayLocale);
            if (!TextUtils.isEmpty(displayName)) {
                try {
                    // Uppercases only the first code point, so a surrogate pair stays whole; for
                    // example français becomes Français and the rest is untouched.
                    int firstCodePointEnd = displayName.offsetByCodePoints(0, 1);
                    displayName = displayName.substring(0, firstCodePointEnd).toUpperCase(displayLocale)
                            + displayName.substring(firstCodePointEnd);
                } catch (IndexOutOfBoundsException e) {
                    // Leave the display name as it is
                }
            } else {
                displayName = "";
            }
        } else {
            displayName = "";
        }
        String joined = joinNonEmpty(displayName, this.getRoleFlagsLabel(format));
        // Language and role text take priority; only when both are empty is the format label
        // returned, or an empty string if that is empty too.
        return TextUtils.isEmpty(joined) ? TextUtils.isEmpty(label) ? "" : label : joined;
    }

    /**
     * Appends one resource string for each matching role bit, in the order alternate,
     * supplementary, commentary, closed captions; a format with none of the tested bits gives an
     * empty string.
     */
    public String getRoleFlagsLabel(Format format) {
        Resources resources = (Resources)this.context;
        int roleFlags = format.roleFlags;
        String label;
        if ((roleFlags & 2) != 0) {
            label = resources.getString(R.string.exo_track_role_alternate);
        } else {
            label = "";
        }

        if ((roleFlags & 4) != 0) {
            label = joinNonEmpty(label, resources.getString(R.string.exo_track_role_supplementary));
        }

        if ((roleFlags & 8) != 0) {
            label = joinNonEmpty(label, resources.getString(R.string.exo_track_role_commentary));
        }

        // Any bit of the 1088 mask adds the closed captions label, so a single set bit is enough.
        if ((roleFlags & 1088) != 0) {
            label = joinNonEmpty(label, resources.getString(R.string.exo_track_role_closed_captions));
        }

        return label;
    }

    /**
     * Joins non-empty parts from left to right; an input of only empty strings returns an empty
     * string. Each part must be non-null, because length() is called on it.
     */
    public String joinNonEmpty(String... parts) {
        int count = parts.length;
        String result = "";

        for(int index = 0; index < count; ++index) {
            String part = parts[index];
            if (part.length() > 0) {
                if (TextUtils.isEmpty(result)) {
                    result = part;
                } else {
                    // The running result is the first format argument, so parts a, b and c nest as
                    // exo_item_list(exo_item_list(a, b), c).
                    result = ((Resources)this.context).getString(R.string.exo_item_list, result, part);
                }
            }
        }

        return result;
    }

    @Override
    public void onAdClosed() {
        BaseAppOpenLandingActivity activity = (BaseAppOpenLandingActivity)this.context;
        Logger2 logger = BaseAppOpenLandingActivity.LOG;
        // Only forwards the dismissal to the activity; unlike the cancel path, nothing is reported
        // to AdsManager.
        activity.onAdDismissed();
    }
}
