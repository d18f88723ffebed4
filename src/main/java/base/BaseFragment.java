package base;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A bottom sheet dialog that opens fully expanded, reaching up to getTopMarginPx() below the top
 * of the screen.
 */
public class BaseFragment extends BottomSheetDialogFragment {

    /** Shows this sheet unless the activity can no longer take a fragment transaction. */
    public void showSafely(FragmentActivity activity, String tag) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (!fragmentManager.isStateSaved()) {
            show(fragmentManager, tag);
        }
    }

    /** Shows this sheet as a child of the given fragment. */
    public void showSafely(Fragment parent, String tag) {
        if (parent.isAdded() && !parent.getChildFragmentManager().isStateSaved()) {
            show(parent.getChildFragmentManager(), tag);
        }
    }

    public int getTopMarginPx() {
        return 0;
    }

    /** Height of the collapsed sheet; 0 keeps the behavior's own. */
    public int getPeekHeight() {
        return 0;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        View sheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet == null) {
            return;
        }
        ViewGroup.LayoutParams params = sheet.getLayoutParams();
        params.height = getResources().getDisplayMetrics().heightPixels - getTopMarginPx();
        sheet.setLayoutParams(params);
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
        behavior.setSkipCollapsed(true);
        if (getPeekHeight() > 0) {
            behavior.setPeekHeight(getPeekHeight());
        }
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
