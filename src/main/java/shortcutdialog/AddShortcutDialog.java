/*
 * Configures the shared two-field edit dialog for adding a website shortcut. The name field and
 * URL field take their labels, hints, buttons and title from string resources. newInstance stores
 * an optional title in the arguments, and initViews copies the stored title and URL into the two
 * fields, using an empty string for any that is absent.
 */
package shortcutdialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.dialog.TwoLineEditDialogFragment;

import pdownloader.social.media.saver.video.downloader.R;

public class AddShortcutDialog
extends TwoLineEditDialogFragment {
    public static AddShortcutDialog newInstance(String title) {
        AddShortcutDialog addShortcutDialog = new AddShortcutDialog();
        Bundle bundle = new Bundle();
        // A null or empty title is left out, so the name field starts empty.
        if (!TextUtils.isEmpty((CharSequence)title)) {
            bundle.putString("title", title);
        }
        if (!TextUtils.isEmpty((CharSequence)"")) {
            bundle.putString("url", "");
        }
        addShortcutDialog.setArguments(bundle);
        return addShortcutDialog;
    }

    @Override
    public final String getFirstHint() {
        return this.getString(R.string.name);
    }

    @Override
    public final String getFirstLabel() {
        return this.getString(R.string.name);
    }

    @Override
    public final String getNegativeText() {
        return this.getString(com.ironsource.adqualitysdk.sdk.R.string.cancel);
    }

    @Override
    public final String getPositiveText() {
        return this.getString(R.string.confirm);
    }

    @Override
    public final String getSupplementaryText() {
        // Returned as a literal key rather than a resource string; what it does is up to the base
        // dialog.
        return "request_add_website_shortcut";
    }

    @Override
    public final String getSecondHint() {
        return this.getString(R.string.url);
    }

    @Override
    public final String getSecondLabel() {
        return this.getString(R.string.url);
    }

    @Override
    public final String getTitleText() {
        return this.getString(R.string.add_shortcut);
    }

    @Override
    public final void initViews(View view) {
        super.initViews(view);
        // Without arguments, neither field is set here.
        if (this.getArguments() != null) {
            String title = this.getArguments().getString("title", "");
            String url = this.getArguments().getString("url", "");
            this.firstEdit.setText((CharSequence)title);
            this.secondEdit.setText((CharSequence)url);
        }
    }
}
