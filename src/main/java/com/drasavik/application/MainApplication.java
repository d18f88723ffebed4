/*
 * Bootstraps the process in two stages. attachBaseContext registers a tag string for each of many
 * classes with Logger2. onCreate then sends logging to the console and a log.txt file, installs
 * the crash handler, applies the saved region and dark-mode preferences, queues premium tasks on
 * the shared executor, hooks the app lock into activity and screen-off events, runs the
 * initializer list, records first-install data and configures remote config. Much of this state is
 * kept in static fields of helper classes such as LogFacade, CrashHandler, RemoteConfigHelper and
 * CustomConditionsManager, where later code reads it. The remote config steps rely on the
 * fresh-install block running first, because the user record is built from the preferences that
 * block writes.
 */
package com.drasavik.application;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;

import verification.VerificationChecker;
import verification.VerificationManager;

import analytics.DebugLogger;
import analytics.EmptyContinuation;

import backup.LogBackupStrategy;

import base.GlobalApp;

import callback.CustomConditionsListener;

import cleanup.NoCleanStrategy;

import com.adjust.sdk.k_2;
import com.android.installreferrer.api.InstallReferrerClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionGuideActivity;
import com.drasavik.common.ui.AppConfigDebugActivity;
import com.drasavik.common.ui.DeveloperActivity;
import com.drasavik.common.ui.OpenAdsActivity;
import com.drasavik.main.business.download.service.ToolbarService;
import com.drasavik.main.business.playlist.presenter.DownloadedAlbumListPresenter;
import com.drasavik.main.business.playlist.presenter.DownloadedListPresenter;
import com.drasavik.main.business.shortcut.domain.presenter.SearchShortcutPresenter;
import com.drasavik.main.business.shortcut.domain.presenter.WebsiteShortcutPresenter;
import com.drasavik.main.business.shortcut.ui.activity.SearchShortcutActivity;
import com.drasavik.main.business.shortcut.ui.activity.WebsiteShortcutActivity;
import com.drasavik.main.business.shortcut.ui.adapter.WebsiteShortcutListAdapter;
import com.drasavik.main.service.ClearWebBrowserCacheService;
import com.drasavik.main.service.SyncToSystemAlbumWorker;
import com.drasavik.main.ui.activity.AppRalviLinActivity;
import com.drasavik.main.ui.activity.BookmarksActivity;
import com.drasavik.main.ui.activity.ChooseLanguageActivity;
import com.drasavik.main.ui.activity.ChooseWhatsAppMediaItemsActivity;
import com.drasavik.main.ui.activity.DetectByShareActivity;
import com.drasavik.main.ui.activity.DownloadTaskVideoPreviewActivity;
import com.drasavik.main.ui.activity.FileSelectDetailViewActivity;
import com.drasavik.main.ui.activity.LandingActivity;
import com.drasavik.main.ui.activity.MainActivity;
import com.drasavik.main.ui.activity.PreviewImageActivity;
import com.drasavik.main.ui.activity.RemoveAdsActivity;
import com.drasavik.main.ui.activity.SetEmailActivity;
import com.drasavik.main.ui.activity.SetSecurityActivity;
import com.drasavik.main.ui.activity.VaultActivity;
import com.drasavik.main.ui.activity.VerifyEmailActivity;
import com.drasavik.main.ui.activity.VerifySecurityQuestionActivity;
import com.drasavik.main.ui.activity.WebBrowserNavigationActivity;
import com.drasavik.main.ui.activity.video.DownloadTaskVideoPlayerActivity;
import com.drasavik.main.ui.presenter.ChooseWhatsAppMediaItemsPresenter;
import com.drasavik.main.ui.presenter.DetectBySharePresenter;
import com.drasavik.main.ui.presenter.DownloadFromAppPresenter;
import com.drasavik.main.ui.presenter.DownloadFromWebBrowserPresenter;
import com.drasavik.main.ui.presenter.DownloadManagerPresenter;
import com.drasavik.main.ui.presenter.DownloadingListPresenter;
import com.drasavik.main.ui.presenter.ImageAndVideoDownloadSelectPresenter;
import com.drasavik.main.ui.presenter.SettingPresenter;
import com.drasavik.main.ui.presenter.VerificationCodePresenter;
import com.drasavik.main.ui.presenter.WebBrowserHomePresenter;
import com.drasavik.main.ui.presenter.WebBrowserPresenter;
import com.drasavik.main.ui.view.DownloadBottomSheetView;
import com.drasavik.main.ui.view.NavigationDotView;

import app.ads.loader.DownloadDirProvider;
import common.ThemeHelper;

import components.ComponentHost;

import common.AppContextHolder;
import app.core.ActivityTracker;
import core.DownloadConfig;
import core.ErrorReporter;
import common.ExecutorHolder;
import core.InstallReferrerListener;
import core.InstallSourceTracker;
import common.Logger2;

import executor.InlineExecutor;

import filelog.FileLogPrinter;

import format.PatternFormatter;

import id.LogPlatform;

import app.ui.LoginBottomSheet;

import io.bidmachine.y_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Matcher;

import lazy.LazyInitializer;

import listener.ConfigReadyListener;

import app.lock.AppForegroundObserver;
import app.lock.LockActivityCallback;
import app.lock.LockManager;
import app.lock.ScreenOffReceiver;
import app.lock.WhatsAppMediaScanner;

import logging.LogFacade;
import logging.LogSettings;
import logging.LogWriter;

import app.db.TabGroupTable;
import app.db.PrefsStore;

import naming.FixedFileNameGenerator;

import app.notify.ForegroundTracker;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import config.ConfigManager;

import app.model.AnswerResponse;

import pdownloader.social.media.saver.video.downloader.R;

import premium.PremiumManager;

import prefs.PreferenceStore;

import printer.ConsolePrinter;
import printer.LogPrinter;
import printer.PrinterGroup;

import purchase.PremiumConfig;
import purchase.PremiumSyncManager;
import purchase.PremiumSyncTask;

import app.settings2.AppPrefs;

import dialogs.IntentUtils;

import remote.CustomConditions;
import remote.CustomConditionsManager;
import remote.InstallSourceListener;
import remote.RemoteConfigController;
import remote.RemoteConfigHelper;
import remote.RemoteConfigInitRunnable;
import remote.RemoteConfigStore;
import remote.RemoteConfigUser;

import remoteconfig.RemoteConfigClient;
import remoteconfig.RemoteConfigRegistry;
import remoteconfig.RemoteConfigSettings;
import remoteconfig.SetSettingsCallable;

import rom.RomUtils;

import startup.AppInitializer;
import app.mediaui.ApplicationHolder;
import app.mediaui.ApplicationRefHolder;
import app.mediaui.CommonAppDelegate;

import text.StringConcat;

import theme.NightModeDelegate;

import app.util.BaseService;
import util.DeviceUtils;
import app.util.StringUtils;

import app.download4.BookmarkAdapter2;
import app.download4.DownloadingListAdapter;

import app.browser.WebBrowserFragment;
import app.browser.WebBrowserFragment2;
import app.browser.DownloadFromAppFragment;

import app.dialog.BottomMenuDialogFragment;
import app.dialog.DisplayModeDialog;
import app.dialog.MediaSelectDialogFragment;

import ui.BaseActivityHelper;
import app.ui.BaseFragmentPresenter;
import app.util2.CrashHandler;

import integration.SdkInitializer;

/**
 * Application subclass of DownloadConfig. The platform calls attachBaseContext before onCreate,
 * and getLocale overrides DownloadConfig's hook for the saved language.
 */
public class MainApplication extends DownloadConfig {

    /**
     * Holds the AppInitializer objects that onCreate runs in insertion order. It stays null until
     * onCreate assigns it, and because the list is raw, its elements are cast when used.
     */
    public ArrayList initializers;

    /**
     * Starts ToolbarService only when AppPrefs allows the toolbar. When it does not, this method
     * sends no command at all. The boolean is passed unchanged to BaseService.startCommand and has
     * no say in whether the service starts.
     */
    public static void startToolbarService(Context context, boolean switchForegroundIfVisible) {
        // The returned instance is discarded here. The same getInstance call is repeated below to
        // send the command.
        BaseService.getInstance(context);
        new y_2(context);

        // This preference check alone decides whether the start command is sent. onCreate calls
        // this method with false.
        if (AppPrefs.isToolbarAllowed(context)) {
            Intent intent = new Intent(context, ToolbarService.class);
            BaseService.getInstance(context).startCommand(intent, switchForegroundIfVisible, null);
        }
    }

    /**
     * Returns the locale saved under the "language" preference, or null when no language has been
     * stored.
     */
    @Override
    public final Locale getLocale(Context context) {
        // A null context is reported to ErrorReporter as an IllegalStateException instead of being
        // thrown. The method then returns null, just as it does when nothing is saved.
        if (context == null) {
            ErrorReporter.getInstance().report(new IllegalStateException("Call getLocale(Context context), but context is null"));
            return null;
        }

        // Reads through the shared AppPrefs.PREFS store, with null as the default when the key was
        // never written.
        String string = AppPrefs.PREFS.getString(context, "language", null);
        if (string == null) {
            return null;
        } else {
            // Converts the stored string with IntentUtils.parseLocale and returns its result as
            // is.
            return IntentUtils.parseLocale(string);
        }
    }

    /**
     * Runs before onCreate, so every tag registered here is in place before any onCreate step
     * logs.
     */
    @Override
    public void attachBaseContext(Context base) {
        // The superclass attaches the base context first. The registrations below do not use the
        // context.
        super.attachBaseContext(base);

        // Each call pairs one class with its own tag string in Logger2. The strings are opaque and
        // must be kept exactly as written. A class gets a registered tag by being added to this
        // list.
        Logger2.registerTag(AppConfigDebugActivity.class, "261F1F273009100E082B013D1211260C1B0D290E021E");
        Logger2.registerTag(OpenAdsActivity.class, "281F0A0A1E0305260C1B0D290E021E");
        Logger2.registerTag(DeveloperActivity.class, "230A1901330806021D2E072B0E000E1B16");
        Logger2.registerTag(ConfigManager.class, "220E1C1D0B15170404270133171315");
        Logger2.registerTag(BaseFragmentPresenter.class, "34070E163A2F130B1F0A16");
        Logger2.registerTag(BaseActivityHelper.class, "21060301101713150E1B0D30093E02031F012D");
        Logger2.registerTag(ForegroundTracker.class, "240001102D081A0B0A1D");
        Logger2.registerTag(storage.StorageController.class, "2B000C05332A1303060E3037121B05010E0D332A19030A0328300612021D");
        Logger2.registerTag(WhatsAppMediaScanner.class, "30070E102C260617220A0036063F130A0217190E18030A1D");
        Logger2.registerTag(PrefsStore.class, "330E0D3336131E330E0D232D0803172B0E0B");
        Logger2.registerTag(app.dao.AlbumConverter.class, "26030D1132231708");
        Logger2.registerTag(app.db.TabTable.class, "330E0D203E08");
        Logger2.registerTag(data.RecordTable.class, "26030D1132301F13072C0B290204330E1C0F1B0619");
        Logger2.registerTag(TabGroupTable.class, "330E0D232D0803172B0E0B");
        Logger2.registerTag(SettingPresenter.class, "340A1B10360911371D0A173A0902021D");
        Logger2.registerTag(DownloadingListPresenter.class, "2300180A33081703060103130E05133F1D012C0218130A1D");
        Logger2.registerTag(DownloadFromWebBrowserPresenter.class, "2300180A33081703291D0B323013052D1D0B281413153F1D012C0218130A1D");
        Logger2.registerTag(DetectBySharePresenter.class, "230A1B013C13341E3C07052D0226150A1C0131131315");
        Logger2.registerTag(WebBrowserPresenter.class, "300A0D262D0801140A1D342D020502011B012D");
        Logger2.registerTag(VerificationCodePresenter.class, "310A1D0D390E15061B060B312419030A3F163A1413091B0A16");
        Logger2.registerTag(ImageAndVideoDownloadSelectPresenter.class, "2E020E033A2618033906003A083208180108300612340A03013C1326150A1C0131131315");
        Logger2.registerTag(ChooseWhatsAppMediaItemsPresenter.class, "2407000B2C02210F0E1B171E17062A0A0B0D3E2E0202021C342D020502011B012D");
        Logger2.registerTag(DownloadManagerPresenter.class, "2300180A33081703220E0A3E0013153F1D012C0218130A1D");
        Logger2.registerTag(DownloadFromAppPresenter.class, "2300180A33081703291D0B322606173F1D012C0218130A1D");
        Logger2.registerTag(WebBrowserHomePresenter.class, "300A0D262D0801140A1D2C300A13371D0A173A0902021D");
        Logger2.registerTag(DownloadingListAdapter.class, "2300180A33081703060103130E05132E0B052F131315");
        Logger2.registerTag(adapter.ItemAdapter.class,"2500000F3206040C261B01321437030E1F103A15");
        Logger2.registerTag(adapter.SectionAdapter.class, "251D00132C02042E011F112B32040B27060A2B2612061F1B012D");
        Logger2.registerTag(BookmarkAdapter2.class, "2500000F3206040C1C2E003E1702021D");
        Logger2.registerTag(DownloadTaskVideoPreviewActivity.class, "2300180A330817033B0E1734311F030A00342D02000E0A18253C131F11061B1D");
        Logger2.registerTag(ChooseLanguageActivity.class, "2407000B2C023A060108113E0013260C1B0D290E021E");
        Logger2.registerTag(RemoveAdsActivity.class, "350A020B290237031C2E072B0E000E1B16");
        Logger2.registerTag(AppRalviLinActivity.class, "261F1F28360413091C0A312F0004060B0A253C131F11061B1D");
        Logger2.registerTag(SetEmailActivity.class, "340A1B2132061F0B2E0C1036111F1316");
        Logger2.registerTag(WebBrowserNavigationActivity.class, "300A0D262D0801140A1D2A3E111F000E1B0D300937041B061236130F");
        Logger2.registerTag(SetSecurityActivity.class, "340A1B2132061F0B2E0C1036111F13162A1C");
        Logger2.registerTag(VaultActivity.class, "310E1A082B26151306190D2B1E");
        Logger2.registerTag(VerifyEmailActivity.class, "310A1D0D391E330A0E06081E04020E19061026");
        Logger2.registerTag(DownloadTaskVideoPlayerActivity.class, "2300180A330817033B0E1734311F030A003433060F260C1B0D290E021E");
        Logger2.registerTag(MainActivity.class, "2A0E060A1E04020E19061026");
        Logger2.registerTag(FileSelectDetailViewActivity.class, "210603010C021A020C1B203A13170E03390D3A1037041B061236130F");
        Logger2.registerTag(LandingActivity.class, "2B0E0100360911260C1B0D290E021E");
        Logger2.registerTag(VerifySecurityQuestionActivity.class, "310A1D0D391E25020C1A1636130F361A0A172B0E19092E0C1036111F1316");
        Logger2.registerTag(PreviewImageActivity.class, "371D0A123602012E020E033A26151306190D2B1E");
        Logger2.registerTag(DetectByShareActivity.class, "230A1B013C13341E3C07052D0237041B061236130F");
        Logger2.registerTag(BookmarksActivity.class, "2500000F3206040C1C2E072B0E000E1B16");
        Logger2.registerTag(ChooseWhatsAppMediaItemsActivity.class, "2407000B2C02210F0E1B171E17062A0A0B0D3E2E0202021C253C131F11061B1D");
        Logger2.registerTag(WebBrowserFragment2.class, "300A0D262D0801140A1D222D06110A0A0110");
        Logger2.registerTag(app.browser.BookmarkEditFragment.class, "2500000F3206040C2A0B0D2B2104060802013113");
        Logger2.registerTag(WebBrowserFragment.class, "2300180A33081703291D0B323013052D1D0B28141315291D05380A13091B");
        Logger2.registerTag(DownloadFromAppFragment.class, "2300180A33081703291D0B32260617291D05380A13091B");
        Logger2.registerTag(BottomMenuDialogFragment.class, "2A0A01111D080213000237370213132B0605330811211D0E0332021813");
        Logger2.registerTag(DisplayModeDialog.class, "23061C1433060F2A000B011B0E170B0008222D06110A0A0110");
        Logger2.registerTag(app.dialog.DownloadLocationDialog.class, "2407000B2C0232081801083006122B000C052B0E19092B0605330811211D0E0332021813");
        Logger2.registerTag(app.dialog.AppNavigationDialogFragment.class, "261F1F2A3E111F000E1B0D3009320E0E030B382104060802013113");
        Logger2.registerTag(MediaSelectDialogFragment.class, "2E020E033A2618033906003A083208180108300612340A03013C13320E0E030B382104060802013113");
        Logger2.registerTag(NavigationDotView.class, "290E190D3806020E0001203013200E0A18");
        Logger2.registerTag(LoginBottomSheet.class, "2300180A33081703291D0B322B1F0904230B380E1825001B10300A250F0A0A10");
        Logger2.registerTag(DownloadBottomSheetView.class, "2300180A130817032D00102B081B34070A012B311F0218");
        Logger2.registerTag(sheet.ActionBottomSheet.class, "250E1C011D080213000237370213132B0605330811211D0E0332021813");
        Logger2.registerTag(common.EventReporter.class, "210E0C013D08190C3A1D0817021A170A1D");
        Logger2.registerTag(DownloadedListPresenter.class, "2300180A330817030A0B28361402371D0A173A0902021D");
        Logger2.registerTag(DownloadedAlbumListPresenter.class, "2300180A330817030A0B253305030A2306172B3704021C0A0A2B0204");
        Logger2.registerTag(app.downloaded.list.DownloadedAlbumListFragment.class, "2300180A330817030A0B253305030A2306172B2104060802013113");
        Logger2.registerTag(app.album.DownloadListAdapter.class, "2300180A330817030A0B28361402260B0E142B0204");
        Logger2.registerTag(app.download3.DownloadEngine.class, "2300180A330817030A1D2230153B543A57");
        Logger2.registerTag(sync.MediaSyncTask.class, "31060B01303704022B0013310B19060B2C0B311304080303012D");
        Logger2.registerTag(sync.MediaSyncWorker.class, "2E020E033A3704022B0013310B19060B2C0B311304080303012D");
        Logger2.registerTag(ToolbarService.class, "330000083D0604340A1D12360413");
        Logger2.registerTag(common.AppLauncher.class, "26030D11322419091B1D0B330B1315");
        Logger2.registerTag(task.TaskDispatcher.class, "330722013B0E172300180A330817032E1F0D");
        Logger2.registerTag(task.TaskState.class, "330722013B0E172300180A330817033C1B052B02");
        Logger2.registerTag(common.TaskObserver.class, "33060410300C231503270133171315");
        Logger2.registerTag(VerificationManager.class, "331D0E0A2C0113152B0013310B19060B0A0019081A030A1D171E140F090C3B052C0C");
        Logger2.registerTag(verification.VerificationTask.class, "2300180A33081703290E12160419091C2E17260915330E1C0F");
        Logger2.registerTag(verification.VerificationHandler.class, "230A03012B023208180108300612020B3B052C0C37141601070B06050C");
        Logger2.registerTag(VerificationChecker.class, "331D0E0A2C0113152B0013310B19060B0A00190E1A021C2E17260915330E1C0F");
        Logger2.registerTag(verification.VerificationScheduler.class, "341601070B08251E1C1B0132261A051A02252C1E18043B0E1734");
        Logger2.registerTag(ThemeHelper.class, "33071A093D09170E03270133171315");
        Logger2.registerTag(WebsiteShortcutListAdapter.class, "300A0D17361313340700162B0403132306172B2612061F1B012D");
        Logger2.registerTag(com.drasavik.main.business.shortcut.ui.adapter.ShortcutItemAdapter.class, "300A0D17361313340700162B040313261B01322612061F1B012D");
        Logger2.registerTag(com.drasavik.main.business.shortcut.ui.adapter.ShortcutSuggestionAdapter.class, "340A0E163C0F250F001D103C1202260B0E142B0204");
        Logger2.registerTag(SearchShortcutActivity.class, "340A0E163C0F250F001D103C1202260C1B0D290E021E");
        Logger2.registerTag(WebsiteShortcutActivity.class, "300A0D17361313340700162B0403132E0C1036111F1316");
        Logger2.registerTag(search.SearchRecordManager.class, "350A0C0B320A13090B38013D141F130A3C0C301502350A1F0B2C0E02081D16");
        Logger2.registerTag(WebsiteShortcutPresenter.class, "300A0D17361313340700162B0403133F1D012C0218130A1D");
        Logger2.registerTag(SearchShortcutPresenter.class, "340A0E163C0F250F001D103C1202371D0A173A0902021D");
        Logger2.registerTag(website.WebsiteRepository.class, "300A0D17361313340700162B0403132C000A2B15190B030A16");
        Logger2.registerTag(model.ModelMediaCountSettings.class, "23061C1433060F2A000B01181519121F");
        Logger2.registerTag(AnswerResponse.class, "340A0C112D0E021E3E1A012C131F0801260A3908");
        Logger2.registerTag(ClearWebBrowserCacheService.class, "24030A052D3013052D1D0B281413152706172B08040E0A1C373A15000E0C0A");
        Logger2.registerTag(SyncToSystemAlbumWorker.class, "341601070B08251E1C1B0132261A051A023330151D021D");
        Logger2.registerTag(SdkInitializer.class, "260B1C252F173202030A033E1313");
        Logger2.registerTag(util.ViewUtils.class, "37060103");
        Logger2.registerTag(StringUtils.class, "341B1D0D31002313060317");
        Logger2.registerTag(core.ThreadHelper.class, "33071D013E0326080003303E141D142A17013C1202081D");
        Logger2.registerTag(ErrorReporter.class, "3307060A342404061C070826131F041C");
        Logger2.registerTag(app.tracking.EventTracker.class, "370A0100360911260B1C");
        Logger2.registerTag(events.EventSender.class, "260B1C");
        Logger2.registerTag(metrics.MetricsCollector.class, "2A0E17253B2A1303060E10360818");
        Logger2.registerTag(attribution.AttributionManager.class, "260B020B3D26122A0A0B0D3E131F0801");
        Logger2.registerTag(RuntimePermissionGuideActivity.class, "351A0110360A13370A1D093614050E0001232A0E12022E0C1036111F1316");
        Logger2.registerTag(app.permission.PermissionHelper.class, "351A0110360A13370A1D093614050E00012C3A0B06021D");
        Logger2.registerTag(presenters.PresenterRegistrarA.class, "2A061A0D0F02040A061C17360818321B0608");
        Logger2.registerTag(presenters.PresenterRegistrarB.class, "3106190B0F02040A061C17360818321B0608");
    }

    /**
     * Runs once per process, after attachBaseContext. The blocks depend on each other's order
     * where noted. An exception thrown by the log-pattern check would stop every step that follows
     * it.
     */
    @Override
    public final void onCreate() {
        super.onCreate();

        // Resolves the log folder before logging is configured; the file printer below writes
        // log.txt inside it.
        String logDir = DownloadDirProvider.getLogDir(this);

        // Sets Logger2's global tag and level 4 and enables it. Because enabled is set to true
        // right above the check, the setup block below always runs.
        Logger2.tag = "PDownloader";
        Logger2.enabled = true;
        Logger2.level = 4;
        Logger2.enabled = true;
        if (Logger2.enabled) {
            // LogFacade gets its own settings with level 5 and the same tag, separate from
            // Logger2's level 4.
            LogSettings.Builder logSettingsBuilder = new LogSettings.Builder();
            logSettingsBuilder.logLevel = 5;
            logSettingsBuilder.tag = "PDownloader";
            LogSettings logConfig = logSettingsBuilder.build();

            ConsolePrinter logAppender = new ConsolePrinter();

            // The file printer uses the fixed name log.txt, the pattern formatter built below,
            // LogBackupStrategy for backups and NoCleanStrategy for cleanup.
            FileLogPrinter.Builder builder = new FileLogPrinter.Builder();
            builder.folderPath = logDir;
            builder.fileNameGenerator = new FixedFileNameGenerator("log.txt");
            PatternFormatter pattern = new PatternFormatter();

            // Collect the parameter names of the log line pattern
            ArrayList parameters = new ArrayList<>(4);
            // Scans the fixed pattern and collects each match's first group in order. The list is
            // sized for the four brace groups this pattern contains.
            Matcher matcher = PatternFormatter.PARAMETER_PATTERN.matcher("{d} {l}/{t}: {m}");
            while (matcher.find()) {
                parameters.add(matcher.group(1));
            }
            // Maps each collected name to a filler. Names are trimmed before they are compared,
            // while the wrapped form handed to each filler is built from the untrimmed name.
            ArrayList fillers = new ArrayList<>(parameters.size());
            int parameterCount = parameters.size();
            int index = 0;
            while (index < parameterCount) {
                String parameter = (String) parameters.get(index);
                index++;
                String wrappedParameter = android.support.v4.media.a_2.b("{", parameter, "}");
                String trimmed = parameter.trim();
                PatternFormatter.ParameterFiller filler;
                // A name such as "d HH:mm" selects a date filler whose format is everything after
                // the first two characters, here "HH:mm".
                if (trimmed.startsWith("d ") && trimmed.length() > 2) {
                    filler = new PatternFormatter.DateFiller(wrappedParameter, trimmed.substring(2));
                } else if (trimmed.equals("d")) {
                    // A bare "d" uses the default format "yyyy-MM-dd HH:mm:ss.SSS".
                    filler = new PatternFormatter.DateFiller(wrappedParameter, "yyyy-MM-dd HH:mm:ss.SSS");
                } else if (trimmed.equals("l")) {
                    // Lowercase "l" and uppercase "L" both select a level filler and differ only
                    // in the boolean passed to it.
                    filler = new PatternFormatter.LevelFiller(wrappedParameter, false);
                } else if (trimmed.equals("L")) {
                    filler = new PatternFormatter.LevelFiller(wrappedParameter, true);
                } else if (trimmed.equals("t")) {
                    filler = new PatternFormatter.TagFiller(wrappedParameter);
                } else if (trimmed.equals("m")) {
                    filler = new PatternFormatter.MessageFiller(wrappedParameter);
                } else {
                    // Any other name gets no filler and is left out of the list.
                    filler = null;
                }
                if (filler != null) {
                    fillers.add(filler);
                }
            }
            pattern.fillers = fillers;
            // If no name was recognised, an IllegalArgumentException propagates out of onCreate. A
            // pattern with no d, l, L, t or m token would trigger this.
            if (fillers.size() == 0) {
                throw new IllegalArgumentException("No recognizable parameter found in the pattern ".concat("{d} {l}/{t}: {m}"));
            }
            builder.formatter = pattern;
            builder.backupStrategy = new LogBackupStrategy();
            builder.cleanStrategy = new NoCleanStrategy();
            if (builder.fileNameGenerator == null) {
                builder.fileNameGenerator = new FixedFileNameGenerator("log");
            }
            FileLogPrinter fileAppender = new FileLogPrinter(builder);

            // Every record goes both to the console and to log.txt in the log directory.
            LogPrinter[] printers = {logAppender, fileAppender};

            // A second initialisation only logs a warning through LogPlatform. It then overwrites
            // the settings, printer and logger anyway.
            if (LogFacade.initialized) {
                LogPlatform.current.warnAlreadyInitialized();
            }
            LogFacade.initialized = true;
            LogFacade.settings = logConfig;
            // The same settings and printer group are given to LogFacade and to the LogWriter
            // stored as its logger, so both write through identical printers.
            PrinterGroup loggerGroupSink = new PrinterGroup();
            loggerGroupSink.printers = printers;
            LogFacade.printer = loggerGroupSink;
            LogWriter logger2Impl = new LogWriter();
            logger2Impl.settings = logConfig;
            logger2Impl.printer = loggerGroupSink;
            LogFacade.logger = logger2Impl;
        }

        PreferenceStore prefs = AppPrefs.PREFS;
        // If either stored flag is set, Logger2 switches to level 1, overriding the level set
        // above. Both flags default to false.
        if (prefs.getBoolean(this, "debug_enabled", false) || prefs.getBoolean(this, "is_collect_log_enabled", false)) {
            Logger2.setLogLevel(1);
        }

        // Creates the shared CrashHandler with double-checked locking. The second null test inside
        // the lock stops two threads from each creating one.
        if (CrashHandler.instance == null) {
            synchronized (CrashHandler.class) {
                if (CrashHandler.instance == null) {
                    CrashHandler.instance = new CrashHandler();
                }
            }
        }
        CrashHandler crashHandler = CrashHandler.instance;
        Context appContext = getApplicationContext();

        // The previous default handler is saved before the crash handler is installed. Reversing
        // these two lines would make the saved handler the crash handler itself.
        CrashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        crashHandler.context = appContext;

        // A stored FakeRegion string overrides AndroidUtil.fakeRegion. Without the preference, the
        // field keeps its current value.
        String str = prefs.getString(this, "FakeRegion", null);
        if (str != null) {
            app.util.AndroidUtil.fakeRegion = str;
        }

        // Reads dark_mode with 3 as the default, using the context held by the ForegroundTracker
        // singleton rather than this application. Values 1 and 2 are passed through, 3 maps to -1,
        // and any other stored value leaves the night mode untouched.
        int darkMode = prefs.getInt(ForegroundTracker.getInstance(this).context, 3, "dark_mode");
        switch (darkMode) {
            case 1: {
                NightModeDelegate.applyNightMode(1);
                break;
            }
            case 2: {
                NightModeDelegate.applyNightMode(2);
                break;
            }
            case 3: {
                NightModeDelegate.applyNightMode(-1);
                break;
            }
        }

        PremiumManager premiumManager = PremiumManager.getInstance();
        ApplicationHolder applicationHolder = new ApplicationHolder(this);

        // Publishes an ApplicationHolder wrapping this application to PremiumConfig.holder before
        // the two premium tasks are queued.
        PremiumConfig.holder = applicationHolder;
        ThreadPoolExecutor executor = ExecutorHolder.executor;
        // Both premium tasks run on the shared ExecutorHolder pool, so onCreate does not wait for
        // them and they have no fixed order relative to later steps. PremiumSyncTask gets the
        // application stored in premiumManager.application and a new DebugLogger.
        executor.execute(new k_2(premiumManager, 2));
        PremiumSyncManager premiumSyncManager = PremiumSyncManager.getInstance();
        DownloadConfig context = premiumManager.application;
        DebugLogger debugLogger = new DebugLogger();

        executor.execute(new PremiumSyncTask(premiumSyncManager, context, debugLogger));

        GlobalApp.instance = this;

        // Registers this application with the ActivityTracker singleton; the lock hooks below
        // attach to that same tracker.
        ActivityTracker.getInstance().register(this);

        LockManager lockManager = LockManager.getInstance();
        Context appContext2 = getApplicationContext();
        // LockManager receives the application context. Any is_unlocked flag left over from an
        // earlier process is then reset to false, so each process starts with the flag cleared.
        lockManager.app = appContext2;
        boolean unlocked = prefs.getBoolean(this, "is_unlocked", false);
        if (unlocked) {
            prefs.setBoolean(this, "is_unlocked", false);
        }
        // The lock is driven by three hooks, each given the same LockManager: a foreground
        // observer added as a tracker listener, a LockActivityCallback appended to the tracker's
        // callbacks list, and a receiver for SCREEN_OFF.
        ActivityTracker.getInstance().addListener(new AppForegroundObserver(lockManager, this));
        ActivityTracker stateMonitor = ActivityTracker.getInstance();
        LockActivityCallback lockCallback = new LockActivityCallback(lockManager);
        stateMonitor.callbacks.add(lockCallback);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        // SCREEN_OFF can only be received by a receiver registered at runtime like this one, not
        // by one declared in the manifest.
        registerReceiver(new ScreenOffReceiver(lockManager), intentFilter);

        // Rebuilds the initializer list on each onCreate. CommonAppDelegate runs before
        // SdkInitializer, and each runs synchronously on this thread with this application.
        this.initializers = new ArrayList();

        this.initializers.add(new CommonAppDelegate());
        this.initializers.add(new SdkInitializer());

        Iterator it = this.initializers.iterator();
        while (it.hasNext()) {
            // Each element is cast to AppInitializer, so any other object added to the list would
            // throw ClassCastException here.
            AppInitializer initializer = (AppInitializer) it.next();

            initializer.initialize(this);
        }

        PreferenceStore prefs2 = AppPrefs.PREFS;
        // FreshInstall defaults to true, so only the first launch after install enters this block.
        // It stores 10032 as both FreshInstallVersionCode and VersionCode and the current time as
        // first_open_time, then clears the flag so later launches skip it. This block must stay
        // ahead of the user record below, which reads those keys.
        if (prefs2.getBoolean(this, "FreshInstall", true)) {
            prefs2.setInt(this, 10032, "FreshInstallVersionCode");
            prefs2.setLong(this, "first_open_time", System.currentTimeMillis());
            prefs2.setInt(this, 10032, "VersionCode");
            AppPrefs.PREFS.setBoolean(this, "FreshInstall", false);
        }

        RemoteConfigHelper.enabled = true;
        PreferenceStore prefs6 = AppPrefs.PREFS;
        // Builds the user record that remote config uses. user_random_number defaults to -1 if it
        // was never stored, and the first-open time and fresh-install version code fall back to 0
        // when absent.
        int randomNumber = prefs6.getInt(this, -1, "user_random_number");
        String region = DeviceUtils.getRegion(this);
        long firstOpenTime = prefs6.getLong(this, "first_open_time", 0L);
        int freshInstallVersionCode = prefs6.getInt(this, 0, "FreshInstallVersionCode");
        RemoteConfigUser user = new RemoteConfigUser();
        user.randomNumber = randomNumber;
        user.region = region;
        user.firstOpenTime = firstOpenTime;
        user.freshInstallVersionCode = freshInstallVersionCode;
        RemoteConfigController remoteConfigController = RemoteConfigController.getInstance();
        ApplicationRefHolder applicationRef = new ApplicationRefHolder(this);
        // The runnable is not called directly here. It is wrapped in a LazyInitializer that is
        // stored in RemoteConfigHelper.
        RemoteConfigInitRunnable remoteConfigInitializationRunnable = new RemoteConfigInitRunnable(remoteConfigController, user, this, applicationRef);
        RemoteConfigHelper.initializer = new LazyInitializer(remoteConfigInitializationRunnable);

        // Fetches the client registered under "firebase" in ComponentHost's RemoteConfigRegistry.
        // CustomConditionsManager then shares that client and the same user record, together with
        // a new RemoteConfigStore.
        RemoteConfigClient remoteConfig = RemoteConfigHelper.remoteConfig = ComponentHost.getInstance().get(RemoteConfigRegistry.class).get("firebase");
        RemoteConfigStore remoteConfigStore = new RemoteConfigStore();
        CustomConditionsManager.remoteConfig = remoteConfig;
        CustomConditionsManager.user = user;
        CustomConditionsManager.store = remoteConfigStore;

        RemoteConfigSettings.Builder configSettingsBuilder = new RemoteConfigSettings.Builder();
        // The first timeout and interval are overwritten below. The settings actually applied are
        // a 5 second minimum fetch interval and a 10 second fetch timeout.
        configSettingsBuilder.fetchTimeoutSeconds = 60L;
        configSettingsBuilder.minimumFetchIntervalSeconds = com.google.firebase.remoteconfig.internal.c_2.j;
        if (5L < 0L) {
            throw new IllegalArgumentException(StringConcat.join(5L, "Minimum interval between fetches has to be a non-negative number. ",
                    " is an invalid argument"));
        }
        configSettingsBuilder.minimumFetchIntervalSeconds = 5L;
        configSettingsBuilder.fetchTimeoutSeconds = 10L;
        RemoteConfigSettings configSettings = new RemoteConfigSettings(configSettingsBuilder);
        RemoteConfigClient settingsClient = RemoteConfigHelper.remoteConfig;
        // Applies the settings on the client's own executor through Tasks.call. The resulting Task
        // is one of the three tasks joined below.
        Task remoteConfigSettingsTask = Tasks.call(settingsClient.executor, new SetSettingsCallable(settingsClient, configSettings));

        // Read the default values from the bundled XML resource
        RemoteConfigClient defaultsClient = RemoteConfigHelper.remoteConfig;
        // Parses the defaults by hand from the bundled firebase_remote_config_default XML into a
        // map. If Resources is missing, this only logs an error and leaves the map empty.
        Context defaultsContext = defaultsClient.context;
        HashMap defaults = new HashMap<>();
        try {
            Resources resources = defaultsContext.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlPullParser xml = resources.getXml(R.xml.firebase_remote_config_default);
                int eventType = xml.getEventType();
                String tagName = null;
                String key = null;
                String value = null;
                // Walks the parser events until END_DOCUMENT. A start tag records its name, text
                // under a key or value tag fills that slot, and the end of an entry commits the
                // pair. For example, an entry with key "a" and value "b" adds a=b to the map.
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.getName().equals("entry")) {
                            // An entry missing either part logs a warning and is skipped. Key and
                            // value are reset after every entry, so a value cannot carry over into
                            // the next entry.
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        // Clearing the tag name at every end tag keeps text that follows a closing
                        // tag from being taken as a key or value.
                        tagName = null;
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        if (tagName.equals("value")) {
                            value = xml.getText();
                            // continue jumps to xml.next() in the loop header and skips the
                            // warning below. Text under any other open tag reaches that warning.
                            continue;
                        } else if (tagName.equals("key")) {
                            key = xml.getText();
                            continue;
                        }
                        Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // A parse or read error logs and ends parsing. Pairs already collected stay in the map
            // and are still applied.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        Task remoteConfigSetDefaultTask;
        // If the map cannot be turned into JSON, the labelled block exits with an already
        // completed null task, so the group below always receives three tasks. Otherwise the
        // JSONObject is passed on and the result is put into the client's defaultsCache, then
        // chained through EmptyContinuation on InlineExecutor.
        setDefaults: {
            com.google.firebase.remoteconfig.internal.b_2 defaultsContainer;
            try {
                com.google.firebase.remoteconfig.internal.b_2.a_2 containerBuilder = com.google.firebase.remoteconfig.internal.b_2.c();
                containerBuilder.a = new JSONObject(defaults);
                defaultsContainer = containerBuilder.a();
            } catch (JSONException e) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
                remoteConfigSetDefaultTask = Tasks.forResult(null);
                break setDefaults;
            }
            remoteConfigSetDefaultTask = defaultsClient.defaultsCache.put(defaultsContainer).onSuccessTask(InlineExecutor.INSTANCE, new EmptyContinuation());
        }

        Context installedContext = AppContextHolder.application;
        // Looks up the installed package's version code, which is 0 when DeviceUtils returns no
        // package version.
        DeviceUtils.PackageVersion packageVersion = DeviceUtils.getPackageVersion(installedContext, installedContext.getPackageName());
        int installedVersionCode;
        if (packageVersion != null) {
            installedVersionCode = packageVersion.versionCode;
        } else {
            installedVersionCode = 0;
        }
        CustomConditions.Builder conditionsBuilder = new CustomConditions.Builder();
        // All custom condition values are sent as strings: the device-brand check from RomUtils,
        // the manufacturer, the first-open time, the fresh-install version code and the update
        // flag.
        conditionsBuilder.values.put("th_is_samsung_device", String.valueOf(RomUtils.isSamsung()));
        conditionsBuilder.values.put("th_manufacturer", Build.MANUFACTURER);
        conditionsBuilder.values.put("th_first_open_time", String.valueOf(CustomConditionsManager.user.firstOpenTime));
        conditionsBuilder.values.put("th_fresh_install_version_code", String.valueOf(CustomConditionsManager.user.freshInstallVersionCode));
        // True only when the installed code is known and differs from the code stored at first
        // install. For example, with 10032 stored, an installed 10032 gives false, an installed
        // 10040 gives true, and a missing package version (0) gives false.
        boolean updatedFromOldVersion = installedVersionCode != 0 && CustomConditionsManager.user.freshInstallVersionCode != installedVersionCode;
        conditionsBuilder.values.put("th_is_updated_from_old_version", String.valueOf(updatedFromOldVersion));
        // CustomConditionsListener runs only if setting the conditions succeeds. The group below
        // tracks completion either way.
        Task setCustomConditionsTask = CustomConditionsManager.setCustomConditions(CustomConditionsManager.remoteConfig, new CustomConditions(conditionsBuilder))
                .addOnSuccessListener(new CustomConditionsListener());

        RemoteConfigHelper.logger.debug("setConfigSettingsTask, setDefaultTask and setCustomConditionsTask");
        // whenAllComplete finishes once all three tasks have ended, whether they succeeded or
        // failed, and then runs ConfigReadyListener.
        Tasks.whenAllComplete(new Task[]{remoteConfigSettingsTask, remoteConfigSetDefaultTask, setCustomConditionsTask})
                .addOnCompleteListener(new ConfigReadyListener());

        CustomConditionsManager.logger.debug("handleInstallSource");
        DownloadConfig installContext = AppContextHolder.application;
        String installSource = InstallSourceTracker.InstallSourcePrefs.getInstallSource(installContext);
        // "unknown" means no install source has been recorded yet. In that case a listener is
        // queued and the install referrer client is connected, with InstallReferrerListener
        // handling the connection result.
        if ("unknown".equals(installSource)) {
            InstallSourceTracker.listeners.add(new InstallSourceListener());

            DownloadConfig referrerContext = AppContextHolder.application;
            Logger2 installLogger = InstallSourceTracker.logger;
            installLogger.debug("==> recordInstallSource");
            // Re-reads the stored source and only logs if it is already set. Otherwise it builds a
            // new referrer client on the application context.
            if (!"unknown".equals(InstallSourceTracker.InstallSourcePrefs.getInstallSource(referrerContext))) {
                installLogger.debug("Already record install source. Value: " + InstallSourceTracker.InstallSourcePrefs.getInstallSource(referrerContext));
            } else {
                InstallReferrerClient client = InstallReferrerClient.newBuilder(referrerContext).build();
                client.startConnection(new InstallReferrerListener(referrerContext, client));
            }
        } else {
            // When a source is already recorded, only th_is_cpc is updated. It is "true" only when
            // the source is exactly "cpc".
            CustomConditions.Builder cpcBuilder = new CustomConditions.Builder();
            cpcBuilder.values.put("th_is_cpc", String.valueOf("cpc".equals(installSource)));
            CustomConditionsManager.updateCustomConditions(new CustomConditions(cpcBuilder));
        }

        // Last step of onCreate. It passes false for the foreground-switch flag, and the toolbar
        // preference decides whether the service starts.
        MainApplication.startToolbarService(this, false);
    }
}
