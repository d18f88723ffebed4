/*
 * Builds a confirmation dialog from the config that SettingsOpener returns, and reports a cancel
 * back to a SettingsOpener. When a config exists, its HTML title and message are shown with two
 * buttons whose labels fall back to the standard OK and Cancel strings. When there is no config,
 * the dialog is created with no content and an IndexedRunnable for this fragment is posted
 * instead.
 */
package app.browser;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.ironsource.adqualitysdk.sdk.R;
import com.welvelix.common.ui.dialog.BaseDialogFragment;

import app.ads.loader.SettingsOpener;
import app.tasks.IndexedRunnable;
import ui.actions.ActionClickListener;

public class ConfirmDialogFragment extends BaseDialogFragment {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getContext();
        SettingsOpener opener = new SettingsOpener(context);
        SettingsOpener.Config config = opener.getConfig();
        BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder(getContext());
        if (config != null) {
            // Title and message are treated as HTML markup, so tags in the config text become
            // styled spans rather than literal text.
            builder.title = Html.fromHtml(config.title);
            builder.message = Html.fromHtml(config.message);
            // Empty and null labels are both caught by TextUtils.isEmpty, so a config with only a
            // title and message still gets working OK and Cancel buttons.
            String positive = TextUtils.isEmpty(config.positiveText) ? getString(R.string.ok) : config.positiveText;
            String negative = TextUtils.isEmpty(config.negativeText) ? getString(R.string.cancel) : config.negativeText;
            ActionClickListener positiveClickListener = new ActionClickListener(1, this, config);
            builder.positiveText = positive;
            builder.positiveListener = positiveClickListener;
            builder.positiveEnabled = true;
            ContextActionClickListener negativeClickListener = new ContextActionClickListener(this);
            builder.negativeText = negative;
            builder.negativeListener = negativeClickListener;
        } else {
            // The runnable is posted rather than run here, so it runs after onCreateDialog has
            // returned; the builder below then has no title, message or buttons.
            new Handler().post(new IndexedRunnable(this, 1));
        }
        return builder.create();
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // A new SettingsOpener is built on the activity, so the cancel notice does not depend on
        // the one created in onCreateDialog.
        FragmentActivity activity = getActivity();
        new SettingsOpener(activity).notifyCancelled();
    }
}
