/*
 * DarkModeAdapter listener that keeps its ChooseDarkModeDialog. It is installed by that dialog.
 */
package app.dialog;

import app.download4.DarkModeAdapter;

public final class DarkModeChooseListener implements DarkModeAdapter.DarkModeListener {

    public final ChooseDarkModeDialog dialog;

    public DarkModeChooseListener(ChooseDarkModeDialog chooseDarkModeDialog) {
        this.dialog = chooseDarkModeDialog;
    }
}
