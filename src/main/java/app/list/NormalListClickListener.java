package app.list;

import android.view.View;

import app.dialog.DisplayModeDialog;

/**
 * Click on the normal-list choice of a DisplayModeDialog.
 */
public final class NormalListClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public NormalListClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                // The close button of the web cast screen's file list.
                ((app.ui2.CastListFragment) target).showPreviousFragment();
                return;
            default:
                DisplayModeDialog dialog = (DisplayModeDialog) target;
                dialog.onModeSelected(dialog.normalListButton);
        }
    }
}
