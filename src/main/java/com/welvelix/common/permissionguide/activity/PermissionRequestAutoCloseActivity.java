/*
 * Opens the system settings screen for one special permission, chosen by a string key, and brings
 * this activity back once that permission is granted. onCreate maps the key from the intent to a
 * PermissionHandler through the static handlers table. The first onResume marks that handler
 * launched, calls its request to open settings (and optionally a guide dialog), then posts a
 * RelaunchTask 200 ms later. checkAndRelaunch either restarts this activity when isGranted holds
 * or posts another RelaunchTask. A later onResume that finds the handler already launched finishes
 * the activity, and onDestroy drops any pending tasks.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.welvelix.common.ui.activity.ThemedBaseActivity;

import guide.PermissionUtils;

import java.util.HashMap;

import app.mvp.PresenterLifecycle;

import app.permission.GuideActivityEFactory;
import app.permission.GuideActivityGFactory;
import app.permission.GuideActivityBFactory;
import app.permission.GuideActivityDFactory;
import app.permission.PermissionOps;
import app.permission.GuideActivityCFactory;
import app.permission.UsageStatsOps;

import pdownloader.social.media.saver.video.downloader.R;

import tasks.RelaunchTask;

import app.tracking.EventTracker;

import app.ui.listeners.ToolbarClickListener;

import util.ObjectProvider;

public class PermissionRequestAutoCloseActivity extends ThemedBaseActivity<PresenterLifecycle> {

    /**
     * Intent extra holding the permission key; it must match a key in handlers or onCreate throws.
     */
    public static final String EXTRA_PERMISSION = "aola:permission";
    /**
     * Optional boolean extra; when absent it reads as true, so the guide dialog is shown by
     * default.
     */
    public static final String EXTRA_SHOW_GUIDE_DIALOG = "aola:show_guide_dialog";
    /**
     * Maps each supported permission key to a provider that yields its PermissionHandler. Keys are
     * registered per SDK level, so a key missing on the running device is rejected in onCreate.
     */
    public static final HashMap<String, ObjectProvider<PermissionHandler>> handlers;

    static {
        handlers = new HashMap<String, ObjectProvider<PermissionHandler>>() {
            {
                put("usage_stats", new GuideActivityCFactory());
                put("float_window", new GuideActivityGFactory());
                // manage_all_file is only registered on Android 11 (R) and later, so
                // ManageAllFilesHandler's Environment.isExternalStorageManager call is only
                // reached where that API exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    put("manage_all_file", new GuideActivityBFactory());
                }
                put("enable_notification", new GuideActivityDFactory());
                // exact_alarm is only registered on Android 12 (S) and later, matching the
                // availability of canScheduleExactAlarms.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    put("exact_alarm", new GuideActivityEFactory());
                }
            }
        };
    }

    /**
     * Main-thread handler that carries every delayed RelaunchTask; onDestroy clears it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public String permissionName;
    /**
     * Handler for permissionName, set once in onCreate; its launched flag decides what each
     * onResume does.
     */
    public PermissionHandler currentHandler;
    public boolean showGuideDialog;

    /**
     * Relaunches this activity once the permission is granted; otherwise posts the relaunch task again.
     */
    public static void checkAndRelaunch(PermissionRequestAutoCloseActivity activity) {
        // A finishing activity stops the cycle, so no check or restart happens after finish().
        if (activity.isFinishing()) {
            return;
        }
        if (activity.currentHandler.isGranted(activity)) {
            // The new intent carries only the permission key, so showGuideDialog falls back to
            // true in the started instance.
            Intent intent = new Intent(activity, PermissionRequestAutoCloseActivity.class);
            intent.putExtra(EXTRA_PERMISSION, activity.permissionName);
            activity.startActivity(intent);
        } else {
            // Not granted yet: check again 200 ms later through another RelaunchTask.
            activity.mainHandler.postDelayed(new RelaunchTask(activity, 1), 200);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_listen);
        findViewById(R.id.root).setOnClickListener(new ToolbarClickListener(this, 1));
        permissionName = getIntent().getStringExtra(EXTRA_PERMISSION);
        showGuideDialog = getIntent().getBooleanExtra(EXTRA_SHOW_GUIDE_DIALOG, true);

        // HashMap.get returns null both for an unknown key and for a missing extra, and both cases
        // reach the exception below.
        final ObjectProvider<PermissionHandler> provider = handlers.get(permissionName);
        if (provider == null) {
            // An unsupported key, such as exact_alarm on a device below Android 12, crashes the
            // launch instead of leaving currentHandler null.
            throw new RuntimeException("permission[" + permissionName + "] is not support");
        }
        currentHandler = provider.get();
    }

    @Override
    public final void onDestroy() {
        // Passing null removes every pending RelaunchTask, so no check runs against a destroyed
        // activity.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The handler was already launched, so this resume is the return from settings and the
        // activity simply closes.
        if (currentHandler.launched) {
            finish();
            return;
        }
        try {
            // The flag is set before request so that the resume after the user leaves settings
            // takes the finish branch above.
            currentHandler.launched = true;
            currentHandler.request(this, showGuideDialog);
        } catch (Exception e) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("permission", permissionName);
            EventTracker.getInstance().trackEvent("jump_to_permission_auto_close_failed", params);
            finish();
            return;
        }
        // Reached only when request succeeded; this starts the grant checks while the settings
        // screen is in front.
        mainHandler.postDelayed(new RelaunchTask(this, 1), 200);
    }

    public static final class UsageStatsHandler extends PermissionHandler {
        @Override
        public final boolean isGranted(final PermissionRequestAutoCloseActivity context) {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            final int mode;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Android 10 (Q) and later the usage-stats op is read through UsageStatsOps;
                // older versions use AppOpsManager.checkOp directly.
                mode = UsageStatsOps.checkUsageStatsOp(appOps, android.os.Process.myUid(), context.getPackageName());
            } else {
                mode = appOps.checkOp(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), context.getPackageName());
            }
            // Only MODE_ALLOWED counts as granted; MODE_DEFAULT, MODE_IGNORED or MODE_ERRORED all
            // return false.
            return (mode == AppOpsManager.MODE_ALLOWED);
        }

        @Override
        public final void request(final PermissionRequestAutoCloseActivity context, boolean flag) {
            try {
                final Uri packageURI = Uri.parse("package:" + context.getPackageName());
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS, packageURI);
                // First tries an explicit settings component. If it does not resolve, the implicit
                // action with the package URI is used, and if anything throws, the bare action
                // without data is used.
                intent.setComponent(new ComponentName("com.android.settings",
                        "com.android.settings.Settings$AppUsageAccessSettingsActivity"));
                boolean b = (null != context.getPackageManager().resolveActivity(intent,
                        PackageManager.MATCH_DEFAULT_ONLY));
                if (b) {
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS, packageURI));
                }
            } catch (Exception e) {
                context.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
            }
            if (flag) {
                // The guide code differs by version: 4 on Q and later, 3 before.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    CommonGuideDialogActivity.startGuide(context, 4);
                } else {
                    CommonGuideDialogActivity.startGuide(context, 3);
                }
            }
        }
    }

    public static final class FloatWindowHandler extends PermissionHandler {
        @Override
        public final boolean isGranted(final PermissionRequestAutoCloseActivity context) {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            final int mode;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Uses the no-throw overlay op check on Q and later and checkOpNoThrow below, so a
                // failed lookup gives a mode other than MODE_ALLOWED instead of an exception.
                mode = PermissionOps.checkOverlayOpNoThrow(appOps, android.os.Process.myUid(), context.getPackageName());
            } else {
                mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                        android.os.Process.myUid(), context.getPackageName());
            }
            return (mode == AppOpsManager.MODE_ALLOWED);
        }

        @Override
        public final void request(final PermissionRequestAutoCloseActivity context, boolean flag) {
            Uri uri = Uri.parse("package:" + context.getPackageName());
            context.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri));
            if (flag) {
                // The guide codes here are the reverse of the usage-stats case: 3 on R and later,
                // 4 before.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    CommonGuideDialogActivity.startGuide(context, 3);
                } else {
                    CommonGuideDialogActivity.startGuide(context, 4);
                }
            }
        }
    }

    public static final class NotificationHandler extends PermissionHandler {
        @Override
        public final boolean isGranted(final PermissionRequestAutoCloseActivity context) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Granted means notifications are enabled for the whole app; single channels are not
            // checked.
            return nm.areNotificationsEnabled();
        }

        @Override
        public final void request(final PermissionRequestAutoCloseActivity context, boolean flag) {
            // On Android 8 (O) and later it opens the app's notification settings and falls back
            // to the app details page if that fails. Older versions go straight to app details.
            // The guide flag is ignored, so no guide dialog is shown for this key.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                    context.startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    context.startActivity(intent);
                }
            } else {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
            }
        }
    }

    public static final class ManageAllFilesHandler extends PermissionHandler {
        @Override
        public final boolean isGranted(final PermissionRequestAutoCloseActivity context) {
            return Environment.isExternalStorageManager();
        }

        @Override
        public final void request(final PermissionRequestAutoCloseActivity context, boolean flag) {
            final Uri packageURI = Uri.parse("package:" + context.getPackageName());
            final Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    packageURI);
            intent.setComponent(new ComponentName(
                    "com.android.settings",
                    "com.android.settings.Settings$AppManageExternalStorageActivity"));
            // Fall back to the generic action when the explicit settings screen cannot be resolved
            boolean b = (null != context.getPackageManager().resolveActivity(intent,
                    PackageManager.MATCH_DEFAULT_ONLY));
            if (b) {
                context.startActivity(intent);
            } else {
                final Intent intent2 = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        packageURI);
                // The fallback adds CATEGORY_DEFAULT to the same action and URI, with no explicit
                // component.
                intent2.addCategory(Intent.CATEGORY_DEFAULT);
                context.startActivity(intent2);
            }
            if (flag) {
                CommonGuideDialogActivity.startGuide(context, 4);
            }
        }
    }

    public static final class ExactAlarmHandler extends PermissionHandler {
        @Override
        public final boolean isGranted(final PermissionRequestAutoCloseActivity context) {
            int state = PermissionUtils.state;
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Registered only on S and later, so canScheduleExactAlarms is available whenever this
            // runs.
            return alarmManager.canScheduleExactAlarms();
        }

        @Override
        public final void request(final PermissionRequestAutoCloseActivity context, boolean flag) {
            Uri packageURI = Uri.parse("package:" + context.getPackageName());
            final Intent intent = new Intent(android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                    packageURI);

            // No resolve check or fallback here, so a failure propagates to onResume, which tracks
            // it and finishes.
            context.startActivity(intent);
            if (flag) {
                CommonGuideDialogActivity.startGuide(context, 4);
            }
        }
    }

    /**
     * Opens the settings screen for one permission and checks whether it has been granted.
     */
    public abstract static class PermissionHandler {

        /**
         * Set by onResume before request. Together with isGranted it tells a first resume apart
         * from the return from settings.
         */
        public boolean launched = false;

        public abstract boolean isGranted(final PermissionRequestAutoCloseActivity context);

        /**
         * Opens the settings screen for the permission; the flag asks for a guide dialog on top,
         * and implementations may ignore it.
         */
        public abstract void request(final PermissionRequestAutoCloseActivity context, boolean flag);
    }
}
