/*
 * Builds a plain Dialog from a layout resource, puts the given string resource into its message
 * view, and ignores touches outside it.
 */
package progress;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import pdownloader.social.media.saver.video.downloader.R;

/** A small modal "loading" dialog: a spinner and a message. */
public final class LoadingDialog extends Dialog {
    public LoadingDialog(Context context, int messageRes) {
        super(context);
        setContentView(R.layout.fragment_dialog_loading_progress);
        ((TextView) findViewById(R.id.tv_message)).setText(messageRes);
        setCanceledOnTouchOutside(false);
    }
}
