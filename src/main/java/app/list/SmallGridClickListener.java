/*
 * Handles a click on a display-mode dialog's small-grid choice by casting the held target to
 * DisplayModeDialog and passing that dialog's own smallGridButton to onModeSelected.
 */
package app.list;

import android.view.View;

import app.dialog.DisplayModeDialog;

/**
 * Click on the small-grid choice of a DisplayModeDialog.
 */
public final class SmallGridClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SmallGridClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        DisplayModeDialog dialog = (DisplayModeDialog) target;
        // This is the same call as NormalListClickListener's default case; only the button handed
        // over differs.
        dialog.onModeSelected(dialog.smallGridButton);
    }
}
