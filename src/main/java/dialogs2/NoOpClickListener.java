/*
 * Dialog click listener that does nothing, whichever button or item is pressed.
 */
package dialogs2;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
