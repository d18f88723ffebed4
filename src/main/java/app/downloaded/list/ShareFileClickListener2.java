/*
 * Shares the file from the "more" sheet through MediaUtils.shareMultiple without naming a target
 * package, then calls LockManager.skipNextLock and closes the sheet.
 */
package app.downloaded.list;

import android.net.Uri;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import app.lock.LockManager;
import app.util.AndroidUtil;
import app.util2.MediaUtils;

/**
 * 分享
 */
public final class ShareFileClickListener2 implements View.OnClickListener {
    public final DownloadedListFragment.DownloadedMoreFragment holder;
    public final String filePath;
    public final View anchorView;

    public ShareFileClickListener2(DownloadedListFragment.DownloadedMoreFragment holder, String filePath, View anchorView) {
        this.holder = holder;
        this.filePath = filePath;
        this.anchorView = anchorView;
    }

    @Override
    public void onClick(View v) {
        ArrayList<Uri> uris = new ArrayList<>();
        DownloadedListFragment.DownloadedMoreFragment it = holder;

        // Without data the list is empty and is still passed on. With data, the stored path
        // becomes a single Uri from AndroidUtil.getFileUri.
        if (it.data != null) {
            File filePath = new File(this.filePath);
            Uri fileUri = AndroidUtil.getFileUri(anchorView.getContext(), filePath);
            uris.add(fileUri);
        }
        MediaUtils.shareMultiple(holder.getContext(), uris);

        // Runs after the share call returns and before the sheet is dismissed.
        LockManager.skipNextLock(holder.getContext());
        holder.dismiss();
    }
}
