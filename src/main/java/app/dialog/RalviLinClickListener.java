/*
 * Handles a click in the downgrade dialog. When showUpgrade is false it only dismisses. With
 * action type 3 and a store URL, it opens a store intent, through the host activity's result
 * launcher where one exists. Otherwise it starts AppRalviLinActivity. Every path dismisses the
 * dialog.
 */
package app.dialog;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.store.StoreIntentFactory;

import com.welvelix.license.ui.activity.BaseRalviLinActivity;
import com.drasavik.main.ui.activity.AppRalviLinActivity;
import com.drasavik.main.ui.activity.MainActivity;

public final class RalviLinClickListener implements android.view.View.OnClickListener {
    public final DowngradeDialogFragment dialog;
    public final String storeUrl;
    public final int actionType;
    public final boolean showUpgrade;

    public RalviLinClickListener(DowngradeDialogFragment downgradeDialogFragment, boolean showUpgrade, int actionType, String storeUrl) {
        this.dialog = downgradeDialogFragment;
        this.showUpgrade = showUpgrade;
        this.actionType = actionType;
        this.storeUrl = storeUrl;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DowngradeDialogFragment downgradeDialogFragment = dialog;
        // The clicked view is ignored; behaviour depends only on the constructor values.
        if (!showUpgrade) {
            downgradeDialogFragment.dismiss();
            return;
        }
        // Type 3 alone does not suffice: an empty URL falls through to the AppRalviLinActivity
        // branch.
        if (actionType == 3 && !TextUtils.isEmpty(storeUrl)) {
            FragmentActivity activity = downgradeDialogFragment.getActivity();
            if (activity != null) {
                // The two known host types launch through their registered launchers, so the
                // result is delivered to them; any other activity starts the intent without a
                // result.
                if (activity instanceof BaseRalviLinActivity) {
                    BaseRalviLinActivity baseRalviLinActivity = (BaseRalviLinActivity) activity;
                    Intent storeIntent = StoreIntentFactory.create(storeUrl, baseRalviLinActivity.getPackageName());
                    baseRalviLinActivity.purchaseLauncher.launch(storeIntent, null);
                } else if (activity instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) activity;
                    Intent storeIntent = StoreIntentFactory.create(storeUrl, mainActivity.getPackageName());
                    mainActivity.fileResultLauncher.launch(storeIntent, null);
                } else {
                    activity.startActivity(StoreIntentFactory.create(storeUrl, activity.getPackageName()));
                }
            }
            // Dismisses even when the activity was gone and nothing was launched.
            downgradeDialogFragment.dismiss();
        } else {
            FragmentActivity hostActivity = downgradeDialogFragment.getActivity();
            // Built before the null check, but only started when the host activity exists.
            Intent intent = new Intent(hostActivity, AppRalviLinActivity.class);
            if (hostActivity != null) {
                hostActivity.startActivity(intent);
            }
            downgradeDialogFragment.dismiss();
        }
        downgradeDialogFragment.dismiss();
    }
}
