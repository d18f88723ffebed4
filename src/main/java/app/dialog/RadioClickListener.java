/*
 * Hands the large-list button to its DisplayModeDialog's onModeSelected on click, whichever view
 * was actually clicked.
 */
package app.dialog;

import android.view.View;

public final class RadioClickListener implements View.OnClickListener {

    public final DisplayModeDialog dialog;

    public RadioClickListener(DisplayModeDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        DisplayModeDialog dialog = this.dialog;
        dialog.onModeSelected(dialog.largeListButton);
    }
}
