/*
 * Configures the shared two-field edit dialog for editing a website shortcut. It uses the same
 * name and URL resources and buttons as the add dialog but has its own title and supplementary
 * key. There is no factory, so the values shown come only from arguments the caller sets.
 * initViews fills each field with its stored value, or an empty string if none is stored.
 */
package shortcutdialog;

import android.view.View;

import app.dialog.TwoLineEditDialogFragment;

import pdownloader.social.media.saver.video.downloader.R;

public class EditShortcutDialog
extends TwoLineEditDialogFragment {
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
        // Apart from the title, this is the only string that differs from the add dialog.
        return "request_edit_website_shortcut";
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
        return this.getString(R.string.edit_shortcut);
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
