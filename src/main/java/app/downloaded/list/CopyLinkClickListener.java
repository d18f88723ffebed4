/*
 * Copies the web page address of the task shown in the "more" sheet to the clipboard, confirms
 * with a short toast and closes the sheet.
 */
package app.downloaded.list;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import pdownloader.social.media.saver.video.downloader.R;

public final class CopyLinkClickListener implements View.OnClickListener {
    public final DownloadedListFragment.DownloadedMoreFragment holder;
    public final Context context;

    public CopyLinkClickListener(DownloadedListFragment.DownloadedMoreFragment holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onClick(View v) {

        DownloadedListFragment.DownloadedMoreFragment it = holder;
        // Copies the task's page address as plain text, under the clip label "label". The holder's
        // data must be non-null.
        String text = it.data.webUrl;

        ClipData clip = ClipData.newPlainText("label", text);
        // The clipboard comes from the context given to the constructor. The toast uses the
        // sheet's own context, and requireContext throws once the sheet is detached.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(clip);

        Toast.makeText(it.requireContext(), R.string.copy_success, Toast.LENGTH_SHORT).show();
        it.dismiss();
    }
}
