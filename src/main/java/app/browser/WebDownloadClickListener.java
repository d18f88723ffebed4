/*
 * Handles the confirm button of the browser's save-image dialog. It first requires that the
 * browser download disclaimer has been accepted, and shows a disclaimer dialog with the download
 * details if it has not. APK links that are not blob URLs go to the system DownloadManager. Other
 * links go to WebBrowserFragment2.downloadMedia, but only when the parent fragment has a
 * pre-download controller.
 */
package app.browser;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import app.dialog.BottomTipsDialog;
import app.settings2.AppPrefs;
import pdownloader.social.media.saver.video.downloader.R;

public final class WebDownloadClickListener implements DialogInterface.OnClickListener {
    public final WebBrowserFragment2.SaveImageDialogFragment fragment;
    public final String url;
    public final String referrerUrl;
    public final String mimeType;
    /**
     * Used only as the DownloadManager file name. It is not included in the disclaimer arguments.
     */
    public final String fileName;

    public WebDownloadClickListener(WebBrowserFragment2.SaveImageDialogFragment fragment,
                                    String url,
                                    String referrerUrl, String mimeType, String fileName) {
        this.fragment = fragment;
        this.url = url;
        this.referrerUrl = referrerUrl;
        this.mimeType = mimeType;
        this.fileName = fileName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog must be a child of WebBrowserFragment2. Without a parent the click does
        // nothing.
        WebBrowserFragment2 parentFragment = (WebBrowserFragment2) fragment.getParentFragment();
        if (parentFragment == null) {
            return;
        }
        Context context = fragment.getContext();
        String url = this.url;
        String referrerUrl = this.referrerUrl;
        String mimeType = this.mimeType;
        // The acceptance flag is read on every click, so once it is true the disclaimer step is
        // skipped from then on.
        boolean isHasReadWebBrowserDisclaim = AppPrefs.PREFS.getBoolean(context, "has_accept_web_browser_disclaim", false);
        if (!isHasReadWebBrowserDisclaim) {
            WebBrowserFragment2.DownloadDisclaimerDialogFragment disclaimerDialogFragment = new WebBrowserFragment2.DownloadDisclaimerDialogFragment();
            String title = context.getString(R.string.attention);
            String content = context.getString(R.string.web_browser_download_disclaimer);
            String negativeText = context.getString(com.ironsource.adqualitysdk.sdk.R.string.cancel);
            String positiveText = context.getString(com.fyber.inneractive.sdk.R.string.accept);
            // The disclaimer receives url, referrer_url and mime_type in its arguments, and this
            // click ends once the disclaimer is shown.
            Bundle bundle = BottomTipsDialog.newArguments(title, content, negativeText, positiveText);
            bundle.putString("url", url);
            bundle.putString("referrer_url", referrerUrl);
            bundle.putString("mime_type", mimeType);
            disclaimerDialogFragment.setArguments(bundle);
            parentFragment.show2(disclaimerDialogFragment, "DownloadDisclaimerDialogFragment");
            return;
        }

        // DownloadManager.Request accepts only http and https URIs and throws
        // IllegalArgumentException for other schemes. blob URLs are excluded up front, and the
        // catch below logs any other rejected scheme.
        if ((mimeType != null) &&
                (mimeType.equals("application/vnd.android.package-archive")) &&
                url != null &&
                !url.startsWith("blob:")) {
            Uri uri;
            try {
                uri = Uri.parse(url);
            } catch (Exception me) {
                WebBrowserFragment2.LOG.d(null, me);
                return;
            }
            try {
                DownloadManager.Request request = new DownloadManager.Request(uri);
                // The file is saved under the public Downloads folder as fileName and is made
                // visible to the media scanner.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(1); //Notify client once download is completed!
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                downloadManager.enqueue(request);
            } catch (IllegalArgumentException iae) {
                WebBrowserFragment2.LOG.d(null, iae);
            }
            // APK links return here whether or not the enqueue succeeded, so they never reach
            // downloadMedia.
            return;
        }
        // Without a pre-download controller on the parent, non-APK links do nothing.
        boolean switchPreImage = parentFragment.imagePreDownloadController != null;
        if (switchPreImage) {
            WebBrowserFragment2.downloadMedia(parentFragment, url, referrerUrl, mimeType);
        }

    }
}
