/*
 * Runs one of six click actions picked by the type given at construction, casting the stored
 * target to the class each branch needs. Type 0 gets or lazily creates a process-wide update
 * manager and starts an update through its provider. The other branches dismiss a progress dialog
 * and notify its cancel listener, show a configured interstitial before the quick access manager,
 * toggle selection of the previewed image, copy the current URL through the edit screen's
 * presenter, or dismiss a tips dialog and report its negative button. Types 5 and above, and
 * negatives, all reach the tips dialog branch.
 */
package dialogs;

import android.content.Context;
import android.view.View;

import com.welvelix.common.appupdate.FlexibleUpdateByGpDialogActivity;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.drasavik.main.business.home.view.NavigationShortcutLayout;
import com.drasavik.main.ui.activity.PreviewImageActivity;
import com.drasavik.main.ui.activity.WebBrowserEditUrlActivity;
import com.drasavik.main.ui.activity.WebBrowserEditUrlListener;

import app.ads5.InterstitialAdManager;
import app.dialog.BottomTipsDialog;
import appupdate.AppUpdateDependencies;
import appupdate.AppUpdateInstaller;
import appupdate.AppUpdateSingleton;
import appupdatecore.AppUpdateManagerImpl;
import appupdatetask.TaskProvider;
import app.browser.HomeFragment;
import app.browser.OpenWebsiteShortcutListener;
import app.browser.TabCallbackAdapter;
import app.download4.EditUrlListAdapter;
import app.home.viewholder.NavigationShortcutListener;
import contract.WebBrowserEditUrlContract;
import shortcut.ShortcutCallback;

public final class UpdateClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public UpdateClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                Context requireContext = ((FlexibleUpdateByGpDialogActivity.UpdateConfirmDialogFragment) obj).requireContext();
                AppUpdateManagerImpl appUpdateManagerImpl;
                // Lazily creates the shared update manager on first use.
                synchronized (AppUpdateSingleton.class) {
                    if (AppUpdateSingleton.instance == null) {
                        // The manager outlives this dialog, so the application context is
                        // preferred; the fragment's context is used only when that is null.
                        Context applicationContext = requireContext.getApplicationContext();
                        AppUpdateDependencies dependencies = new AppUpdateDependencies(applicationContext != null
                                ? applicationContext : requireContext);
                        AppUpdateSingleton.instance = new AppUpdateManagerImpl(dependencies);
                    }
                    // Read inside the lock, so a thread arriving after another created the
                    // instance sees that instance rather than null.
                    appUpdateManagerImpl = AppUpdateSingleton.instance;
                }
                ((AppUpdateInstaller) ((TaskProvider) appUpdateManagerImpl.provider).get()).startUpdate();
                return;
            case 1:
                final ProgressDialogFragment progressDialogFragment = (ProgressDialogFragment) obj;
                // Dismisses before notifying; a null cancel listener leaves the dismissal as the
                // only effect.
                progressDialogFragment.dismissSafely(progressDialogFragment.getActivity());
                ProgressDialogFragment.CancelListener cancelListener = progressDialogFragment.cancelListener;
                if (cancelListener != null) {
                    cancelListener.onCancel();
                    return;
                }
                return;
            case 2:
                NavigationShortcutLayout.NavigationCallback navigationCallback = ((NavigationShortcutLayout.ShortcutAdapter.AddShortcutViewHolder) obj).adapter.callback;
                // Each link from the adapter callback to the home fragment may be missing, and the
                // chain stops quietly at the first null. The activity check guards
                // requireActivity, which would throw IllegalStateException.
                if (navigationCallback != null) {
                    NavigationShortcutListener navigationShortcutListener = (NavigationShortcutListener) navigationCallback;
                    ShortcutCallback shortcutCallback = navigationShortcutListener.holder;
                    if (shortcutCallback != null) {
                        HomeFragment homeFragment = ((TabCallbackAdapter) shortcutCallback).tabFragment;
                        if (homeFragment.getActivity() != null) {
                            InterstitialAdManager.getInstance().showAdByConfiguredType(homeFragment.requireActivity(), "I_EnterQuickAccessManager", new OpenWebsiteShortcutListener(homeFragment));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 3:
                PreviewImageActivity previewImageActivity = (PreviewImageActivity) obj;
                PreviewImageActivity.ImageListSource imageListSource = previewImageActivity.dataSource;
                int position = previewImageActivity.currentPosition;
                // Flips the current image's selection, so a selected item at position 2 becomes
                // unselected; the views refresh before dataUpdated marks the change.
                imageListSource.setItemSelected(position, !imageListSource.isItemSelected(position));
                previewImageActivity.updateViews();
                previewImageActivity.dataUpdated = true;
                return;
            case 4:
                EditUrlListAdapter.InputViewHolder inputViewHolder = (EditUrlListAdapter.InputViewHolder) obj;
                EditUrlListAdapter editUrlListAdapter = inputViewHolder.adapter;
                EditUrlListAdapter.EditUrlListener editUrlListener = editUrlListAdapter.editUrlListener;
                if (editUrlListener != null && editUrlListAdapter.currentUrlItem != null) {
                    // copyLink receives the URL exactly as stored, with no null or emptiness check
                    // on this path.
                    String url = editUrlListAdapter.currentUrlItem.value;
                    WebBrowserEditUrlActivity webBrowserEditUrlActivity = ((WebBrowserEditUrlListener) editUrlListener).activity;
                    WebBrowserEditUrlContract pausedEvent = (WebBrowserEditUrlContract) webBrowserEditUrlActivity.presenterHolder.getPresenter();
                    pausedEvent.copyLink(url);
                    return;
                }
                return;
            default:
                BottomTipsDialog bottomTipsDialog = (BottomTipsDialog) obj;
                bottomTipsDialog.dismiss();
                // Dismisses first and then runs the negative action.
                bottomTipsDialog.onNegativeClicked();
                return;
        }
    }
}
