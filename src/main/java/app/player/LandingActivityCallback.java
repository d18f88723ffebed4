/*
 * One object serves four unrelated listener roles, and each method casts the shared target to the
 * type its role needs. The roles are a notification-permission result on a LandingActivity, a
 * title-bar click on a FullScreenVideoController, an execute call on an e30.i_2, and an activity
 * result on a WebBrowserFragment2. Callers must pair each role with a target of the matching type,
 * because a mismatch throws ClassCastException only when that method runs.
 */
package app.player;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;

import app.browser.WebBrowserFragment;
import app.browser.WebBrowserFragment2;
import common.Logger2;
import common.AppContextHolder;
import app.permission.PermissionRequester;
import sheet.MoreMenuSheet;
import app.settings2.AppPrefs;
import app.tracking.EventTracker;
import app.util.BaseService;

import com.welvelix.common.ui.view.TitleBar;
import com.drasavik.common.ui.OpenAdsActivity;
import com.drasavik.main.business.download.service.ToolbarService;
import com.drasavik.main.ui.activity.LandingActivity;

import java.util.HashMap;

public final class LandingActivityCallback implements
        TitleBar.ButtonClickListener,
        z30.g_2,
        PermissionRequester.Callback,
        f.a_2 {

    /**
     * Cast inside each method to LandingActivity, FullScreenVideoController, e30.i_2 or
     * WebBrowserFragment2, depending on which callback is invoked.
     */
    public final Object target;

    public LandingActivityCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onResult(boolean isAllGranted) {
        var activity = (LandingActivity)target;
        Logger2 logger = LandingActivity.LOGGER;
        logger.info("request notification permission result, isAllGranted: " + isAllGranted);
        EventTracker tracker = EventTracker.getInstance();
        HashMap<String, Object> eventData = new HashMap<>();
        // The tracked result is 1 when every permission was granted and 0 otherwise, and the scene
        // is always LandingActivity.
        int resultCode = isAllGranted ? 1 : 0;
        eventData.put("result", resultCode);
        eventData.put("scene", "LandingActivity");
        tracker.trackEvent("th_perm_req_result_notification", eventData);

        if (isAllGranted) {
            BaseService.getInstance(activity.getApplication());
            BaseService.getInstance(activity.getApplication());
            // The toolbar service is started only after a full grant, and then only if the app
            // preferences allow the toolbar.
            if (AppPrefs.isToolbarAllowed(activity.getApplication())) {
                var serviceIntent = new Intent(activity.getApplication(), ToolbarService.class);
                BaseService instance3 = BaseService.getInstance(activity.getApplication());
                androidx.fragment.app.a_2 emptyConverter = new androidx.fragment.app.a_2();
                instance3.startCommand(serviceIntent, false, emptyConverter);
            }
        }
        // Runs whatever the grant result was, so the flow moves on after either a grant or a
        // denial.
        activity.showInterstitialThenMain();
    }
    @Override
    public void onClick(View view) {
        var outer = (FullScreenVideoController)target;
        outer.showMoreMenu(MoreMenuSheet.MenuType.FULL);
    }
    @Override
    public void execute(Object argument) {
        var self = (e30.i_2)target;
        var adPresenter = (e30.l_2)argument;
        var task = new e30.h_2(self, adPresenter);
        // b(true) is called on the argument before the task built from target and argument is
        // handed to e.
        adPresenter.b(true);
        self.e.e(adPresenter.e(), s30.f_2.Disappear, task);
    }

    @Override
    public void onActivityResult(Object enclosingResult) {
        var fragment = (WebBrowserFragment2)target;
        var result = (ActivityResult)enclosingResult;
        Intent data;
        // Only an OK result that carries data is read; a cancelled result, or one without data,
        // goes to the back-navigation branch.
        if (result.getResultCode() == Activity.RESULT_OK && (data = result.getData()) != null) {
            String url = data.getStringExtra("url");
            // A null or empty url doesn't navigate; instead, when the parent fragment is a
            // WebBrowserFragment, that parent selects its main tab.
            if (!TextUtils.isEmpty(url)) {
                fragment.navigateUrl(url.trim());
            } else if (fragment.getParentFragment() instanceof WebBrowserFragment f) {
                f.selectMainTab();
            }
        } else if (!fragment.handleBackNavigation()) {
            var task = new com.applovin.impl.adview.w_2(fragment, 6);
            AppContextHolder.post(task);
        }
        // Applies after every branch above, so OpenAdsActivity is started after both navigation
        // and cancel, unless the fragment is on its guide page.
        if (!fragment.isOnGuidePage()) {
            OpenAdsActivity.startFromFragment(0, fragment, "I_CloseEditUrl");
        }
    }
}
