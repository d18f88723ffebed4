/*
 * Handles clicks for several screens by switching on kind. The cast-image branch drives playback
 * from the activity's isPlaying flag and the presenter's connection state. Kind 3 builds the
 * search engine popup on first use and reuses it afterward. The login reminder branch may open a
 * login bottom sheet on the parent fragment, and it always dismisses the dialog.
 */
package app.helpers;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.browser.DownloadFromAppFragment;
import app.callbacks.PopupCallback;
import contract.ICastImagePresenter;
import common.Logger2;
import app.dialog.LoginRemindDialog;
import app.login.LoginCallback;
import app.settings2.AppPrefs;
import app.ui.LoginBottomSheet;
import app.ui.SearchEnginePopup;
import app.util.DensityUtils;

import com.inmobi.media.C3;
import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity;
import com.welvelix.thvideoplayer.ui.activity.CastImageActivity;
import com.drasavik.main.ui.activity.WebBrowserEditUrlActivity;

import obtarex.PresenterHolder;

/**
 * One class serves six unrelated buttons. Kind picks the branch and fixes the type target must
 * have (kind 1 serves two, told apart by their target), and kinds 4 and above share the last branch.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                C3.a((C3) target, view);
                break;
            case 1:
                if (target instanceof WebBrowserEditUrlActivity) {
                    // The address screen's clear button empties the address box.
                    ((WebBrowserEditUrlActivity) target).urlEditText.setText("");
                    break;
                }
                // Any kind 1 target that is not the address screen is cast here, so a third type
                // would throw ClassCastException.
                CastImageActivity activity = (CastImageActivity) target;
                Logger2 logger = CastImageActivity.LOG;
                PresenterHolder<ICastImagePresenter> presenterHolder = activity.presenterHolder;
                // While playing, a tap pauses. Otherwise a connected presenter plays, and an
                // unconnected one is only asked to connect, so the tap does not start playback
                // yet.
                if (activity.isPlaying) {
                    presenterHolder.getOrCreatePresenter().pause();
                } else if (presenterHolder.getOrCreatePresenter().isConnected()) {
                    presenterHolder.getOrCreatePresenter().play();
                } else {
                    presenterHolder.getOrCreatePresenter().connect();
                }
                break;
            case 2:
                CommonAnimGuideEnableDialogActivity activity2 = (CommonAnimGuideEnableDialogActivity) target;
                int requestCode = CommonAnimGuideEnableDialogActivity.REQUEST_CODE;
                // No result is set before finishing, so a caller waiting for a result gets the
                // default cancelled one.
                activity2.finish();
                break;
            case 3:
                WebBrowserEditUrlActivity activity3 = (WebBrowserEditUrlActivity) target;
                Logger2 logger2 = WebBrowserEditUrlActivity.LOG;
                // The saved engine name is used only when the popup is first built, so later taps
                // reuse the popup with the engine it was created with.
                String engine = AppPrefs.PREFS.getString(activity3, "search_engine", "Google");
                if (activity3.searchSuggestions == null) {
                    activity3.searchSuggestions = new SearchEnginePopup(activity3, engine);
                    activity3.searchSuggestions.listener = new PopupCallback(activity3, 2);
                }
                // Both offsets are -8 dp converted to pixels, which shifts the drop-down left and
                // up from the search engine icon.
                activity3.searchSuggestions.showAsDropDown(activity3.searchEngineIcon, DensityUtils.dpToPx(-8.0f), DensityUtils.dpToPx(-8.0f));
                break;
            default:
                LoginRemindDialog dialog = (LoginRemindDialog) target;
                // The login sheet is offered only when the dialog sits inside a
                // DownloadFromAppFragment; otherwise the click only dismisses.
                if (dialog.getParentFragment() instanceof DownloadFromAppFragment) {
                    DownloadFromAppFragment downloadFromAppFragment = (DownloadFromAppFragment) dialog.getParentFragment();
                    String str = null;
                    // The value w_2.a returns for detectAppType picks the login page. Results 0 to
                    // 2 each set one address, and any other result leaves str null.
                    switch (androidx.datastore.preferences.protobuf.w_2.a(downloadFromAppFragment.detectAppType)) {
                        case 0:
                            str = "https://m.facebook.com/login";
                            break;
                        case 1:
                            str = "https://www.instagram.com/accounts/login/";
                            break;
                        case 2:
                            str = "https://twitter.com/i/flow/login";
                            break;
                    }
                    // TextUtils.isEmpty is true for null, so an unmatched app type skips the
                    // sheet.
                    if (!TextUtils.isEmpty(str)) {
                        FragmentActivity requireActivity = downloadFromAppFragment.requireActivity();
                        float f = downloadFromAppFragment.topMargin;
                        LoginCallback loginCallback = new LoginCallback(downloadFromAppFragment);
                        LoginBottomSheet loginBottomSheet = new LoginBottomSheet(requireActivity, loginCallback);
                        Bundle bundle = new Bundle();
                        bundle.putString("login_url", str);
                        bundle.putFloat("login_top_margin", f);
                        loginBottomSheet.setArguments(bundle);
                        LoginBottomSheet.log.debug("getInstance");
                        downloadFromAppFragment.show2(loginBottomSheet, "DownloadFromLinkLoginBottomSheet");
                    }
                }
                // Dismissal runs on every path of this branch, including after the sheet is shown.
                dialog.dismiss();
                break;
        }
    }
}
