package dialogs;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.net.URISyntaxException;
import java.util.Locale;
import language.LanguageHelper;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * Helpers of intents, dialogs, locales and labels that many screens share.
 */
public final class IntentUtils {
    private IntentUtils() {
    }

    /** Dismisses the activity's dialog fragment with this tag, if one is showing. */
    public static void dismissDialogByTag(FragmentActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    /** A view intent for the url. */
    public static Intent buildIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    /** The intent an "intent:" or app-scheme url stands for, or null when it can't be read. */
    public static Intent parseUri(String url) {
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            return intent;
        } catch (URISyntaxException e) {
            return null;
        }
    }

    /** The html text with its bold parts also drawn in the color. */
    public static Spanned toColoredSpanned(Context context, int colorRes, String html) {
        SpannableStringBuilder sb = new SpannableStringBuilder(Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY));
        int color = ContextCompat.getColor(context, colorRes);
        for (StyleSpan span : sb.getSpans(0, sb.length(), StyleSpan.class)) {
            if ((span.getStyle() & Typeface.BOLD) != 0) {
                sb.setSpan(new ForegroundColorSpan(color), sb.getSpanStart(span), sb.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return sb;
    }

    /** The label of a sort mode (0 newest, 1 oldest, 2 name A-Z, 3 name Z-A, 4 largest, 5 smallest). */
    public static String getSortLabel(int sortMode, Context context) {
        int[] labels = {R.string.sort_newest_first, R.string.sort_oldest_first, R.string.sort_name_a_z,
                R.string.sort_name_z_a, R.string.sort_size_large_first, R.string.sort_size_small_first};
        return context.getString(labels[sortMode >= 0 && sortMode < labels.length ? sortMode : 0]);
    }

    /** The icon of a display mode (normal grid, large list, normal list, small grid). */
    public static int getDisplayModeIcon(int displayMode) {
        int[] icons = {R.drawable.ic_display_mode_normal_grid, R.drawable.ic_display_mode_large_list,
                R.drawable.ic_display_mode_normal_list, R.drawable.ic_display_mode_small_grid};
        int index = displayMode >= 1 && displayMode <= icons.length ? displayMode - 1 : 0;
        return icons[index];
    }

    public static int getModeIcon(int displayMode) {
        return getDisplayModeIcon(displayMode);
    }

    /** A locale from a code such as "pt", "pt-BR" or "zh_CN"; null for none. */
    public static Locale parseLocale(String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        String[] parts = code.split("[-_]");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }

    public static Locale toLocale(String code) {
        return parseLocale(code);
    }

    /** The language's name in itself (e.g. "Deutsch"); no language set follows the system's. */
    public static String getLanguageName(String code) {
        return LanguageHelper.displayName(code);
    }

    /** Whether this app is the one that opens web links. */
    public static boolean isDefaultBrowser(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return info != null && info.activityInfo != null
                && context.getPackageName().equals(info.activityInfo.packageName);
    }

    /** Asks the user to make this app the browser: the browser role request, else the default apps settings. */
    public static void requestDefaultBrowser(Activity activity, ActivityResultLauncher<Intent> launcher) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RoleManager roleManager = activity.getSystemService(RoleManager.class);
            if (roleManager != null && roleManager.isRoleAvailable(RoleManager.ROLE_BROWSER)) {
                launcher.launch(roleManager.createRequestRoleIntent(RoleManager.ROLE_BROWSER));
                return;
            }
        }
        launcher.launch(new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS));
    }

    public static void requestSetAsDefault(Activity activity, ActivityResultLauncher<Intent> launcher) throws ActivityNotFoundException {
        requestDefaultBrowser(activity, launcher);
    }
}
