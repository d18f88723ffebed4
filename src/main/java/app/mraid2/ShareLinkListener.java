/*
 * Sends the fragment's content URL as plain text through a system chooser titled with the
 * share-link string, using the fragment's own context, then closes the menu whether or not
 * anything was shared.
 */
package app.mraid2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.dialog.BottomMenuDialogFragment;
import app.download4.ActionItemBinder;
import pdownloader.social.media.saver.video.downloader.R;

/** The menu's "share link" item: the link goes to the system share sheet; the menu closes. */
public final class ShareLinkListener implements ActionItemBinder.ClickListener {
    public final BottomMenuDialogFragment fragment;

    public ShareLinkListener(BottomMenuDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        Context context = fragment.getContext();
        String url = fragment.contentUrl;
        // With no attached context or an empty URL, nothing is shared, but the menu still closes
        // below.
        if (context != null && !TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, url);
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_link)));
        }
        // Allowing state loss keeps the dismiss from throwing when the click lands after the
        // fragment's state was saved.
        fragment.dismissAllowingStateLoss();
    }
}
