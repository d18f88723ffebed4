/*
 * Asks the user to confirm opening a URL in a given installed app, showing that app's icon and
 * label. The URL and package name come from the arguments. If either is missing or the package is
 * not installed, the dialog dismisses itself. The positive button hands the URL to
 * ActionClickListener type 0, which starts the intent and dismisses.
 */
package app.dialog;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import app.click.NegativeClickListener;
import dialogs.IntentUtils;
import common.Logger2;
import com.welvelix.common.ui.dialog.BaseDialogFragment;

import pdownloader.social.media.saver.video.downloader.R;

public class OpenAppConfirmDialog extends BaseDialogFragment {
    /**
     * Static so ActionClickListener can log launch failures under the same tag.
     */
    public static final Logger2 logger = new Logger2("OpenAppConfirmDialogFragment");


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_dialog_open_app_and_url_confirm, viewGroup);
        Logger2 logger2 = logger;
        String url = null;
        String pkgName = null;
        if (getArguments() != null) {
            url = getArguments().getString("url");
            pkgName = getArguments().getString("pkg_name");
        }
        // An empty or missing URL or package name, or no context, dismisses the dialog, and the
        // unfilled view is still returned.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(pkgName) || getContext() == null) {
            dismiss();
        } else {
            String appLabel = "";
            Drawable appIcon = null;
            PackageManager packageManager = requireContext().getPackageManager();
            // Both lookups fetch the ApplicationInfo. A package that is not installed throws,
            // which logs, dismisses and returns before any listener is set.
            try {
                appLabel = packageManager.getApplicationLabel(packageManager.getApplicationInfo(pkgName, 0)).toString();
                appIcon = packageManager.getApplicationIcon(packageManager.getApplicationInfo(pkgName, 0));
            } catch (PackageManager.NameNotFoundException e) {
                logger2.error(null, e);
                dismiss();
                return view;
            }
            Object[] formatArgs = new Object[1];
            formatArgs[0] = appLabel;
            logger2.debug("App label: " + appLabel);
            // The app label fills the open_app_confirm format, and the result is passed with the
            // link_blue color to build the message.
            Spanned spanned = IntentUtils.toColoredSpanned(getContext(), R.color.link_blue, getString(R.string.open_app_confirm, formatArgs));
            View messageView = view.findViewById(R.id.tv_message);
            // Only an AppCompatTextView gets the text; any other view type leaves the message
            // unset.
            if (messageView instanceof AppCompatTextView) {
                ((AppCompatTextView) messageView).setText(spanned);
            }
            ((ImageView) view.findViewById(R.id.iv_icon)).setImageDrawable(appIcon);
            Button negativeButton = (Button) view.findViewById(R.id.btn_negative);
            View positiveButton = view.findViewById(R.id.btn_positive);
            negativeButton.setOnClickListener(new NegativeClickListener(this, 4));
            positiveButton.setOnClickListener(new ActionClickListener(this, url, 0));
        }
        return view;
    }
}
