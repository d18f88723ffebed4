/*
 * Shares the file from the "more" sheet straight to the package at index 0 of
 * AdSettings.SECOND_SHARE_PACKAGES, then calls LockManager.skipNextLock and closes the sheet.
 */
package app.downloaded.list;

import android.net.Uri;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import app.config.AdSettings;
import app.lock.LockManager;
import app.util.AndroidUtil;
import app.util2.MediaUtils;

public final class ShareFileSecondPermissionClickListener implements View.OnClickListener {
    public final DownloadedListFragment.DownloadedMoreFragment holder;
    public final String filePath;
    public final View anchorView;

    public ShareFileSecondPermissionClickListener(DownloadedListFragment.DownloadedMoreFragment holder, String fileName, View anchorView) {
        this.holder = holder;
        this.filePath = fileName;
        this.anchorView = anchorView;
    }

    @Override
    public void onClick(View v) {
        ArrayList uris = new ArrayList<>();

        DownloadedListFragment.DownloadedMoreFragment it = holder;

        // Without data the Uri list stays empty, but the share call still runs.
        if (it.data != null) {
            File filePath = new File(this.filePath);
            Uri fileUri = AndroidUtil.getFileUri(anchorView.getContext(), filePath);
            uris.add(fileUri);
        }

        // This listener makes no installed-app check; the package at index 0 is used as is.
        String productCode = AdSettings.SECOND_SHARE_PACKAGES[0];
        MediaUtils.shareMultipleToPackage(holder.getContext(), productCode, uris);
        LockManager.skipNextLock(holder.getContext());
        holder.dismiss();
    }
}
