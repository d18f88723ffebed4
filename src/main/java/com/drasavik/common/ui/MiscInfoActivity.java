/*
 * Shows a debug screen of device and app values in a ThinkList: Android ID, launch count,
 * fresh-install version code, Google advertising ID, push instance token and installer package.
 * onCreate sets up the title bar and then calls loadInfoItems. That method builds every row,
 * starts the background advertising-ID load and the token task, and hands the list to an
 * ItemAdapter. All clickable rows share one listener that switches on the number each row was
 * built with; the ad-ID and token rows copy the advertisingId and pushInstanceToken fields, which
 * start null. Two nested dialog fragments offer edits to the launch count and the stored version
 * code.
 */
package com.drasavik.common.ui;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.settings2.AppPrefs;

import com.applovin.impl.lb_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.welvelix.common.ui.activity.BaseActivity;
import com.welvelix.common.ui.dialog.BaseDialogFragment;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import dialogs2.DialogShowListener;

import firebasetasks.FirebaseTaskRunnable;

import helpers.StringLogHelper;

import instanceid.InstanceIdSource;

import common.Logger2;

import java.util.ArrayList;
import java.util.LinkedList;

import infolist.BottomTipsDialogFragment;
import oq.ItemAdapter;
import infolist.InfoItem;
import infolist.ItemCallbacks;

import pdownloader.social.media.saver.video.downloader.R;

import app.util.AndroidUtil;

public class MiscInfoActivity extends BaseActivity {
    public static final Logger2 LOGGER = new Logger2(Logger2.createTag(""));
    /**
     * Kept as fields rather than locals so they stay reachable after loadInfoItems returns;
     * neither row is given a value inside loadInfoItems.
     */
    public BottomTipsDialogFragment advertisingIdItem;
    public BottomTipsDialogFragment pushInstanceTokenItem;
    /**
     * Read by the click listener when the matching row is tapped. While null or empty, the
     * advertising-ID row copies nothing and the token row shows a not-found toast instead.
     */
    public String advertisingId;
    public String pushInstanceToken;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_misc_info);

        TitleBar titleBar = findViewById(com.ironsource.adqualitysdk.sdk.R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle("App Misc Info");
        configure.setLeftButton(R.drawable.th_ic_vector_arrow_back, new com.bytedance.sdk.openadsdk.common.c_2(this, 2));
        configure.apply();

        // Runs after setContentView because loadInfoItems looks up the tlv_infos list in the
        // inflated layout.
        loadInfoItems();
    }

    public final void loadInfoItems() {
        // Load android ID
        LinkedList thinkItemList = new LinkedList<>();
        // Reading this field initializes AndroidUtil
        Logger2 androidUtilLogger = AndroidUtil.LOGGER;
        // Settings.Secure returns the string stored under the android_id key; this row shows it as
        // is and gets no click listener, so tapping it does nothing.
        String androidId = Settings.Secure.getString(getContentResolver(), "android_id");
        thinkItemList.add(new InfoItem(this, "Android ID", androidId));

        // Launch times
        ItemCallbacks.ClickListener itemClickListener = this.itemClickListener;

        // The number passed to each row (1 here; 10, 7, 9 and 8 below) is the value the click
        // listener's switch matches.
        BottomTipsDialogFragment launchTimesItem = new BottomTipsDialogFragment(this, 1, "Launch Count");
        // The stored int is turned into text once, when the list is built.
        launchTimesItem.setValue(String.valueOf(AppPrefs.PREFS.getInt(this, 0, "launch_times")));
        launchTimesItem.setThinkItemClickListener(itemClickListener);

        thinkItemList.add(launchTimesItem);

        // Update Fresh Version Code
        BottomTipsDialogFragment freshInstallItem = new BottomTipsDialogFragment(this, 10, "Fresh Install Version Code");
        freshInstallItem.setValue(String.valueOf(AppPrefs.PREFS.getInt(this, 0, "FreshInstallVersionCode")));
        freshInstallItem.setThinkItemClickListener(itemClickListener);

        thinkItemList.add(freshInstallItem);

        // Advertising ID
        advertisingIdItem = new BottomTipsDialogFragment(this, 7, "Google Advertising ID");
        advertisingIdItem.setThinkItemClickListener(itemClickListener);
        thinkItemList.add(advertisingIdItem);

        // Load advertising ID in background thread
        AsyncTask.execute(new lb_2(this, 4));

        pushInstanceTokenItem = new BottomTipsDialogFragment(this, 9, "Push Instance Token");
        // Take the token task from the instance ID source if present, else fetch it on the messaging executor
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        // If the messaging instance holds an instance-ID source, its token task is reused.
        // Otherwise a TaskCompletionSource is handed to a runnable on the messaging executor, and
        // that source's task is used instead.
        InstanceIdSource instanceIdSource = messaging.b;
        Task task;
        if (instanceIdSource != null) {
            task = instanceIdSource.getTokenTask();
        } else {
            TaskCompletionSource source = new TaskCompletionSource<>();
            messaging.g.execute(new FirebaseTaskRunnable(1, messaging, source));
            task = source.getTask();
        }
        // The completion listener is attached here, but the token is not put into the row or the
        // field by this method.
        task.addOnCompleteListener(new net.pubnative.lite.sdk.a_2(this));
        pushInstanceTokenItem.setThinkItemClickListener(itemClickListener);
        thinkItemList.add(pushInstanceTokenItem);

        // App Installer
        BottomTipsDialogFragment appInstallerItem = new BottomTipsDialogFragment(this, 8, "App Installer");
        // getInstallerPackageName returns null when the installer is unknown, for example for a
        // sideloaded APK; the row then reads "unknown".
        String installerPkgName = getPackageManager().getInstallerPackageName(getPackageName());
        StringLogHelper.log("app installer: ", installerPkgName, LOGGER);
        appInstallerItem.setValue(installerPkgName != null ? installerPkgName : "unknown");
        appInstallerItem.setThinkItemClickListener(itemClickListener);
        thinkItemList.add(appInstallerItem);

        final ThinkList tl = findViewById(R.id.tlv_infos);
        // The adapter keeps insertion order: Android ID, launch count, fresh-install version code,
        // advertising ID, push token, installer.
        ItemAdapter listAdapter = new ItemAdapter(thinkItemList);
        tl.setAdapter(listAdapter);
    }

    /**
     * Maps a tapped row to its action. Row 8 (installer) has no case, so it falls through the
     * switch and nothing happens.
     */
    public final ItemCallbacks.ClickListener itemClickListener = new ItemCallbacks.ClickListener() {
        @Override
        public final void onItemClick(int itemView, int itemPosition) {
            // The case values match the numbers passed to the row constructors. The fresh-install
            // row is built with 10 yet is the third row, so this argument is the row's number, not
            // its list index.
            switch (itemPosition) {
                case 1: // Launch Count
                    LaunchCountDialogFragment launchCountDialogFragment = new LaunchCountDialogFragment();
                    launchCountDialogFragment.show(getSupportFragmentManager(), "LaunchCountDialogFragment");
                    break;
                case 9: // Push Instance Token
                    String pushToken = pushInstanceToken;
                    // An empty or still-null token gives a not-found toast instead of an empty
                    // clip.
                    if (!TextUtils.isEmpty(pushToken)) {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(ClipData.newPlainText(null, pushToken));
                        Toast.makeText(MiscInfoActivity.this, "Already copied to ClipBoard.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MiscInfoActivity.this, "PushInstanceToken is not found", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 10: {
                    // The pref is read again on each tap rather than taken from the row. The int
                    // widens to long, so a stored 57 travels as 57L under version_code and appears
                    // as "57" in the dialog's field.
                    long freshInstallVersionCode = AppPrefs.PREFS.getInt(MiscInfoActivity.this, 0, "FreshInstallVersionCode");
                    UpdateVersionCodeDialogFragment dialogFragment = new UpdateVersionCodeDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putLong("version_code", freshInstallVersionCode);
                    dialogFragment.setArguments(bundle);
                    dialogFragment.showSafely(MiscInfoActivity.this, "UpdateVersionCodeDialogFragment");
                    break;
                }
                case 7: { // Advertising ID
                    final String adId = advertisingId;
                    // Unlike the token case, an empty advertising ID is ignored with no toast.
                    if (!TextUtils.isEmpty(adId)) {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(ClipData.newPlainText(null, adId));
                        Toast.makeText(MiscInfoActivity.this, "Already copied to ClipBoard.", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };

    /**
     * Offers two items in this order, Reset to 0 then Increase. A click on either goes to the
     * listener built below with this fragment.
     */
    public static class LaunchCountDialogFragment extends BaseDialogFragment.ActivityDialogFragment<MiscInfoActivity> {
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            ArrayList<BaseDialogFragment.Item> items = new ArrayList<>();
            items.add(new BaseDialogFragment.Item("Reset to 0"));
            items.add(new BaseDialogFragment.Item("Increase"));
            BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder(getActivity());
            builder.title = "Launch Count";
            com.vungle.ads.internal.presenter.a_2 item = new com.vungle.ads.internal.presenter.a_2(this, 1);
            builder.items = items;
            builder.onItemClickListener = item;
            return builder.create();
        }
    }

    /**
     * Builds a numeric editor pre-filled from the version_code argument. It must be created with
     * that bundle, as the click listener does; a missing bundle would make getArguments() null
     * here.
     */
    public static class UpdateVersionCodeDialogFragment extends BaseDialogFragment.ActivityDialogFragment<MiscInfoActivity> {
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            long versionCode = getArguments().getLong("version_code");
            MaterialEditText editText = new MaterialEditText(requireActivity());
            editText.setMetTextColor(getActivity().getColor(R.color.th_dialog_content_text));
            editText.setFloatingLabel(2);
            editText.setHint("Version Code");
            editText.setText(String.valueOf(versionCode));
            editText.setFloatingLabelText(null);
            editText.setSingleLine(true);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Left and right margins use the horizontal padding and top and bottom use the
            // vertical one, lining the field up with dialog content.
            params.setMargins(
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical)
            );
            editText.setLayoutParams(params);
            // TYPE_CLASS_NUMBER without sign or decimal flags limits typing to the digits 0 to 9.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);

            BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder(getActivity());
            builder.title = "Update Version Code";
            builder.contentView = editText;
            // The OK button gets no click listener here. The dialog, field and fragment are passed
            // to DialogShowListener, which runs when the dialog is shown.
            builder.setPositiveButton(com.ironsource.adqualitysdk.sdk.R.string.ok, null);
            androidx.appcompat.app.AlertDialog dialog = builder.create();
            dialog.setOnShowListener(new DialogShowListener(dialog, editText, this));
            return dialog;
        }
    }
}
