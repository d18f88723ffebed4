/*
 * One click listener shared by two screens: action 0 closes a login bottom sheet, and any other
 * action finishes the activity hosting a vault select fragment.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.downloaded.list.VaultSelectParentFragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final int action;
    public final Fragment fragment;

    public FragmentClickListener(Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // dismissAllowingStateLoss closes the sheet even after its state has been saved,
                // where plain dismiss would throw.
                LoginBottomSheet sheet = (LoginBottomSheet) fragment;
                sheet.dismissAllowingStateLoss();
                return;
            default:
                VaultSelectParentFragment fragment = (VaultSelectParentFragment) this.fragment;
                fragment.requireActivity().finish();
                return;
        }
    }
}
