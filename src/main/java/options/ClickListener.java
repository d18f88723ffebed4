/*
 * Every kind takes the same branch: when the app navigation dialog sits in
 * DownloadFromAppFragment, that fragment shows Instagram's tips, then the dialog closes.
 */
package options;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.browser.DownloadFromAppFragment;
import app.dialog.AppNavigationDialogFragment;

/** R8 merged click listener (target, kind). Kind 2: Instagram's "how to" in the app navigation dialog. */
public final class ClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Case 2 falls through to default, so any kind value runs this branch.
        switch (kind) {
            case 2:
            default: {
                AppNavigationDialogFragment dialog = (AppNavigationDialogFragment) target;
                Fragment parent = dialog.getParentFragment();
                // With any other parent, or none, no tips are shown and the dialog still closes.
                if (parent instanceof DownloadFromAppFragment) {
                    ((DownloadFromAppFragment) parent).showAppTips(2);
                }
                // This closes the dialog without throwing even if the host's state was already
                // saved.
                dialog.dismissAllowingStateLoss();
                break;
            }
        }
    }
}
