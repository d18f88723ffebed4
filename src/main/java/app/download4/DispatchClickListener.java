/*
 * One click listener class serves two actions, picked by actionType, with first and second holding
 * that action's objects. For 0, first is a row holder and second a selected item, and the click is
 * tracked and passed to the presenter's deleteItem with the item's lastModified. For any other
 * value, first is an ErrorMessageDialog and second a URL string, which is returned to a
 * DownloadFromAppActivity host as the activity result.
 */
package app.download4;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.drasavik.main.ui.activity.DownloadFromAppActivity;
import com.drasavik.main.ui.presenter.ImageAndVideoDownloadSelectPresenter;

import config.ConfigManager;
import app.dialog.AlbumDialogHolder;
import app.dialog.ErrorMessageDialog;
import app.tracking.EventTracker;

import pdownloader.social.media.saver.video.downloader.R;

public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. The casts of first and second there throw ClassCastException
     * if the objects don't match that branch.
     */
    public final int actionType;
    public final Object first;
    public final Object second;

    public DispatchClickListener(int actionType, Object first, Object second) {
        this.actionType = actionType;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View v) {
        switch (this.actionType) {
            case 0:
                DownloadSelectAdapter.SelectViewHolder holder = (DownloadSelectAdapter.SelectViewHolder) this.first;
                ImageAndVideoDownloadSelectPresenter.SelectedItem selectedItem = (ImageAndVideoDownloadSelectPresenter.SelectedItem) this.second;
                DownloadSelectAdapter adapter = holder.itemSelector.adapter;
                AlbumDialogHolder albumHolder = adapter.albumHolder;
                if (albumHolder != null) {
                    // Only makes sure the config singleton is initialized
                    ConfigManager.getInstance();
                    EventTracker.getInstance().trackEvent("click_view_already_downloaded", null);
                    albumHolder.fragment.presenterHolder.getPresenter().deleteItem(selectedItem.lastModified);
                    return;
                }
                // With no album holder, the click does nothing.
                return;
            default:
                ErrorMessageDialog errorMessageDialog = (ErrorMessageDialog) this.first;
                String url = (String) this.second;
                FragmentActivity activity = errorMessageDialog.getActivity();
                if (activity instanceof DownloadFromAppActivity) {
                    DownloadFromAppActivity mainActivity = (DownloadFromAppActivity) activity;
                    // A null or empty URL keeps the activity open and shows a short toast instead
                    // (duration 0 is Toast.LENGTH_SHORT).
                    if (!TextUtils.isEmpty(url)) {
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("url", url);
                        // -1 is Activity.RESULT_OK, and the URL goes back under the "url" extra.
                        mainActivity.setResult(-1, resultIntent);
                        mainActivity.finish();
                    } else {
                        Toast.makeText(errorMessageDialog.getContext(), R.string.edit_text_not_null, 0).show();
                    }
                    // The dialog is dismissed whether or not a URL was given, but only when the
                    // host is a DownloadFromAppActivity.
                    errorMessageDialog.dismiss();
                }
                return;
        }
    }
}
