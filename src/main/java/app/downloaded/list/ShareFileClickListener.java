/*
 * Share action of the downloaded more dialog: it shares the task's file through MediaUtils, asks
 * LockManager to skip its next lock, and closes the dialog.
 */
package app.downloaded.list;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import app.util.AndroidUtil;
import app.util2.MediaUtils;
import app.lock.LockManager;

final public class ShareFileClickListener implements View.OnClickListener
{
    private final View thumbnailView;
    private final String filePath;
    private final DownloadedListFragment.DownloadedMoreFragment dialog;

    public ShareFileClickListener( DownloadedListFragment.DownloadedMoreFragment dialog, String filePath, View thumbnailView )
    {
        this.dialog = dialog;
        this.filePath = filePath;
        this.thumbnailView = thumbnailView;
    }

    @Override
    public void onClick( View v )
    {
        ArrayList<Uri> uris = new ArrayList<>();
        DownloadedListFragment.DownloadedMoreFragment downloadedListFragment = dialog;
        // Without task data the list stays empty, and shareMultiple is still called with it.
        if ( downloadedListFragment.data != null )
        {
            File file = new File( filePath );
            // The Uri comes from AndroidUtil.getFileUri using the thumbnail view's context, while
            // sharing uses the dialog's context.
            uris.add( AndroidUtil.getFileUri( thumbnailView.getContext(), file ) );
        }
        MediaUtils.shareMultiple( downloadedListFragment.getContext(), uris );
        Context context = downloadedListFragment.getContext();
        LockManager.getInstance().ignoreNextLock( context );
        downloadedListFragment.dismiss();
    }
}
