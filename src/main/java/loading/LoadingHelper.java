package loading;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A screen's loading indicator (a progress dialog with the given message): attach makes it
 * for the screen's view, detach closes and drops it with the view.
 */
public final class LoadingHelper {
    public final Context context;
    public final int messageRes;
    public ProgressDialog dialog;

    public LoadingHelper(Context context, int messageRes) {
        this.context = context;
        this.messageRes = messageRes;
    }

    public void attach() {
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setMessage(context.getString(messageRes));
            dialog.setCancelable(false);
        }
    }

    public void detach() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
