/*
 * Shows the app's settings screen as a RecyclerView of header, switch, text, spacer and section
 * rows, built from stored preferences, remote config, premium state and PIN and fingerprint
 * availability. onCreate inflates the layout, sets up the adapter and title bar, registers the
 * activity-result launchers and the EventBus subscriber, and starts a TransferHelper; onDestroy
 * undoes the last three. buildSettingItems rebuilds the whole list on every call, and
 * refreshSettingItems hands that list to the adapter whenever a MediaEventMessage arrives. The
 * SettingView callbacks report a file transfer's start, progress and completion, either to a
 * progress dialog fragment when one is shown or as a notification. Nested dialog fragments handle
 * the path-change prompt, clearing browser cookies and a masked text-input dialog.
 */
package com.drasavik.main.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notification.NotificationHelper;

import switches.ScreenshotSwitchListener;
import switches.ToolbarSwitchListener;

import com.applovin.impl.kb_2;
import com.applovin.impl.tb_2;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.welvelix.common.ui.dialog.BaseDialogFragment;
import com.welvelix.common.ui.view.TitleBar;
import com.drasavik.main.ui.presenter.SettingPresenter;

import common.ExecutorHolder;
import common.Logger2;

import app.helpers.ResultCallbackHandler;

import callbacks.BrowserAdSettingHandler;
import callbacks.DelayLockSwitchHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import pdownloader.social.media.saver.video.downloader.R;

import app.listeners.ClearCacheCallback;
import app.listeners.DialogShowListener;
import app.listeners.DeveloperDoorLongClickListener;
import app.listeners.DefaultAppsChoiceCallback;
import app.listeners.OpenLanguageCallback;
import app.listeners.OpenFeedbackCallback;
import listeners.ShareCallback;
import app.listeners.OpenPrivacyCallback;
import app.listeners.OpenPasscodeCallback;
import app.listeners.SecurityWayOption;
import app.listeners.RalviLinOption;
import app.listeners.DarkModeOption;
import app.listeners.DownloadLocationOption;
import app.listeners.DownloadPathOption;

import app.download4.SettingItemBinder;

import contract.SettingContract;
import contract.SettingView;

import app.dialog.TransferProgressDialog;
import app.dialog.BottomTipsDialog;

import app.model.MediaEventMessage;

import mvp.PresenterBinding;

import items.SettingItem;

import transfer.TransferHelper;

import app.mraid2.ActivityCallbackHandler;
import app.settings3.SettingSwitchListener;
import app.ui.listeners.MultiClickListener;
import app.ui.listeners.CloseActionClickListener;
import app.ui.listeners.MigrateDownloadClickListener;

import config.ConfigManager;
import fonts.FontManager;

import app.tracking.EventTracker;
import app.settings2.AppPrefs;
import dialogs.IntentUtils;
import premium.PremiumManager;
import remoteconfig.RemoteConfig;
import app.fingerprint.FingerprintState;
import app.ads.loader.FingerprintAuthenticator;
import app.ads.loader.PinStore;
import app.ads.loader.DownloadDirProvider;
import buttons.CancelClickListener;
import storage.StorageResultCallback;
import launchers.SettingResultCallback;

/**
 * Implements SettingView so the presenter bound by the annotation can call back with dialog and
 * transfer events; getContext hands it the activity itself.
 */
@PresenterBinding(SettingPresenter.class)
public class SettingActivity extends VDBaseActivity<SettingContract> implements SettingView {

    public static final Logger2 LOG = new Logger2("SettingActivity");

    /**
     * Intent extra key read once by buildSettingItems and then reset to false, so later rebuilds
     * do not highlight the download path row again.
     */
    public static final String HIGHLIGHT_DOWNLOAD_LOCATION = "highlight_download_location";

    public RecyclerView settingList;

    /**
     * Replaced with a new list on every buildSettingItems call rather than cleared and refilled.
     */
    public ArrayList<SettingItem> settingItems;

    public SettingItemBinder settingAdapter;

    /**
     * Last value read from the "download_location" preference: 1 is labelled SD card, 2 USB
     * device, and 0 or any other value internal storage.
     */
    public int downloadLocation;

    /**
     * Registered in onCreate, before the activity reaches STARTED as the Activity Result API
     * requires; result handling lives in the callback objects passed at registration.
     */
    public ActivityResultLauncher<Intent> pathPickerLauncher, settingLauncher, storageLauncher;

    public TransferHelper transferHelper;

    /**
     * Registered in a field initializer, which runs at construction and so is early enough for
     * registerForActivityResult.
     */
    public final ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new io.bidmachine.d_2(this));

    /**
     * Builds rows in display order: General, Password, Browser, Other. Rows inside a section are
     * separated by SpacerItem and each section but the last ends with a SectionItem; the final
     * privacy row has neither.
     */
    public List<SettingItem> buildSettingItems() {
        settingItems = new ArrayList<>();
        settingItems.add(new SettingItemBinder.HeaderItem(getString(R.string.general)));

        // The "my premium" row and its spacer appear only for premium users.
        if (PremiumManager.getInstance().isPremium()) {
            // Add my premium
            SettingItemBinder.TextItem myPremiumItem = new SettingItemBinder.TextItem(getString(R.string.my_premium), "");
            myPremiumItem.action = new RalviLinOption(this);
            settingItems.add(myPremiumItem);
            settingItems.add(new SettingItemBinder.SpacerItem());
        }

        // Default 3 maps to "follow system"; 1 shows the off label, 2 the on label, and any other
        // stored value leaves the detail text empty.
        int mode = AppPrefs.PREFS.getInt(this, 3, "dark_mode");
        String detail = "";
        switch (mode) {
            case 1:
                detail = getString(R.string.th_thinklist_item_toggle_off);
                break;
            case 2:
                detail = getString(R.string.th_thinklist_item_toggle_on);
                break;
            case 3:
                detail = getString(R.string.follow_system);
                break;
        }
        SettingItemBinder.TextItem darkModeItem = new SettingItemBinder.TextItem(getString(R.string.dark_mode), detail);
        darkModeItem.arrowVisible = true;
        darkModeItem.action = new DarkModeOption(this);
        settingItems.add(darkModeItem);
        settingItems.add(new SettingItemBinder.SpacerItem());


        // Defaults to 0, which keeps the internal storage label; the field is updated as a side
        // effect of each rebuild.
        downloadLocation = AppPrefs.PREFS.getInt(this, 0, "download_location");

        String description = getString(R.string.internal_storage);
        switch (downloadLocation) {
            case 1:
                description = getString(R.string.sd_card);
                break;
            case 2:
                description = getString(R.string.usb_device);
                break;
        }

        SettingItemBinder.TextItem downloadLocationItem = new SettingItemBinder.TextItem(
                getString(R.string.default_download_location), description);
        downloadLocationItem.arrowVisible = true;
        downloadLocationItem.action = new DownloadLocationOption(this);
        settingItems.add(downloadLocationItem);
        settingItems.add(new SettingItemBinder.SpacerItem());

        // The download path row exists only on Android 11 (API 30) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            SettingItemBinder.TextItem downloadPathItem = new SettingItemBinder.TextItem(getString(R.string.download_path),
                    "", DownloadDirProvider.getDownloadPath(this));
            downloadPathItem.arrowVisible = true;
            downloadPathItem.action = new DownloadPathOption(this);
            downloadPathItem.highlight = getIntent().getBooleanExtra(HIGHLIGHT_DOWNLOAD_LOCATION, false);
            // Clearing the extra makes the highlight a one-time effect for the intent that opened
            // the screen.
            getIntent().putExtra(HIGHLIGHT_DOWNLOAD_LOCATION, false);
            settingItems.add(downloadPathItem);
            settingItems.add(new SettingItemBinder.SpacerItem());
        }

        // Add download completion
        boolean notificationEnable = AppPrefs.PREFS.getBoolean(getApplicationContext(), "download_notification_enable", true);
        SettingItemBinder.SwitchItem completionItem = new SettingItemBinder.SwitchItem(getString(R.string.download_completion_alert)
                , notificationEnable, getString(R.string.describe_download_completion_alert), new SettingSwitchListener(this));
        settingItems.add(completionItem);
        settingItems.add(new SettingItemBinder.SpacerItem());

        // Add screenshot
        boolean isScreenshotAllowed = AppPrefs.isScreenshotAllowed(getApplicationContext());
        SettingItemBinder.SwitchItem screenshotItem = new SettingItemBinder.SwitchItem(getString(R.string.allow_screenshot),
                isScreenshotAllowed, getString(R.string.describe_allow_screen), new ScreenshotSwitchListener(this));
        settingItems.add(screenshotItem);
        settingItems.add(new SettingItemBinder.SpacerItem());


        // Add toolbar setting
        boolean enableToolbar = AppPrefs.PREFS.getBoolean(this, "allow_toolbar", true);
        SettingItemBinder.SwitchItem toolbarItem = new SettingItemBinder.SwitchItem(getString(R.string.toolbar_setting), enableToolbar
                , getString(R.string.toolbar_setting_desc), new ToolbarSwitchListener(this));
        settingItems.add(toolbarItem);
        settingItems.add(new SettingItemBinder.SectionItem());


        // Add app lock
        boolean enableAppLock = AppPrefs.PREFS.getBoolean(this, "enable_app_lock", false);
        SettingItemBinder.SwitchItem appLockItem = new SettingItemBinder.SwitchItem(getString(R.string.app_lock)
                , enableAppLock, "", new ActivityCallbackHandler(this));

        // Add vault lock
        boolean enableVaultLock = AppPrefs.PREFS.getBoolean(this, "enable_vault_lock", false);
        SettingItemBinder.SwitchItem vaultLockItem = new SettingItemBinder.SwitchItem(getString(R.string.vault_lock)
                , enableVaultLock, "", new com.vungle.ads.internal.ui.c_2(this));

        // Add Delay lock
        boolean delayLock = AppPrefs.PREFS.getBoolean(this, "delay_lock_switch", false);
        SettingItemBinder.SwitchItem delayLockItem = new SettingItemBinder.SwitchItem(getString(R.string.delay_lock)
                , delayLock, getString(R.string.delay_lock_description), new DelayLockSwitchHandler(this));

        SettingItemBinder.SwitchItem fingerItem = null;
        // Add fingerprint lock
        if (FingerprintAuthenticator.getInstance(this).isFingerprintAvailable()) {
            FingerprintManager fingerPrintManager = e3.b_2.b(
                    ((FingerprintState) FingerprintAuthenticator.getInstance(this).impl).helper.a);

            if (null != fingerPrintManager && fingerPrintManager.hasEnrolledFingerprints()) {
                boolean fingerActive = AppPrefs.PREFS.getBoolean(this, "FingerPrintUnlock", false);
                fingerItem = new SettingItemBinder.SwitchItem(getString(R.string.enable_fingerprint_lock)
                        , fingerActive, "", new io.bidmachine.h_2(this));
            }
        }

        // Set pin lock
        String setPinText = getString(R.string.set_pin);
        if ((new PinStore(this).hasPin()))
            setPinText = getString(R.string.modify_pin);
        SettingItemBinder.TextItem setPinItem = new SettingItemBinder.TextItem(setPinText, "");
        setPinItem.action = new OpenPasscodeCallback(this);

        SettingItemBinder.TextItem retrieveItem = new SettingItemBinder.TextItem(getString(R.string.retrieve_password), "");
        retrieveItem.action = new SecurityWayOption(this);

        settingItems.add(new SettingItemBinder.HeaderItem(getString(R.string.password)));
        settingItems.add(appLockItem);
        settingItems.add(new SettingItemBinder.SpacerItem());
        settingItems.add(vaultLockItem);
        settingItems.add(new SettingItemBinder.SpacerItem());

        if (null != fingerItem) {
            settingItems.add(fingerItem);
            settingItems.add(new SettingItemBinder.SpacerItem());
        }

        settingItems.add(delayLockItem);
        settingItems.add(new SettingItemBinder.SpacerItem());

        settingItems.add(setPinItem);
        if ((new PinStore(this).hasPin())) {
            settingItems.add(new SettingItemBinder.SpacerItem());
            settingItems.add(retrieveItem);
        }
        settingItems.add(new SettingItemBinder.SectionItem());

        SettingItemBinder.HeaderItem browserHeaderItem =
                new SettingItemBinder.HeaderItem(getString(R.string.setting_browser));
        settingItems.add(browserHeaderItem);

        SettingItemBinder.TextItem clearCookiesItem = new SettingItemBinder.TextItem(getString(R.string.setting_clear_cookies), "");
        clearCookiesItem.arrowVisible = true;
        clearCookiesItem.action = new ClearCookiesAction(this);
        settingItems.add(clearCookiesItem);
        settingItems.add(new SettingItemBinder.SpacerItem());

        SettingItemBinder.TextItem clearCacheItem = new SettingItemBinder.TextItem(getString(R.string.setting_clear_cache), "");
        clearCacheItem.arrowVisible = true;
        clearCacheItem.action = new ClearCacheCallback(this);
        settingItems.add(clearCacheItem);
        settingItems.add(new SettingItemBinder.SpacerItem());

        // Remote config defaults to showing this row. When the app is already the default browser
        // the title offers to change it and the description is empty; otherwise it offers to set
        // it, with an explanatory description.
        if (RemoteConfig.getInstance().getBoolean("app", "SetDefaultBrowserEnabled", true)) {
            boolean isDefault = IntentUtils.isDefaultBrowser(this);
            SettingItemBinder.TextItem defaultBrowserItem = new SettingItemBinder.TextItem(getString(isDefault ?
                    R.string.change_default_browser : R.string.set_default_browser_button), null, isDefault ? "" : getString(R.string.set_default_browser_desc));
            defaultBrowserItem.arrowVisible = true;
            defaultBrowserItem.action = new DefaultAppsChoiceCallback(this, isDefault);
            settingItems.add(defaultBrowserItem);
            settingItems.add(new SettingItemBinder.SpacerItem());
        }

        // Ad interception defaults to off and the switch is passed a null description.
        boolean interceptBrowserAdEnabled = AppPrefs.PREFS.getBoolean(this, "intercept_browser_ad_enabled", false);
        SettingItemBinder.SwitchItem adItem = new SettingItemBinder.SwitchItem(getString(R.string.setting_intercept_browser_ads),
                interceptBrowserAdEnabled, null, new BrowserAdSettingHandler(this));
        settingItems.add(adItem);
        settingItems.add(new SettingItemBinder.SectionItem());

        SettingItemBinder.HeaderItem otherHeaderItem =
                new SettingItemBinder.HeaderItem(getString(R.string.setting_other));
        settingItems.add(otherHeaderItem);
        // The language preference may be null when never chosen; that null is passed straight to
        // getLanguageName for the displayed name.
        String langCode = AppPrefs.PREFS.getString(getApplicationContext(), "language", null);
        SettingItemBinder.TextItem changeLang = new SettingItemBinder.TextItem(getString(R.string.change_language)
                , IntentUtils.getLanguageName(langCode));
        changeLang.arrowVisible = true;
        changeLang.action = new OpenLanguageCallback(this);
        settingItems.add(changeLang);
        settingItems.add(new SettingItemBinder.SpacerItem());

        SettingItemBinder.TextItem feedbackItem = new SettingItemBinder.TextItem(getString(R.string.feedback), "");
        feedbackItem.action = new OpenFeedbackCallback(this);
        feedbackItem.arrowVisible = true;
        settingItems.add(feedbackItem);
        settingItems.add(new SettingItemBinder.SpacerItem());

        SettingItemBinder.TextItem shareItem = new SettingItemBinder.TextItem(getString(R.string.setting_share), "");
        shareItem.arrowVisible = true;
        shareItem.action = new ShareCallback(this);
        settingItems.add(shareItem);
        settingItems.add(new SettingItemBinder.SpacerItem());

        SettingItemBinder.TextItem privacyItem = new SettingItemBinder.TextItem(getString(R.string.setting_privacy_policy), "");
        privacyItem.arrowVisible = true;
        privacyItem.action = new OpenPrivacyCallback(this);
        settingItems.add(privacyItem);
        return settingItems;
    }

    /**
     * Rebuilds every row from current state and redraws the whole list with notifyDataSetChanged,
     * since no per-item diff is computed.
     */
    public void refreshSettingItems() {
        List<SettingItem> items = buildSettingItems();
        settingAdapter.setItems(items);
        settingAdapter.notifyDataSetChanged();
    }

    /**
     * Must run after setContentView, because it looks up the list and version views in the
     * inflated layout.
     */
    public void initRecyclerView() {
        settingList = findViewById(R.id.rv_setting);
        settingAdapter = new SettingItemBinder();
        // One layout per view-type id: 0 header, 1 switch, 2 text, 3 end line, 4 and 5 dividing
        // lines.
        settingAdapter.registerItemLayout(0, R.layout.item_setting_header);
        settingAdapter.registerItemLayout(1, R.layout.item_setting_switch);
        settingAdapter.registerItemLayout(2, R.layout.item_setting_text);
        settingAdapter.registerItemLayout(3, R.layout.item_setting_end_line);
        settingAdapter.registerItemLayout(4, R.layout.item_setting_dividing_line);
        settingAdapter.registerItemLayout(5, R.layout.item_setting_dividing_line_light);
        // The adapter starts with an empty list; rows are supplied later by refreshSettingItems.
        ArrayList<SettingItem> emptyItems = new ArrayList<>();
        if (emptyItems != settingAdapter.items) {
            settingAdapter.items = emptyItems;
            settingAdapter.notifyDataSetChanged();
        }
        if (null != settingList) {
            settingList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            settingList.setAdapter(settingAdapter);
        }

        AppCompatTextView tvVersion = findViewById(R.id.tv_version);
        // The version label is the localized prefix followed by a fixed version string;
        // long-pressing it triggers DeveloperDoorLongClickListener.
        String text = getString(R.string.setting_version) + "1.0.32";
        tvVersion.setText(text);
        tvVersion.setOnLongClickListener(new DeveloperDoorLongClickListener(this));
    }

    /**
     * Encodes each byte as two uppercase hex digits, high nibble first. Masking with 0xff drops
     * sign extension, so byte -1 becomes 255, which gives "FF", and 10 gives "0A". An empty array
     * returns an empty string.
     */
    public static String toHexString(byte[] bytes) {
        char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

        StringBuilder sb = new StringBuilder();
        for (byte aByte : bytes) {
            int hex = aByte & 0xff;
            sb.append(HEX_CHARS[hex >> 4]);
            sb.append(HEX_CHARS[hex & 0x0F]);
        }
        return sb.toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view must be set before initRecyclerView and the title bar lookups, which
        // rely on findViewById.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initRecyclerView();

        TitleBar titleBar = findViewById(com.ironsource.adqualitysdk.sdk.R.id.title_bar);
        TextView titleView = titleBar.findViewById(R.id.mode_view).findViewById(R.id.th_tv_title);
        titleView.setTypeface(FontManager.instance.typeface);
        titleBar.setTitleBackgroundColor(getColor(R.color.transparent));

        // The title bar is configured through its Configure object; the title, colors, back button
        // and zero elevation take effect when apply() is called at the end.
        TitleBar.Configure titleMode = titleBar.getConfigure();
        titleMode.reset();
        titleMode.setTitle(com.ironsource.adqualitysdk.sdk.R.string.settings);
        titleBar.titleTextColor = getColor(R.color.text_common_color_first);
        titleBar.iconColor = getColor(R.color.text_common_color_first);
        titleMode.setBackButton(R.drawable.ic_vector_backward_enabled, new MultiClickListener(this, 1));
        titleBar.titleElevation = 0.0F;
        titleMode.apply();

        pathPickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new ResultCallbackHandler(this));

        storageLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new StorageResultCallback(this));

        settingLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new SettingResultCallback(this, 4));

        // Registration is paired with the unregister in onDestroy; without it
        // onSdCardStateChangedEvent would never be delivered.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        // The helper is started once per creation and stopped in onDestroy.
        transferHelper = new TransferHelper(this, com.ironsource.adqualitysdk.sdk.R.string.app_name);
        transferHelper.start();
    }

    @Override
    public void onDestroy() {
        // Tears down in roughly reverse order of setup and also cancels any pending fingerprint
        // authentication before the activity goes away.
        transferHelper.stop();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        FingerprintAuthenticator.getInstance(this).cancelFingerprintAuth();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting to the list runs the runnable on the UI thread after the pending layout pass.
        postLayoutUpdate();
    }

    public void postLayoutUpdate() {
        settingList.post(new kb_2(this, 2));
    }

    /**
     * Delivered on the main thread, so the adapter can be updated directly; any non-null event
     * rebuilds the full list.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onSdCardStateChangedEvent(MediaEventMessage event) {
        if (null != event) {
            LOG.info("sdcard unmounted");
            refreshSettingItems();
        }
    }

    @Override
    public void showChangeDownloadPathDialog(int changeMode) {
        ConfigManager.getInstance().getClass();
        EventTracker.getInstance().trackEvent("show_migrate_download_path", null);

        ChangePathTipDialogFragment fragment = new ChangePathTipDialogFragment();
        Bundle args = new Bundle();
        args.putInt("change_mode", changeMode);
        fragment.setArguments(args);
        showDialogFragment(fragment, "ChangeDownloadPathDialogFragment");
    }

    @Override
    public void onTransferCompleted(int successCount, int failCount, int oldLocation, long totalCount) {
        if (isFinishing()) {
            return;
        }

        Fragment fragment = getSupportFragmentManager().findFragmentByTag("TransferFilesProgressDialogFragment");
        if (fragment instanceof TransferProgressDialog) {
            int count = successCount + failCount;
            // Example: total 10, success 7, fail 1 gives 8 < 10, so showSucceeded(7); success 8,
            // fail 2 gives 10, not below the total, so showFailed(2).
            if (count < totalCount) {
                ((TransferProgressDialog) fragment).showSucceeded(successCount);
            } else {
                if (failCount > 0) {
                    ((TransferProgressDialog) fragment).showFailed(failCount);
                } else {
                    ((TransferProgressDialog) fragment).showSucceeded(totalCount);
                }
            }
        } else {
            File oldRoot = DownloadDirProvider.getDownloadDir(oldLocation, this);
            String oldLabel;
            // A null old root or any path under primary external storage is shown as the raw path;
            // anything else is labelled as the SD card.
            if (oldRoot == null || oldRoot.getAbsolutePath().startsWith("/storage/emulated/0")) {
                oldLabel = "/storage/emulated/0"; // Not localized name
            } else {
                oldLabel = getString(R.string.sd_card);
            }
            // The plural form is picked by totalCount cast to int, while the unconverted count is
            // formatted into the text.
            String content = getResources().getQuantityString(R.plurals.transfer_succeed, (int) totalCount
                    , totalCount, oldLabel);

            // The second argument acts as a progress value, as in onTransferProgress, so 100 marks
            // the transfer as complete in the notification.
            NotificationHelper.showNotification(this, 100, content);
        }
    }

    @Override
    public void onTransferStart(long totalCount) {
        LOG.info("onTransferStart");
        if (!isFinishing()) {
            TransferProgressDialog.showProgress(this, totalCount);
        }
    }

    @Override
    public void onTransferProgress(long currentCount, long totalCount, long currentSize, long totalSize) {
        if (isFinishing()) {
            return;
        }

        Fragment fragment = getSupportFragmentManager().findFragmentByTag("TransferFilesProgressDialogFragment");
        if (fragment instanceof TransferProgressDialog) {
            ((TransferProgressDialog) fragment).updateProgress(currentCount, totalCount, currentSize, totalSize);
        } else {
            // Percent of bytes copied, computed in long arithmetic: 512 of 2048 bytes gives 25. A
            // totalSize of 0 yields 0, avoiding division by zero.
            int progress = totalSize > 0 ? (int)(100 * currentSize / totalSize) : 0;
            NotificationHelper.showNotification(this, progress, "");
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Confirmation prompt for changing the download path; the close, positive and negative buttons
     * each get a listener built from this fragment and the same id 2.
     */
    public static class ChangePathTipDialogFragment extends BaseDialogFragment.ActivityDialogFragment<SettingActivity> {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.dialog_change_path_tip, parent);
            Button positive = view.findViewById(R.id.btn_positive);
            Button negative = view.findViewById(R.id.btn_negative);

            ImageView btnClose = view.findViewById(R.id.img_close);

            btnClose.setOnClickListener(new CloseActionClickListener(this, 2));
            positive.setOnClickListener(new MigrateDownloadClickListener(this, 2));
            negative.setOnClickListener(new CancelClickListener(this, 2));
            return view;
        }
    }

    /**
     * Bottom confirmation for clearing cookies, with the positive button styled in red.
     */
    public static class ClearCookiesDialogFragment extends BottomTipsDialog {
        @Override
        public int getPositiveButtonTextColor() {
            return requireContext().getColor(R.color.tips_color_red);
        }

        @Override
        public Drawable getPositiveButtonBackground() {
            return requireContext().getDrawable(R.drawable.shape_bg_rectangle_light_red);
        }

        @Override
        public void onNegativeClicked() {
            dismiss();
        }

        @Override
        public void onPositiveClicked() {
            FragmentActivity activity = getActivity();
            // Only acts when hosted by SettingActivity; in any other host the positive click does
            // nothing.
            if (activity instanceof SettingActivity) {
                ((SettingActivity)activity).removeBrowserData();
            }
        }
    }

    /**
     * Runs the clearing task on the shared executor and then, without waiting for it, dismisses
     * the dialog by tag, shows the success toast and logs the event.
     */
    private void removeBrowserData() {
        tb_2 task = new tb_2(this, 6);
        ExecutorHolder.executor.execute(task);
        dismissDialogFragment("ClearBrowserBottomDialogFragment");
        Toast.makeText(this, getString(R.string.clear_cookies_success), Toast.LENGTH_SHORT).show();
        EventTracker.getInstance().trackEvent("click_clear_cookies_in_setting", null);
    }

    /**
     * Builds an AlertDialog around a single-line, password-masked text field; the positive button
     * has no click listener of its own, and DialogShowListener receives the dialog, field and
     * fragment once it is shown.
     */
    public static class InputDialogFragment extends BaseDialogFragment.ActivityDialogFragment<SettingActivity> {
        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            MaterialEditText editText = new MaterialEditText(requireActivity());
            editText.setMetTextColor(requireActivity().getColor(R.color.th_dialog_content_text));
            editText.setHintTextColor(requireActivity().getColor(R.color.th_text_quaternary));

            editText.setFloatingLabel(2);
            editText.setHint("Hello?");
            editText.setFloatingLabelText(null);
            editText.setSingleLine(true);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins reuse the dialog content padding, so the field lines up with the dialog
            // message.
            lp.setMargins(getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical));
            editText.setLayoutParams(lp);

            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

            BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder(getActivity());
            builder.message = "Should I open the door for you?";
            builder.contentView = editText;
            builder.setPositiveButton(com.ironsource.adqualitysdk.sdk.R.string.ok, null);

            androidx.appcompat.app.AlertDialog dialog = builder.create();
            dialog.setOnShowListener(new DialogShowListener(dialog, editText, this));
            return dialog;
        }
    }
}
