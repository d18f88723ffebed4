/*
 * Shares the file from the "more" sheet to the first installed of the first three packages listed
 * in AdSettings.ANY_SHARE_PACKAGES. It then calls LockManager.skipNextLock and closes the sheet.
 */
package app.downloaded.list;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import app.config.AdSettings;
import app.lock.LockManager;
import app.util.AndroidUtil;
import app.util2.MediaUtils;

public final class ShareFileAnyPermissionClickListener implements View.OnClickListener {
    public final DownloadedListFragment.DownloadedMoreFragment holder;
    public final String filePath;
    public final View anchorView;

    public ShareFileAnyPermissionClickListener(DownloadedListFragment.DownloadedMoreFragment holder, String fileName, View anchorView) {
        this.holder = holder;
        this.filePath = fileName;
        this.anchorView = anchorView;
    }

    @Override
    public void onClick(View v) {
        ArrayList uris = new ArrayList<>();

        DownloadedListFragment.DownloadedMoreFragment it = holder;

        // With data null the list stays empty and is still handed to the share call. The stored
        // path is wrapped as a Uri through AndroidUtil.getFileUri without checking that the file
        // exists.
        if (it.data != null) {
            File filePath = new File(this.filePath);
            Uri fileUri = AndroidUtil.getFileUri(anchorView.getContext(), filePath);
            uris.add(fileUri);
        }

        Context context = holder.getContext();
        // Entries are checked in index order 0, 1, 2, and the first installed one wins. If none is
        // installed nothing is shared, yet the lock is still skipped and the sheet still closes.
        String[] productCode = AdSettings.ANY_SHARE_PACKAGES;

        // Share to the first of these packages that is installed
        if (AndroidUtil.isAppInstalled(context, productCode[0])) {
            MediaUtils.shareMultipleToPackage(holder.getContext(), productCode[0], uris);
        } else if (AndroidUtil.isAppInstalled(holder.getContext(), productCode[1])) {
            MediaUtils.shareMultipleToPackage(holder.getContext(), productCode[1], uris);
        } else if (AndroidUtil.isAppInstalled(holder.getContext(), productCode[2])) {
            MediaUtils.shareMultipleToPackage(holder.getContext(), productCode[2], uris);
        }

        LockManager.skipNextLock(holder.getContext());
        holder.dismiss();
    }
}
