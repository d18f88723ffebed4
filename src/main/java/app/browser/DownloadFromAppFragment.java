/*
 * Runs the download-from-app screen: per-app rows, a URL detection flow, and the dialogs that
 * report its outcome. onViewCreated wires the rows, title bar, bottom-sheet callback and native
 * ad, and queues a StartDetectTask when the arguments carry a URL that j_2.e maps to anything but
 * 8. startDetect stores the URL and app type in fields, arms a 30-second ShowTaskTask on
 * detectHandler, swaps open child dialogs for DetectingDialogFragment, and hands the URL to the
 * bottom sheet. The result methods each close the detecting dialog and show their own dialog only
 * while the fragment is STARTED or RESUMED.
 */
package app.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.applovin.impl.pd_2;
import com.applovin.impl.vf_2;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvelix.common.ui.view.TitleBar;
import com.drasavik.main.ui.activity.DownloadFromAppActivity;
import com.drasavik.main.ui.activity.DownloadFromAppTipsActivity;
import com.drasavik.main.ui.presenter.DownloadFromAppPresenter;
import com.drasavik.main.ui.view.DownloadBottomSheetView;

import java.util.ArrayList;
import java.util.List;

import pdownloader.social.media.saver.video.downloader.R;

import listeners.DeferredTask;
import app.ads4.AdType;
import app.ads3.AdsManager;
import app.adapter.ActionClickListener;
import analytics.AnalyticsLogger;
import app.analytics.ShowTaskTask;
import app.mraid2.DownloadEventDispatcher;
import app.settings2.AppPrefs;
import app.tracking.EventTracker;
import app.util.AndroidUtil;
import util.ObjectCache;
import app.ui.listeners.ToolbarClickListener;
import app.dialog.AppNavigationDialogFragment;
import app.dialog.BottomTipsDialog;
import app.dialog.ConfirmTipsDialog;
import app.dialog.DetectingDialogFragment;
import app.dialog.ErrorMessageDialog;
import app.dialog.MediaSelectDialogFragment;
import common.AppContextHolder;
import common.Logger2;
import clicks.ClickListener;
import clicks.NegativeClickListener;
import clicks.NextClickListener;
import clicks.PreClickListener;
import clicks.RemoveAdsClickListener;
import clicks.ViewClickListener;
import config.ConfigManager;
import contract.IDownloadFromAppPresenter;
import contract.IDownloadFromAppView;
import deferred.DeferredTaskQueue;
import detect.StartDetectTask;
import dialogs2.OpenWhatsappDelegate;
import org.greenrobot.eventbus.EventBus;
import loading.LoadingHelper;
import app.detect.MediaInfo;
import premium.PremiumManager;
import obtarex.PresenterFragment;
import mvp.PresenterBinding;
import results.ActivityResultHandler;

@PresenterBinding(DownloadFromAppPresenter.class)
public class DownloadFromAppFragment extends PresenterFragment<IDownloadFromAppPresenter> implements IDownloadFromAppView {

    public static final Logger2 LOG = Logger2.create(DownloadFromAppFragment.class);

    /**
     * Height of the title bar, read in onViewCreated and forwarded as "top_margin" to both media
     * selection dialogs.
     */
    public float topMargin;
    /**
     * startDetect resets this to 0. showImageVideoSelectDialog sends "display_mode" 0 when it is 0
     * and 1 for any other value.
     */
    public int displayMode;
    public int selectedCount;

    public FrameLayout adContainer;

    /**
     * App type of the current or latest detection, which DetectingDialogFragment is built from. It
     * starts at 8, the same value for which onViewCreated skips queuing a detection.
     */
    public int detectAppType = 8;
    /**
     * URL of the latest startDetect call. It is reported with detection results and given to the
     * error dialog, where null becomes an empty string.
     */
    public String currentUrl = null;

    public DownloadBottomSheetView downloadBottomSheet;

    public RelativeLayout facebookLayout;
    public RelativeLayout instagramLayout;
    public RelativeLayout tiktokLayout;
    public RelativeLayout twitterLayout;
    public RelativeLayout whatsAppLayout;
    public RelativeLayout threadsLayout;
    public RelativeLayout telegramLayout;
    public RelativeLayout othersLayout;

    /**
     * Registered in onViewCreated, so showAppTips must not run before the view exists. Results go
     * to ActivityResultHandler.
     */
    public ActivityResultLauncher<Intent> activityResultLauncher;

    /**
     * Compared with SystemClock.uptimeMillis() before loading a native ad; a gap under 60000 ms
     * skips the refresh.
     */
    public long lastAdRefreshTime = 0;

    /**
     * The live native ad presenter. It is destroyed before a replacement is created and again in
     * onDestroy.
     */
    public AdsManager.NativeAdPresenter nativeAd;

    /**
     * Created and attached in onViewCreated and detached in onDestroyView, so it lives exactly as
     * long as the view.
     */
    public LoadingHelper loadingHelper;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof DownloadFromAppActivity) {
            ComponentActivity componentActivity = (DownloadFromAppActivity) activity;
            if (componentActivity.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                // Only when the host DownloadFromAppActivity is already RESUMED is a DeferredTask
                // for it posted to the main looper after 500 ms.
                new Handler(Looper.getMainLooper()).postDelayed(new DeferredTask(componentActivity, 3), 500L);
            }
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_download_from_app, container, false);
    }

    @Override
    public final void onDestroy() {
        // Releases the native ad and detaches the bottom sheet from this fragment (its callback is
        // cleared and its EventBus subscription removed). This happens before the presenter's
        // onDestroy2 and the superclass teardown.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (downloadBottomSheet != null) {
            downloadBottomSheet.callback = null;
            EventBus.getDefault().unregister(downloadBottomSheet);
        }
        presenterHolder.getPresenter().onDestroy2();
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // Pairs with attach() in onViewCreated; a view created later gets a new LoadingHelper.
        loadingHelper.detach();
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        browserHelper.registerLauncher();
        loadingHelper = new LoadingHelper(requireContext(), R.string.app_name);
        loadingHelper.attach();

        // The auto-detect flag read from the arguments is only logged here.
        if (getArguments() != null) {
            boolean mIsPassNextAutoDetect =
                    getArguments().getBoolean("key_is_pass_next_auto_detect", false);
            pd_2.c("mIsPassNextAutoDetect ", mIsPassNextAutoDetect, LOG);
        }

        adContainer = view.findViewById(R.id.empty_view_ad_container);

        downloadBottomSheet = view.findViewById(R.id.web_browser_area);
        facebookLayout = view.findViewById(R.id.rl_facebook);
        instagramLayout = view.findViewById(R.id.rl_instagram);
        tiktokLayout = view.findViewById(R.id.rl_tiktok);
        threadsLayout = view.findViewById(R.id.rl_threads);
        twitterLayout = view.findViewById(R.id.rl_twitter);
        whatsAppLayout = view.findViewById(R.id.rl_whats_app);
        telegramLayout = view.findViewById(R.id.rl_telegram);
        othersLayout = view.findViewById(R.id.rl_others);

        TitleBar titleBar = view.findViewById(R.id.title_bar);
        if (getActivity() != null) {
            TitleBar.MenuItem titleButton =
                    new TitleBar.MenuItem(new TitleBar.Icon(R.drawable.ic_vector_tips),
                            new TitleBar.Label(getString(R.string.help)),
                            new com.applovin.impl.sdk.nativeAd.e_2(this));
            ArrayList<TitleBar.MenuItem> titleButtons = new ArrayList<>();
            titleButtons.add(titleButton);

            titleBar.setTitleBackgroundColor(requireContext().getColor(R.color.transparent));
            TitleBar.Configure configure = titleBar.getConfigure();
            configure.reset();
            TitleBar titleBar1 = configure.titleBar;
            configure.setBackButton(R.drawable.th_ic_vector_arrow_back, new ToolbarClickListener(
                    this, 3));
            titleBar1.rightButtons = titleButtons;
            titleBar1.titleTextColor =
                    (requireContext().getColor(R.color.text_common_color_first));
            titleBar1.titleElevation =
                    (0.0F);
            titleBar1.iconColor =
                    (requireContext().getColor(R.color.text_common_color_first));
            configure.setTitle(getString(R.string.download_from_social_apps));
            configure.apply();
            topMargin = titleBar.getHeight();
        }

        downloadBottomSheet.init(requireActivity());
        // The bottom sheet reports back through this listener, and onDestroy sets it to null
        // again.
        downloadBottomSheet.callback = new BottomSheetListener(this);

        // Four rows get extra long-press actions only when debug mode is on in AppPrefs; otherwise
        // the rows respond to clicks alone.
        if (AppPrefs.isDebugEnabled(getContext())) {
            instagramLayout.setOnLongClickListener(new DisplayModeLongClickListener(this));
            facebookLayout.setOnLongClickListener(new BatteryPermissionLongClickListener(this));
            tiktokLayout.setOnLongClickListener(new RetryLoadLongClickListener(this));
            twitterLayout.setOnLongClickListener(new RateUsLongClickListener(this));
        }

        // Each row has its own listener class, and the integer passed with the fragment is read by
        // that class.
        facebookLayout.setOnClickListener(new ViewClickListener(this, 3));

        instagramLayout.setOnClickListener(new ClickListener(this, 1));

        tiktokLayout.setOnClickListener(new RemoveAdsClickListener(this, 4));
        threadsLayout.setOnClickListener(new NextClickListener(this, 1));

        twitterLayout.setOnClickListener(new PreClickListener(this, 2));

        whatsAppLayout.setOnClickListener(new NegativeClickListener(this, 3));

        telegramLayout.setOnClickListener(new AdPaidEventReporter(this));

        othersLayout.setOnClickListener(new ActionClickListener(this, 2));

        // A URL in the arguments is not detected here; it is queued on pendingTasks with null
        // args. For example, a URL that j_2.e maps to 3 sets detectAppType to 3 and queues one
        // StartDetectTask, while a URL mapped to 8 queues nothing.
        if (getArguments() != null) {
            final String url = getArguments().getString("url");
            if (!TextUtils.isEmpty(url)) {
                int appType = com.bykv.vk.openvk.preload.geckox.c.j_2.e(url);
                if (appType != 8) {
                    detectAppType = appType;
                    StartDetectTask task = new StartDetectTask(this, url, appType);
                    DeferredTaskQueue taskQueue = pendingTasks;
                    DeferredTaskQueue.Entry entry = new DeferredTaskQueue.Entry();
                    entry.task = task;
                    entry.args = null;
                    taskQueue.entries.add(entry);
                }
            }
        }

        EventTracker.getInstance().trackEvent("enter_download_from_app", null);

        activityResultLauncher =
                registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this));

        // For example, with lastAdRefreshTime 100000 and now 130000 the gap is 30000 ms, under
        // 60000, so the ad area is left untouched. Otherwise a non-pro user allowed a Native ad
        // for "N_AppTab" gets the placeholder and a new presenter, and anyone else gets the
        // container hidden.
        if (adContainer != null && getContext() != null) {
            final long now = SystemClock.uptimeMillis();
            if (now - lastAdRefreshTime < 60000) {
                LOG.debug("The interval is less than one minute, the ads will not be refreshed.");
            } else {
                if (!PremiumManager.getInstance().isPro()
                        && AdsManager.getInstance().canShowAd(AdType.Native, "N_AppTab")) {
                    adContainer.setVisibility(View.VISIBLE);
                    adContainer.removeAllViews();
                    View.inflate(getContext(), R.layout.view_ads_native_7_placeholder, adContainer);

                    // Destroying the old presenter first keeps at most one alive. The new
                    // presenter reports through a DownloadEventDispatcher bound to this fragment.
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    nativeAd = AdsManager.getInstance().createNativePresenter(new DownloadEventDispatcher(this));
                } else {
                    adContainer.setVisibility(View.GONE);
                }
            }
        }
        AndroidUtil.applyViewInsets(2, view.findViewById(R.id.title_bar));
    }

    /**
     * Returns the URL as an "url" extra with RESULT_OK to whoever started the host activity, then
     * closes that activity. Does nothing when the fragment is detached.
     */
    public final void finishWithUrl(String url) {
        if (getActivity() != null ) {
            Intent intent = new Intent();
            intent.putExtra("url", url);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    /**
     * The listener for requestKey is registered on the child fragment manager before the dialog is
     * shown, and FragmentResultRelay keeps the key and URL for the result. Registering the same
     * key again replaces the earlier listener.
     */
    public final void showNavigationDialog(int appType, String requestKey, String url) {
        final AppNavigationDialogFragment dialogFragment = AppNavigationDialogFragment.newInstance(appType);
        getChildFragmentManager()
                .setFragmentResultListener(requestKey, this, new FragmentResultRelay(this, requestKey, url));
        show2(dialogFragment, "AppNavigationDialogFragment");
    }

    /**
     * Logs "click_app_tip" only when j_2.b yields a non-empty app name, but opens
     * DownloadFromAppTipsActivity in either case.
     */
    public final void showAppTips(int appType) {
        Context context = AppContextHolder.context;

        ConfigManager.getInstance();
        String appName = com.bykv.vk.openvk.preload.geckox.c.j_2.b(appType, context);

        if (!TextUtils.isEmpty(appName)) {
            ConfigManager.logger.debug("clickAppTips. app = " + appName);

            AnalyticsLogger.track("app", appName, EventTracker.getInstance(), "click_app_tip");
        }

        Intent i = new Intent(getContext(), DownloadFromAppTipsActivity.class);
        i.putExtra("app_type", com.bykv.vk.openvk.preload.geckox.c.j_2.g(appType));
        activityResultLauncher.launch(i);
    }

    /**
     * Drops everything queued on detectHandler, including the 30-second ShowTaskTask, and clears
     * detecting. Before the first detection the handler is null and nothing happens.
     */
    public final void cancelDetectDelay() {
        if (detectHandler != null) {
            detecting = false;
            detectHandler.removeCallbacksAndMessages(null);
            LOG.debug("runnable delay post ==> cancel");
        }
    }

    /**
     * Returns early without a context, and again after building the dialog when the fragment is
     * neither STARTED nor RESUMED.
     */
    public final void showCancelDialog(final MediaInfo taskData, final int i) {
        final Context context = getContext();
        if (context == null) {
            return;
        }

        ConfirmTipsDialog dialog = new ConfirmTipsDialog();
        dialog.setArguments(
                BottomTipsDialog.newArguments(context.getString(R.string.cancel_downloading),
                        "",
                        context.getString(R.string.no),
                        context.getString(R.string.yes)));
        dialog.setCancelable(false);
        if (getLifecycle().getCurrentState() != Lifecycle.State.RESUMED &&
                getLifecycle().getCurrentState() != Lifecycle.State.STARTED) {
            return;
        }
        // The tag is shared with the detecting dialog, but the instanceof check in
        // dismissDetectingDialog ignores this ConfirmTipsDialog. The answer comes back under
        // "REQUEST_KEY" to DialogResultDispatcher, together with the task data and index.
        dialog.show(getChildFragmentManager(), "DetectingDialogFragment");
        getChildFragmentManager().setFragmentResultListener("REQUEST_KEY", this, new DialogResultDispatcher(this,
                taskData, i));
    }

    public long detectStartTime;
    /**
     * Created lazily by the first startDetect on the calling thread's looper; it holds the delayed
     * ShowTaskTask.
     */
    public Handler detectHandler;
    /**
     * Set by startDetect and cleared by cancelDetectDelay. If a new detection finds it still true,
     * a cancel of the previous detection is logged.
     */
    public boolean detecting;
    public final void startDetect(int appType, String url) {
        // For app type 0 or a null or empty URL the method returns before any field changes.
        if (appType == 0 || TextUtils.isEmpty(url)) {
            return;
        }
        detectAppType = appType;
        currentUrl = url;
        detectCanceled = false;
        detectStartTime = SystemClock.uptimeMillis();

        // The first call creates the handler. Later calls report the previous run as cancelled
        // with the value "1" if it was still detecting.
        if (detectHandler == null) {
            detectHandler = new Handler();
        } else {
            if (detecting) {
                ConfigManager.getInstance();
                ConfigManager.trackDetectCancel(url, String.valueOf(1));
            }
            detectHandler.removeCallbacks(new NoOpRunnable());
        }

        Context context = AppContextHolder.context;

        ConfigManager.getInstance();
        String appName = com.bykv.vk.openvk.preload.geckox.c.j_2.b(appType, context);
        ConfigManager.logger.debug("startDetectFromApp. app = " + appName + ". url = " + url);

        EventTracker.getInstance().trackEvent("detect_url_from_app_start_v1",
                com.apm.insight.e.a.c_2.a("app", appName, "url", url));

        detecting = true;
        pendingRequest = url;
        pendingUrl = url;
        pendingParams = appType;

        // 30*1000 = 30000 ms, so unless cancelDetectDelay clears the handler first, ShowTaskTask
        // runs half a minute after the start.
        detectHandler.postDelayed(new ShowTaskTask(2, this, url), 30*1000);

        displayMode = 0;
        selectedCount = 0;

        // Every open child DialogFragment is dismissed with state loss allowed, so only the new
        // detecting dialog remains.
        List<Fragment> list = getChildFragmentManager().getFragments();
        if (!list.isEmpty()) {
            for (Fragment fragment : list) {
                if (fragment instanceof DialogFragment) {
                    ((DialogFragment) fragment).dismissAllowingStateLoss();
                }
            }
        }
        DialogFragment dialogFragment = DetectingDialogFragment.newInstance(detectAppType);
        // The dialog and its "request_cancel" listener are set up only while STARTED or RESUMED.
        // Otherwise detection still proceeds in the bottom sheet without a visible dialog.
        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED
                || getLifecycle().getCurrentState() == Lifecycle.State.STARTED) {
            dialogFragment.show(getChildFragmentManager(), "DetectingDialogFragment");

            getChildFragmentManager().setFragmentResultListener("request_cancel", this, new com.applovin.impl.sdk.nativeAd.c_2(this));
        }

        // The web view stops its current load before the new URL reaches detectUrl.
        if (downloadBottomSheet != null) {
            downloadBottomSheet.webView.stopLoading();
            downloadBottomSheet.detectUrl(appType, url);
        }
    }

    /**
     * With no fragment under the tag, or a different dialog under it, nothing is dismissed.
     */
    public final void dismissDetectingDialog() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag("DetectingDialogFragment");
        if (fragment instanceof DetectingDialogFragment) {
            ((DetectingDialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    /**
     * Uses display mode 2. It stops when there is no activity, when the activity's own fragment
     * manager already holds a selection dialog, or when the host is not DownloadFromAppActivity.
     */
    public final void showMixMediaSelectDialog(MediaInfo taskData, int appType) {
        dismissDetectingDialog();
        FragmentActivity activity = getActivity();
        if (activity == null
                || (activity.getSupportFragmentManager().findFragmentByTag("ImageAndVideoDownloadSelectDialogFragment") != null)) {
            return;
        }
        if (!(activity instanceof DownloadFromAppActivity)) {
            return;
        }
        final MediaSelectDialogFragment dialogFragment = new MediaSelectDialogFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt("display_mode", 2);
        bundle.putBoolean("from_web_browser", false);
        bundle.putString("referrer_url", taskData.url);
        bundle.putInt("app_type", com.bykv.vk.openvk.preload.geckox.c.j_2.g(appType));
        // The MediaInfo is not bundled; it is stored in ObjectCache under "mix_media_data". This
        // happens even when the lifecycle check below then skips showing the dialog.
        ObjectCache.getInstance().put(taskData, "mix_media_data");
        bundle.putFloat("top_margin", topMargin);
        bundle.putString("title", taskData.title);
        bundle.putBoolean("image_select_all", true);
        dialogFragment.setArguments(bundle);
        if (getLifecycle().getCurrentState() == Lifecycle.State.STARTED
                || getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            ConfigManager.getInstance();
            String appName = com.bykv.vk.openvk.preload.geckox.c.j_2.b(appType, requireContext());
            ConfigManager.trackDetectResult(appName, currentUrl);

            // An older selection dialog among this fragment's children is dismissed and replaced.
            // showImageVideoSelectDialog instead keeps the existing dialog and returns.
            BottomSheetDialogFragment fragment =
                    (MediaSelectDialogFragment) getChildFragmentManager()
                            .findFragmentByTag("ImageAndVideoDownloadSelectDialogFragment");
            if (fragment != null) {
                fragment.dismissAllowingStateLoss();
            }

            show2(dialogFragment, "ImageAndVideoDownloadSelectDialogFragment");
            // "request_key_end" is shared with showImageVideoSelectDialog, so whichever method
            // registered last receives the result.
            getChildFragmentManager()
                    .setFragmentResultListener("request_key_end", this, new CancelledDownloadResultListener(this, taskData, appType));
        }
    }

    public boolean detectCanceled = false;

    /** The last detection (its url and app type), retried by retryDetect after a login. */
    public String pendingRequest;
    public String pendingUrl;
    public int pendingParams;

    /**
     * Clears pendingRequest, then startDetect sets it back to url unless its guard returns early.
     */
    public final void retryDetect(String url, int appType) {
        pendingRequest = null;
        startDetect(appType, url);
    }

    public final void showImageVideoSelectDialog(int appType) {
        dismissDetectingDialog();
        FragmentActivity activity = getActivity();
        if (activity == null
                || (activity.getSupportFragmentManager().findFragmentByTag("ImageAndVideoDownloadSelectDialogFragment") != null)) {
            return;
        }
        if (!(activity instanceof DownloadFromAppActivity)) {
            return;
        }
        final MediaSelectDialogFragment dialogFragment = new MediaSelectDialogFragment();
        final Bundle bundle = new Bundle();
        // For example, displayMode 0 after a fresh startDetect gives "display_mode" 0, and any
        // other value, such as 3, gives 1.
        if (displayMode == 0) {
            bundle.putInt("display_mode", 0);
        } else {
            bundle.putInt("display_mode", 1);
        }
        bundle.putBoolean("from_web_browser", false);
        bundle.putString("referrer_url", downloadBottomSheet != null
                ? downloadBottomSheet.getReferrerUrl() : null);
        bundle.putFloat("top_margin", topMargin);
        bundle.putBoolean("image_select_all", true);
        bundle.putInt("app_type", com.bykv.vk.openvk.preload.geckox.c.j_2.g(appType));
        dialogFragment.setArguments(bundle);

        // Returns silently when a selection dialog already exists among the children or the
        // fragment is not STARTED or RESUMED. The detection result is tracked only when the dialog
        // is shown.
        if (getChildFragmentManager().findFragmentByTag("ImageAndVideoDownloadSelectDialogFragment") != null
                || (getLifecycle().getCurrentState() != Lifecycle.State.STARTED
                && getLifecycle().getCurrentState() != Lifecycle.State.RESUMED)) {
            return;
        }
        ConfigManager.getInstance();
        String appName = com.bykv.vk.openvk.preload.geckox.c.j_2.b(appType, requireContext());
        ConfigManager.trackDetectResult(appName, currentUrl);
        dialogFragment.show(getChildFragmentManager(), "ImageAndVideoDownloadSelectDialogFragment");
        getChildFragmentManager().setFragmentResultListener("request_key_end", this, new CancelDialogResultListener(this, appType));
    }

    /**
     * Touch is enabled and alpha set to 1 on every call. Only the first call while hidden makes
     * the view visible, sets alpha to 0, posts vf_2 and sets isShowing, so later calls skip that
     * part.
     */
    public final void showBottomSheet() {
        if (downloadBottomSheet != null) {
            downloadBottomSheet.setAlpha(1);
            downloadBottomSheet.setCanTouch(true);
            DownloadBottomSheetView bottomSheet = downloadBottomSheet;
            if (!bottomSheet.isShowing) {
                bottomSheet.setVisibility(View.VISIBLE);
                bottomSheet.setAlpha(0.0F);
                bottomSheet.post(new vf_2(bottomSheet, 2));
                bottomSheet.isShowing = true;
            }
        }
    }

    /**
     * The detecting dialog is closed even when the lifecycle check then stops this non-cancellable
     * error dialog from showing.
     */
    public final void showErrorDialog(long errorCode, String errorMessage) {
        dismissDetectingDialog();
        String webUrl = currentUrl;
        ErrorMessageDialog dialogFragment = new ErrorMessageDialog();
        webUrl = TextUtils.isEmpty(webUrl) ? "" : webUrl;
        Bundle args = new Bundle();
        args.putLong("arg_error_code", errorCode);
        args.putString("arg_error_message", errorMessage);
        args.putString("arg_web_url", webUrl);
        args.putBoolean("arg_show_open_button", true);
        dialogFragment.setArguments(args);
        dialogFragment.setCancelable(false);
        if (getLifecycle().getCurrentState() != Lifecycle.State.STARTED
                && getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
            return;
        }
        dialogFragment.show(getChildFragmentManager(), "DetectFromAppErrorMessageDialogFragment");
    }

    /**
     * Created together with the fragment and bound to it; onViewCreated calls registerLauncher on
     * it.
     */
    public final OpenWhatsappDelegate browserHelper = new OpenWhatsappDelegate(this);
}
