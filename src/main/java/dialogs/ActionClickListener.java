/*
 * Handles one click by switching on a type number fixed at construction and casting the stored
 * target to the class that branch expects. The branches close an update activity, ask for
 * confirmation before cancelling a progress dialog, toggle a shortcut panel and pass its new state
 * to the home presenter, open the selected URL in an external browser, or return a download path
 * mode to the parent fragment.
 */
package dialogs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ironsource.adqualitysdk.sdk.R;
import com.welvelix.common.appupdate.FlexibleUpdateByGpDialogActivity;
import com.welvelix.common.ui.dialog.BaseDialogFragment;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.drasavik.main.business.home.view.NavigationShortcutLayout;
import com.drasavik.main.ui.activity.WebBrowserEditUrlActivity;
import com.drasavik.main.ui.activity.WebBrowserEditUrlListener;

import app.dialog.DownloadPathFragment;
import app.browser.HomeFragment;
import app.browser.TabCallbackAdapter;
import app.util2.ExternalBrowser;
import app.download4.EditUrlListAdapter;
import app.home.viewholder.NavigationShortcutListener;
import progress.CancelConfirmListener;
import shortcut.ShortcutCallback;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 to 3 each have a case, and every other value, negative ones
     * included, reaches the download path branch.
     */
    public final int type;
    /**
     * Must be an instance of the class the chosen branch casts to, otherwise onClick throws
     * ClassCastException.
     */
    public final Object target;

    public ActionClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                FlexibleUpdateByGpDialogActivity flexibleUpdateByGpDialogActivity = (FlexibleUpdateByGpDialogActivity) obj;
                flexibleUpdateByGpDialogActivity.finish();
                return;
            case 1:
                final ProgressDialogFragment progressDialogFragment = (ProgressDialogFragment) obj;
                final FragmentActivity activity = progressDialogFragment.getActivity();
                // A detached fragment has no activity to build the dialog with, so the click then
                // does nothing.
                if (activity != null) {
                    BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder(activity);
                    builder.setTitle(R.string.cancel);
                    builder.setMessage(pdownloader.social.media.saver.video.downloader.R.string.th_cancel_confirm);
                    builder.setPositiveButton(R.string.yes, new CancelConfirmListener(progressDialogFragment));
                    builder.setNegativeButton(R.string.no, null);
                    // The dialog is stored on the fragment before it is shown; Yes hands control
                    // to a CancelConfirmListener bound to this fragment.
                    progressDialogFragment.cancelConfirmDialog = builder.create();
                    progressDialogFragment.cancelConfirmDialog.setOwnerActivity(activity);
                    progressDialogFragment.cancelConfirmDialog.show();
                    return;
                }
                return;
            case 2:
                NavigationShortcutLayout navigationShortcutLayout = (NavigationShortcutLayout) obj;
                // The flag is flipped first so the arrow and the presenter both get the new state;
                // going from collapsed to expanded rotates the arrow to 180 degrees over 300 ms.
                navigationShortcutLayout.expanded = !navigationShortcutLayout.expanded;
                if (navigationShortcutLayout.expanded) {
                    navigationShortcutLayout.arrowImage.animate().rotation(180.0f).setDuration(300L).start();
                } else {
                    navigationShortcutLayout.arrowImage.animate().rotation(0.0f).setDuration(300L).start();
                }
                // The presenter is told only when both the callback and its holder are set, and
                // the arrow animates either way. The casts below assume the callback is a
                // NavigationShortcutListener and the holder is a TabCallbackAdapter.
                if (navigationShortcutLayout.callback != null) {
                    final boolean expanded = navigationShortcutLayout.expanded;
                    final NavigationShortcutListener navigationShortcutListener = (NavigationShortcutListener) navigationShortcutLayout.callback;
                    ShortcutCallback shortcutCallback = navigationShortcutListener.holder;
                    if (shortcutCallback != null) {
                        HomeFragment homeFragment = ((TabCallbackAdapter) shortcutCallback).tabFragment;
                        homeFragment.presenterHolder.getPresenter().setShortcutsExpanded(expanded);
                    }
                    return;
                }
                return;
            case 3:
                EditUrlListAdapter.InputViewHolder inputViewHolder = (EditUrlListAdapter.InputViewHolder) obj;
                EditUrlListAdapter editUrlListAdapter = inputViewHolder.adapter;
                EditUrlListAdapter.EditUrlListener editUrlListener = editUrlListAdapter.editUrlListener;
                // Needs both a listener and a selected URL item; a null or empty URL value is
                // ignored, since TextUtils.isEmpty covers both.
                if (editUrlListener != null && editUrlListAdapter.currentUrlItem != null) {
                    WebBrowserEditUrlActivity webBrowserEditUrlActivity = ((WebBrowserEditUrlListener) editUrlListener).activity;
                    String url = inputViewHolder.adapter.currentUrlItem.value;
                    if (!TextUtils.isEmpty(url)) {
                        ExternalBrowser.open(webBrowserEditUrlActivity, url);
                        return;
                    }
                    return;
                }
                return;
            default:
                DownloadPathFragment downloadPathFragment = (DownloadPathFragment) obj;
                downloadPathFragment.getClass();
                Bundle bundle = new Bundle();
                // The mode travels under result_download_path_mode in a bundle keyed key_result,
                // for a listener on the parent fragment manager. It is posted before dismiss,
                // while the fragment still has that manager.
                bundle.putInt("result_download_path_mode", downloadPathFragment.pathMode);
                downloadPathFragment.getParentFragmentManager().setFragmentResult("key_result", bundle);
                downloadPathFragment.dismiss();
                return;
        }
    }
}
