/*
 * Handles the save action of the bookmark edit screen: it reads name and URL from
 * BookmarkEditFragment and, when both are non-empty, posts them with bookmarkId as fragment result
 * "edit" to the parent manager and dismisses the screen; otherwise it shows a short toast.
 */
package app.browser;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.welvelix.common.ui.view.TitleBar;

import pdownloader.social.media.saver.video.downloader.R;

public final class BookmarkSaveListener implements TitleBar.ButtonClickListener {
    public final BookmarkEditFragment fragment;
    public final Context context;

    public BookmarkSaveListener(final BookmarkEditFragment fragment, final Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onClick(final View view) {

        String name = fragment.nameEdit.getText().toString();
        String url = fragment.urlEdit.getText().toString();

        // TextUtils.isEmpty only rejects null and "", so a name of " " is accepted.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(url)) {
            Bundle bundle = new Bundle();
            bundle.putLong("bookmark_id", fragment.bookmarkId);
            bundle.putString("name", name);
            bundle.putString("url", url);
            fragment.getParentFragmentManager().setFragmentResult("edit", bundle);
            fragment.dismiss();
        } else {
            String msg = fragment.getString(R.string.toast_forbid_empty);
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
