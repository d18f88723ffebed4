/*
 * Sets up the app's process-wide services at startup, and reacts again when remote config is
 * refreshed. onAppInit runs a fixed sequence: event bus, crash reporting, activity tracking, the
 * download engine with its database and state thread, event tracking, process-lifetime stats,
 * broadcast receivers, push, and finally the static player configuration. Many steps write to
 * static fields or singletons, so order matters wherever a step reads what an earlier one set,
 * such as the context saved before the SD-card scan. onRemoteConfigRefreshed drops cached event
 * sets and registers the website notifier's receivers only while it is not yet enabled.
 */
package app.mediaui;

import analytics.AnalyticsLogger;
import analytics.PlayerIntents;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.HandlerThread;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.WebView;

import app.ads.loader.DownloadDirProvider;
import app.ads.loader.UserPresentMonitor;
import app.ads3.AdsManager;
import app.core.ActivityTracker;
import core.ErrorReporter;
import common.Logger2;
import app.compat.NoOpCompat;
import app.config.AdSettings;
import config.ConfigManager;
import app.download2.DownloadTaskManager;
import app.download2.DownloadTaskRetryController;
import app.download2.DownloadedTaskController;
import app.geometry.Holder;
import app.geometry.Target;
import app.helpers.NotificationChannelFactory;
import app.notify.WebsiteNotifier;
import nativead.NativeAdData;
import app.player.callback.VideoActionCallbacks;
import model.ActionParams;
import app.playerconfig.PlayerConfig;
import prefs.PreferenceStore;
import premium.PremiumManager;
import app.progress.HeartbeatTask;
import app.progress.ProcessTracker;
import app.progress.ProgressActiveDaysTask;
import push.PushManager;
import app.push.TokenCompleteListener;
import app.receiver.StorageReceiver;
import app.scan.SdCardManager;
import app.scan.TaskRunnable;
import app.settings2.AppPrefs;
import app.settings2.EventConfigs;
import app.tracking.CallbackRunnable;
import textutil.SpannableUtils;
import app.tracking.EventTracker;
import app.tracking.adapter.TrackAdapter;
import app.tracking.config.DefaultTrackConfig;
import app.tracking.handler.AnalyticsTrackHandler;
import app.tracking.handler.DebugTrackHandler;
import app.tracking.handler.ThirdPartyTrackHandler;
import app.tracking.handler.TrackHandler;
import app.tracking.util.PropertyUtils;
import app.util.StorageVolumeUtils;
import app.download3.DownloadEngine;
import app.videodownload.config.DownloadConfig;
import app.videodownload.database.DownloadDatabaseHelper;
import app.videodownload.sqlite.DownloadSQLiteHelper;
import app.videodownload.utils.ContextUtils;
import app.videodownload.utils.DownloadUtils;
import app.webcache.WebVideoCacheManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ironsource.lh_2;
import com.drasavik.application.MainApplication;
import com.drasavik.main.receiver.NetworkChangeReceiver;
import com.drasavik.main.ui.activity.video.DownloadTaskVideoPlayerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;

import pdownloader.social.media.saver.video.downloader.R;


public final class CommonAppDelegate implements AppDelegate, startup.AppInitializer {

    public static final Logger2 log = new Logger2("CommonAppDelegate");
    /**
     * Handed to WebVideoCacheManager as its listener in onAppInit.
     */
    public final WebCacheListener typeToken = new WebCacheListener();
    /**
     * The application context, null until onAppInit sets it and before the storage receiver and
     * scanSdCard read it.
     */
    public Context context;
    /**
     * Assigned and registered in onAppInit; each call creates and registers a new receiver.
     */
    public StorageReceiver sdCardReceiver;
    /** Set once the tracker's handlers were wired (a later init only adds what is new). */
    public static boolean trackerInitialized;

    public CommonAppDelegate() {
    }

    /**
     * Several steps guard against a repeat call: the default bus install, the error handler, the
     * tracker lists, the process start and the bus registration.
     */
    @Override
    public void onAppInit(MainApplication application) {
        // Copies the persisted download debug flag into AdSettings, defaulting to off.
        boolean enable = AppPrefs.PREFS.getBoolean(application, "download_debug_enabled", false);
        AdSettings.downloadDebugEnabled = enable;
        try {
            // The generated index lets EventBus read subscriber methods from a table instead of
            // reflection, and it must be added before the default bus is installed.
            org.greenrobot.eventbus.EventBusBuilder eventBusBuilder = org.greenrobot.eventbus.EventBus.builder();
            EventBusSubscriberIndex index = new EventBusSubscriberIndex();
            eventBusBuilder.addIndex(index);
            eventBusBuilder.installDefaultEventBus();
        } catch (org.greenrobot.eventbus.EventBusException ignored) {
        }

        // Firebase must be initialized before the Crashlytics component can be fetched from it.
        FirebaseApp.initializeApp(application);
        FirebaseCrashlytics crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
        if (crashlytics == null) {
            // A missing component is a hard failure, and init stops here with a
            // NullPointerException.
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        // Forces collection on and persists the flag.
        crashlytics.setCrashlyticsCollectionEnabled(Boolean.TRUE);

        // The error reporter is a singleton whose handler is installed only on the first init.
        ErrorReporter errorReporter = ErrorReporter.getInstance();
        FirebaseCrashlytics firebaseCrashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
        if (firebaseCrashlytics == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        io.bidmachine.j_2 crashReportHandler = new io.bidmachine.j_2(firebaseCrashlytics);
        // A handler already present is kept and the new one discarded with an error logged, so a
        // second init cannot replace it.
        if (errorReporter.handler == null) {
            errorReporter.handler = crashReportHandler;
        } else {
            ErrorReporter.LOG.error("Avoid to call init() method multi times", null);
        }

        feedbackconfig.FeedbackHelper.getInstance(application).delegate = new feedbackconfig.FeedbackHelper.Delegate(this);
        ActivityTracker.getInstance().init(application);
        // From here on, AppVisibilityCallbacks receives the foreground and background changes the
        // tracker reports.
        ActivityTracker.getInstance().addListener(new AppVisibilityCallbacks(application));

        // Saved before the storage receiver and scanSdCard below, which both read this field.
        this.context = application.getApplicationContext();
        // The root path from DownloadDirProvider goes through SpannableUtils.normalize and becomes
        // the base of the m3u8_temp directory.
        String appDir = SpannableUtils.normalize(DownloadDirProvider.getRootPath(application));

        // The result is the temp directory path used as the download cache root below.
        String dirPath = com.mbridge.msdk.advanced.manager.e_2.d(appDir, File.separator, "m3u8_temp");
        File dirFile = new File(dirPath);
        // The directory is created only when missing; mkdirs also creates absent parents, and its
        // boolean result is ignored.
        if (!dirFile.isDirectory()) {
            dirFile.mkdirs();
        }

        // ContextUtils.context is set first because the database helper below gets its SQLite
        // helper only when this is non-null.
        ContextUtils.context = application.getApplicationContext();
        // One DownloadConfig object is shared by the engine and DownloadUtils, so a later change
        // to its fields is seen by both.
        DownloadConfig downloadConfig = new DownloadConfig();
        downloadConfig.cacheRoot = dirPath;
        DownloadEngine videoDownloadManagerImpl = DownloadEngine.getInstance();
        videoDownloadManagerImpl.config = downloadConfig;
        DownloadUtils.config = downloadConfig;
        Context downloadContext = ContextUtils.context;
        DownloadDatabaseHelper databaseHelper = new DownloadDatabaseHelper();
        // With a null context the database helper is left without its SQLite helper.
        if (downloadContext != null) {
            databaseHelper.sqliteHelper = new DownloadSQLiteHelper(downloadContext, "video_download_info.db", null, 4);
        }
        videoDownloadManagerImpl.databaseHelper = databaseHelper;

        // A dedicated thread backs the engine's StateHandler, so state messages are handled off
        // the main thread. It is started first because HandlerThread.getLooper gives a looper only
        // once the thread runs.
        HandlerThread handlerThread = new HandlerThread("Video_download_state_thread");
        handlerThread.start();
        // StateHandler is an inner class, hence the outer-instance new syntax tying it to this
        // engine.
        DownloadEngine.StateHandler cb = videoDownloadManagerImpl.new StateHandler(handlerThread.getLooper());
        videoDownloadManagerImpl.handler = cb;
        ArrayList<Pair<String, String>> userProperties = new ArrayList<>();
        boolean isProUser = PremiumManager.getInstance().isPro();
        // is_pro is read from the premium state at this moment as YES or NO and is not refreshed
        // here when that state changes.
        userProperties.add(new Pair<>("is_pro", isProUser ? "YES" : "NO"));

        EventTracker tracker = EventTracker.getInstance();
        ArrayList<TrackHandler> trackHandlers = new ArrayList<>();
        trackHandlers.add(new AnalyticsTrackHandler(application, new DefaultTrackConfig()));
        trackHandlers.add(new ThirdPartyTrackHandler(application, new TrackAdapter()));
        trackHandlers.add(new DebugTrackHandler(AppPrefs.PREFS.getBoolean(application, "debug_enabled", false), new DefaultTrackConfig()));
        if (trackHandlers.isEmpty()) {
            EventTracker.LOG.error("Please add at least one TrackHandler", null);
        }
        // The application is set before the loop because each handler is initialized with it.
        tracker.application = application;
        for (TrackHandler handler : trackHandlers) {
            // The contains checks keep the loop repeatable: a handler already in a list, by
            // equals, is neither initialized again nor added twice.
            CopyOnWriteArrayList initializedHandlers = tracker.listeners;
            if (!initializedHandlers.contains(handler)) {
                handler.init(tracker.application);
                initializedHandlers.add(handler);
            }
            CopyOnWriteArrayList eventHandlers = tracker.eventListeners;
            if (!eventHandlers.contains(handler)) {
                eventHandlers.add(handler);
            }
            CopyOnWriteArrayList propertyHandlers = tracker.screenListeners;
            if (!propertyHandlers.contains(handler)) {
                propertyHandlers.add(handler);
            }
            // Each handler gets two calls: the is_pro list, then a list holding only the region,
            // or an empty list when no region is known.
            handler.setUserProperties(userProperties);
            ArrayList regionProperties = new ArrayList<>();
            // "phone" is the TELEPHONY_SERVICE name.
            TelephonyManager telephonyManager = (TelephonyManager) tracker.application.getApplicationContext().getSystemService("phone");
            String networkCountryIso;
            String region;
            // A region is taken only when both the SIM and the network country codes are
            // non-empty, and it is the network code upper-cased, so "de" gives "DE".
            if (telephonyManager != null && !TextUtils.isEmpty(telephonyManager.getSimCountryIso())
                    && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                region = networkCountryIso.toUpperCase();
            } else {
                region = null;
            }
            // With no region the property is skipped, and the empty list is still passed on.
            if (!TextUtils.isEmpty(region)) {
                PropertyUtils.addProperty("sim_network_region", region, regionProperties);
            }
            handler.setUserProperties(regionProperties);
        }
        // On a repeat init the pairs are only logged, with a null value shown as an empty string.
        // The first init logs nothing here because the flag is still false.
        if (trackerInitialized && !userProperties.isEmpty()) {
            for (int i = 0; i < userProperties.size(); i++) {
                Pair<String, String> pair = userProperties.get(i);
                String first = pair.first;
                String second = pair.second;
                if (second == null) {
                    second = "";
                }
                if (first != null) {
                    EventTracker.LOG.debug("Add user properties: " + first + " => " + second);
                }
            }
        }
        // Set after the check above, so only calls after the first take the logging branch.
        trackerInitialized = true;
        EventTracker.EasyTrackerHolder firstOpenHelper = tracker.holder;
        // Until the stored flag says the first-open event was sent, it is scheduled with a 2000 ms
        // delay on the tracker's main handler.
        if (!firstOpenHelper.tracker.getBoolean(tracker.application, "has_send_first_open_event", false)) {
            tracker.mainHandler.postDelayed(new CallbackRunnable(tracker, 0), 2000L);
        }

        MainApplication trackerContext = (MainApplication) tracker.application;
        // Double-checked locking creates the single ProcessTracker from the tracker's application,
        // cast to MainApplication.
        if (ProcessTracker.instance == null) {
            synchronized (ProcessTracker.class) {
                if (ProcessTracker.instance == null) {
                    ProcessTracker.instance = new ProcessTracker(trackerContext);
                }
            }
        }
        ProcessTracker process = ProcessTracker.instance;
        // The active flag limits this block to once per process, even if init runs again.
        if (!process.active) {
            ProcessTracker.logger.debug("onProcessStart");
            PreferenceStore processPrefs = ProcessTracker.prefs;
            Context processContext = process.context;
            long startTime = processPrefs.getLong(processContext, "process_start_time", 0L);
            long heartbeatTime = processPrefs.getLong(processContext, "last_heartbeat_time", 0L);
            // The previous run's lifetime is recorded only when both stamps exist and the
            // heartbeat is later: a start of 1000 and a last heartbeat of 61000 store 60000 ms.
            if (startTime > 0L && heartbeatTime > 0L && heartbeatTime > startTime) {
                processPrefs.setLong(processContext, "last_process_alive_duration", heartbeatTime - startTime);
            }
            processPrefs.setLong(processContext, "process_start_time", System.currentTimeMillis());
            // A missing count reads as 0, so the first process start stores 1.
            processPrefs.setLong(processContext, "process_start_count", processPrefs.getLong(processContext, "process_start_count", 0L) + 1L);
            process.heartbeatCount = 0;
            // The active-days task runs at once and then every 86400000 ms, one day. Heartbeats
            // start after 60 s and repeat every 60 s, and each Timer has its own thread.
            new Timer().schedule(new ProgressActiveDaysTask(process), 0L, 86400000L);
            new Timer().schedule(new HeartbeatTask(process), 60000L, 60000L);
            process.active = true;
        }
        PreferenceStore preferences = AppPrefs.PREFS;
        long randomNumber = preferences.getInt(application, -1, "user_random_number");
        // A negative read means no number is stored yet. A value from 0 to 99 is then drawn and
        // saved, so later inits skip the draw.
        if (randomNumber < 0) {
            Random random = new Random();
            int rand = random.nextInt(100);
            preferences.setInt(application, rand, "user_random_number");
        }

        DownloadTaskRetryController retryController = DownloadTaskRetryController.getInstance(application);
        // EventBus throws when the same object registers twice, so this check keeps a second init
        // from failing here.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(retryController)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(retryController);
        }
        DownloadTaskManager taskManager = DownloadTaskManager.getInstance(application);
        // The work is handed to the task manager's own executor instead of running inline.
        taskManager.executor.execute(new lh_2(taskManager, 1));

        // ── Initialize NetworkChangeReceiver and SdCardManager ─────
        IntentFilter netFilter = new IntentFilter();
        netFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        netFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        NetworkChangeReceiver networkReceiver = new NetworkChangeReceiver();
        application.registerReceiver(networkReceiver, netFilter);

        this.sdCardReceiver = new StorageReceiver();
        Context ctx = this.context;
        // The receiver reaches its context through a ContextHolder wrapping the saved application
        // context.
        this.sdCardReceiver.host = new ContextHolder(ctx);
        IntentFilter storageFilter = new IntentFilter();
        storageFilter.addAction("android.intent.action.MEDIA_MOUNTED");
        storageFilter.addAction("android.intent.action.MEDIA_UNMOUNTED");
        // Media mount broadcasts carry a file URI, so without the file data scheme the filter
        // would match none of them.
        storageFilter.addDataScheme("file");
        ctx.registerReceiver(this.sdCardReceiver, storageFilter);
        // A scan also starts right away, so a card already mounted at launch is handled without
        // waiting for a broadcast.
        scanSdCard(this.context);

        WebVideoCacheManager cacheManager = WebVideoCacheManager.getInstance(application);
        // The manager gets its listener before it is enabled.
        cacheManager.listener = typeToken;
        cacheManager.enabled = true;
        PushManager pushManager = PushManager.getInstance(application);
        PushListenerStub pushListener = new PushListenerStub();
        PushDataDispatcher pushDataDispatcher = new PushDataDispatcher();
        PushManager.LOG.debug("==> init");
        // Listener and dispatcher are static on PushManager, so all instances share them and a
        // later init overwrites them.
        PushManager.listener = pushListener;
        PushManager.dataDispatcher = pushDataDispatcher;
        // The token's outcome reaches TokenCompleteListener, and failures also reach the separate
        // failure listener.
        Task task = FirebaseMessaging.getInstance().getToken();
        task.addOnCompleteListener(new TokenCompleteListener(pushManager))
                .addOnFailureListener(new com.google.android.gms.ads.internal.util.client.a_2());
        Context context = pushManager.context;
        // Notification channels exist from API 26, so older versions skip creating one.
        if (Build.VERSION.SDK_INT >= 26) {
            Context appContext = context.getApplicationContext();
            NotificationManager mgr = (NotificationManager)
                    appContext.getSystemService("notification");
            if (mgr != null) {
                NoOpCompat.noOp();

                String channelName = context.getString(R.string.channel_name_push);
                NotificationChannel ch = NotificationChannelFactory.createChannel(channelName);
                mgr.createNotificationChannel(ch);
            }
        }

        UserPresentMonitor userPresentMonitor = UserPresentMonitor.getInstance(application);
        UserPresentMonitor.LOG.debug("==> init UserPresentMonitor");
        IntentFilter presentFilter = new IntentFilter();
        presentFilter.addAction("android.intent.action.USER_PRESENT");
        // The receiver is an inner class of the monitor and is registered on the monitor's own
        // context for USER_PRESENT, which is sent once the user is past the lock screen.
        userPresentMonitor.context.registerReceiver(userPresentMonitor.new UserPresentReceiver(), presentFilter);

        boolean debugEnabled = AppPrefs.PREFS.getBoolean(application, "web_view_debug_enabled", false);
        // Debugging is switched on only from the stored flag; when the flag is off nothing is
        // changed here.
        if (debugEnabled) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        Context appContext = application.getApplicationContext();
        // All player collaborators are gathered in one Components object, then published through
        // the static PlayerConfig.components.
        PlayerConfig.Components fileManagerImpl = new PlayerConfig.Components();
        fileManagerImpl.thumbnailLoader = new ThumbnailLoader();
        fileManagerImpl.videoCallbacks = new VideoPlayerCallbacks(appContext);
        fileManagerImpl.mediaState = new MediaState();
        fileManagerImpl.defaultHooks = new DefaultHooks();
        fileManagerImpl.playbackListener = new PlaybackListener();
        fileManagerImpl.pathJoiner = new com.mbridge.msdk.advanced.manager.e_2();
        fileManagerImpl.languageProvider = new LanguageProvider(this);
        fileManagerImpl.showTaskTask = new ShowTaskTask(this);
        fileManagerImpl.fileFilter = new io.bidmachine.k_2(this);
        fileManagerImpl.playerIntents = new PlayerIntents(3);

        PlayerConfig.components = fileManagerImpl;
        // The same VideoPlayerCallbacks instance serves as both the component's callbacks and the
        // player host's favorite handler.
        host.VideoPlayerHost.instance.favoriteHandler = fileManagerImpl.videoCallbacks;
        // The player screens (the vault's player bar, the floating bar) take their colours from this delegate.
        AppDelegateHolder delegateHolder = new AppDelegateHolder();
        delegateHolder.delegate = this;
        // The AdConfig singleton must already exist when init reaches here, as its field is
        // written directly.
        config.AdConfig.instance.delegateHolder = delegateHolder;
    }

    /**
     * Starts an SD-card scan only when a volume of type SdCard is present and no scan is already
     * running. The volume list is loaded once and cached under the StorageVolumeUtils class lock,
     * and callers get a copy, so changing their list leaves the cache alone.
     */
    public static void scanSdCard(Context context) {
        ArrayList<Holder> storageMetas;
        synchronized (StorageVolumeUtils.class) {
            if (StorageVolumeUtils.cachedVolumes != null) {
                storageMetas = new ArrayList<>(StorageVolumeUtils.cachedVolumes);
            } else {
                // The first call loads the volumes, and the cache keeps its own copy of the loaded
                // list.
                storageMetas = StorageVolumeUtils.loadVolumes();
                StorageVolumeUtils.cachedVolumes = new ArrayList<>(storageMetas);
            }
        }
        // An empty list, or one without an SdCard entry, starts nothing.
        if (!storageMetas.isEmpty()) {
            boolean hasSDCard = false;
            for (Holder meta : storageMetas) {
                if (meta.target == Target.SdCard) {
                    hasSDCard = true;
                    break;
                }
            }
            if (hasSDCard) {
                SdCardManager smManager = SdCardManager.getInstance(context);
                if (smManager.scanning) {
                    SdCardManager.LOG.debug("Scan is already in progress");
                } else {
                    // The flag is set before the task is queued, so a later call sees a scan in
                    // progress.
                    smManager.scanning = true;
                    TaskRunnable task = new TaskRunnable(smManager, 0);
                    smManager.executor.execute(task);
                }
            }
        }
    }

    /**
     * Drops the cached event sets, then sets up the website notifier if the remote switch allows
     * it.
     */
    @Override
    public void onRemoteConfigRefreshed(MainApplication application) {
        log.debug("==> CommonAppDelegate onRemoteConfigRefreshed");
        // All three caches are nulled, so nothing built from the previous config is kept here.
        EventConfigs.pendingEventSet = null;
        EventConfigs.firedEventSet = null;
        EventConfigs.cachedEventSet = null;
        if (WebsiteNotifier.instance == null) {
            // Double-checked locking creates the WebsiteNotifier once, bound to the application.
            synchronized (WebsiteNotifier.class) {
                if (WebsiteNotifier.instance == null) {
                    WebsiteNotifier.instance = new WebsiteNotifier(application);
                }
            }
        }
        WebsiteNotifier notifier = WebsiteNotifier.instance;
        // Locking the notifier makes checking enabled and registering one step, so two concurrent
        // refreshes cannot both register receivers.
        synchronized (notifier) {
            Logger2 notifierLog = WebsiteNotifier.log;
            notifierLog.debug("==> init LocalWebsiteNotificationTrigger");
            if (!notifier.enabled) {
                // When the remote switch, which defaults to true, is off, the method returns with
                // enabled still false, so a later refresh with the switch on can still set it up.
                if (!ConfigManager.getInstance().getBoolean("app", "WebNotifyEnabled", true)) {
                    notifierLog.debug("==> Website notify is disabled");
                    return;
                }
                // maybeNotify gets the "process_start" trigger before any receiver is registered.
                notifier.maybeNotify("process_start");
                IntentFilter screenFilter = new IntentFilter();
                screenFilter.addAction("android.intent.action.USER_PRESENT");
                screenFilter.addAction("android.intent.action.SCREEN_ON");
                screenFilter.addAction("android.intent.action.SCREEN_OFF");
                screenFilter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
                WebsiteNotifier.ActionReceiver screenReceiver = notifier.new ActionReceiver();
                notifier.context.registerReceiver(screenReceiver, screenFilter);
                IntentFilter packageFilter = new IntentFilter();
                // Package broadcasts carry a package URI, so the filter needs this data scheme to
                // match them.
                packageFilter.addDataScheme("package");
                packageFilter.addAction("android.intent.action.PACKAGE_ADDED");
                packageFilter.addAction("android.intent.action.PACKAGE_REMOVED");
                WebsiteNotifier.SecondActionReceiver packageReceiver = notifier.new SecondActionReceiver();
                notifier.context.registerReceiver(packageReceiver, packageFilter);
                notifier.startTimer();
                // Set last, after the receivers and timer are in place. From then on each refresh
                // only logs and skips, even if the remote switch later turns off.
                notifier.enabled = true;
                notifierLog.debug("==> init LocalWebsiteNotificationTrigger done");
                return;
            }
            notifierLog.debug("==> already initialized, skip duplicate register");
        }
    }

    /**
     * Handles favorites from the player through the downloaded-task store, keeping the application
     * context rather than the one passed in.
     */
    public static final class VideoPlayerCallbacks implements VideoActionCallbacks {
        public final Context appContext;

        public VideoPlayerCallbacks(Context context) {
            this.appContext = context.getApplicationContext();
        }

        @Override
        public final void onFavoriteChanged(ActionParams params, boolean favorite, Runnable callback) {
            if (params == null) {
                callback.run();
                return;
            }
            long taskId = params.id;
            Context ctx = this.appContext;
            DownloadedTaskController taskController = DownloadedTaskController.getInstance(ctx);
            taskController.updateFavorite(taskId, favorite);
            if (favorite) {
                ConfigManager.getInstance();

                EventTracker tracker = EventTracker.getInstance();
                String eventName = "add_to_favorites";
                AnalyticsLogger.logEvent("source", "video_player", tracker, eventName);
            }
            callback.run();
        }

        @Override
        public final boolean isFavoriteAvailable(Context context, ActionParams params) {
            // Returns true only when the screen is DownloadTaskVideoPlayerActivity, the id is
            // positive and the database has a task with that id. Any other screen gets false
            // without a lookup.
            if (context instanceof DownloadTaskVideoPlayerActivity) {
                long taskId = params.id;
                if (taskId > 0L) {
                    Context ctx = this.appContext;
                    DownloadedTaskController taskController = DownloadedTaskController.getInstance(ctx);
                    Object task = taskController.database.getTask(taskId);
                    if (task != null) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    public static final class MediaState {
        public long lastUpdate;
        public String cachePath;

        public final Object lock = new Object();
    }

    public static final class DefaultHooks {
    }

    public static final class PlaybackListener implements NativeAdData {
        public AdsManager.NativeAdPresenter callback;
    }
}
