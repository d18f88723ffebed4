package vault;

import static downloads.DownloadEngineTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vault.VaultMoveTest.click;
import static vault.VaultMoveTest.count;
import static vault.VaultMoveTest.row;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.ads.loader.DownloadDirProvider;
import app.ads.loader.PinStore;
import app.download2.DownloadedTaskController;
import app.settings2.AppPrefs;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.activity.DownloadTaskPhotoViewActivity;
import com.drasavik.main.ui.activity.PasscodeLockActivity;
import downloads.DownloadedListTest;
import downloads.OpenMediaTest;
import app.player.ActivityVideoPlayManager;
import app.player.FullScreenVideoController;
import app.downloaded.list.DownloadedListFragment;
import app.downloaded.list.VaultSelectParentFragment;
import app.downloaded.list.VaultTaskListFragment;
import com.drasavik.main.business.playlist.ui.activity.VaultSelectActivity;
import com.drasavik.main.ui.activity.MainActivity;
import com.drasavik.main.ui.activity.VaultActivity;
import com.drasavik.main.ui.activity.video.DownloadTaskVideoPlayerActivity;
import launcher.Finger;
import model.PlayerAction;
import player.AudioJobTest;
import player.PlayJobTest;
import pdownloader.social.media.saver.video.downloader.R;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job 1, moving files from the vault screen: its add button opens VaultSelectActivity, where a
 * public file is chosen and moved in; the move's result closes the chooser and the vault lists it.
 * Played from the vault and left playing in the background, it shows on the vault's player bar and
 * not on the main screen's. The vault opens from the Home tab after the passcode; a photo's "open
 * website" there closes the vault and the main screen's browser opens the photo's page.
 */
@RunWith(RobolectricTestRunner.class)
public class VaultAddTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void filesChosenWithTheVaultsAddButtonMoveIn() throws Exception {
        app.pager.PlayerHolder.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        long clip = VaultMoveTest.addDownload(app);
        Files.copy(PlayJobTest.writeVideo("sea.mp4", 3600).toPath(),
                Paths.get(DownloadedTaskController.getInstance(app).database.getTask(clip).filePath), StandardCopyOption.REPLACE_EXISTING);
        new PinStore(app).setPin("2468");
        AppPrefs.setVaultLockEnabled(app, true);
        // The Home tab's Vault tile, then the passcode: the main screen starts the vault asking its result.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Finger.tap(tile(main.get().getCurrentFragment().requireView(), app.getString(R.string.vault)));
        Intent ask = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        PasscodeLockTest.enter(Robolectric.buildActivity(PasscodeLockActivity.class, ask).setup().get(), "2468");
        shadowOf(main.get()).receiveResult(ask, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult open = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(VaultActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(1, open.requestCode);
        main.pause();
        ActivityController<VaultActivity> vaultScreen = Robolectric.buildActivity(VaultActivity.class, open.intent).setup();
        VaultActivity vault = vaultScreen.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        DownloadedListFragment inVault = vault.parentListFragment.findTaskListFragment();
        await(() -> count(inVault) == 0);
        // The empty vault says so.
        assertTrue(inVault.emptyView.isShown());
        assertEquals(vault.getString(R.string.no_content), ((android.widget.TextView) inVault.emptyView).getText().toString());

        // The add button opens the chooser of public files; one chosen, "add" and the tip's "move".
        Finger.tap(inVault.requireView().findViewById(R.id.add_btn));
        // The move's result is shown; its OK closes the chooser, and back in the vault the file is there.
        moveInTheOnlyFile(shadowOf(vault).getNextStartedActivity(), app, clip);
        inVault.loadDataIfVisible();
        await(() -> count(inVault) == 1);

        // Played from the vault and sent to the background, it shows on the vault's bar alone.
        Finger.tap(row(inVault.recyclerView, inVault.adapter.dataToAdapterPosition(0)));
        Intent play = shadowOf(vault).getNextStartedActivity();
        vaultScreen.pause();
        ActivityController player = Robolectric.buildActivity(DownloadTaskVideoPlayerActivity.class, play).setup();
        ActivityVideoPlayManager manager = PlayJobTest.manager(player);
        PlayJobTest.waitFor(() -> manager.playbackController.prepared);
        AudioJobTest.menuItem((FullScreenVideoController) manager.widgetController, PlayerAction.BACKGROUND_PLAY);
        ((Activity) player.get()).finish();
        player.pause().stop().destroy();
        vaultScreen.resume();
        PlayJobTest.waitFor(() -> vault.playerBarView.isShown() && vault.playerBarView.timeView.getText().toString().endsWith("/01:00:00"));
        assertEquals("clip.mp4", vault.playerBarView.titleView.getText().toString());
        assertEquals(View.GONE, main.get().videoPlayerBar.getVisibility());

        // A photo of the vault opens in the viewer; its "open website" closes the viewer and the vault, and the main screen's browser tab opens its page.
        long photo = lockedPhoto(app);
        inVault.loadDataIfVisible();
        await(() -> count(inVault) == 2);
        Finger.tap(row(inVault.recyclerView, inVault.adapter.dataToAdapterPosition(0)));
        ShadowActivity.IntentForResult view = shadowOf(vault).getNextStartedActivityForResult();
        assertEquals(photo, view.intent.getLongExtra("task_id", -1));
        vaultScreen.pause();
        ActivityController<DownloadTaskPhotoViewActivity> viewerScreen = Robolectric.buildActivity(DownloadTaskPhotoViewActivity.class, view.intent).setup();
        DownloadTaskPhotoViewActivity viewer = viewerScreen.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        OpenMediaTest.tapOpenWebsite(viewer);
        await(viewer::isFinishing);
        shadowOf(vault).receiveResult(view.intent, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        assertTrue(vault.isFinishing());
        shadowOf(main.get()).receiveResult(open.intent, shadowOf(vault).getResultCode(), shadowOf(vault).getResultIntent());
        main.resume();
        await(() -> DownloadedListTest.browserShows(main.get(), "https://example.com/beach.jpg"));
    }

    /** On the chooser the add button started: its one public file chosen, "add" and the tip's "move"; the result's OK closes the chooser. */
    static void moveInTheOnlyFile(Intent choose, Application app, long task) throws Exception {
        VaultSelectActivity select = Robolectric.buildActivity(VaultSelectActivity.class, choose).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        VaultSelectParentFragment chooser = (VaultSelectParentFragment) select.getSupportFragmentManager().getFragments().get(0);
        VaultTaskListFragment publicFiles = (VaultTaskListFragment) chooser.getCurrentFragment();
        await(() -> publicFiles.adapter3.cursor != null && publicFiles.adapter3.cursor.getCount() == 1);
        Finger.tap(row(publicFiles.recyclerView, publicFiles.adapter3.dataToAdapterPosition(0)).findViewById(R.id.img_select));
        Finger.tap(chooser.addButton);
        click(chooser, "MoveToVaultTipDialogFragment", R.id.btn_positive);
        await(() -> DownloadedTaskController.getInstance(app).database.getTask(task).locked);
        await(() -> !((DownloadedListFragment.MoveIntoOrOutProgressDialogFragment) publicFiles.getChildFragmentManager()
                .findFragmentByTag("MoveIntoVaultOrNotDialogFragment")).isProcessing);
        click(publicFiles, "MoveIntoVaultOrNotDialogFragment", R.id.btn_ok);
        await(select::isFinishing);
    }

    /** The Home tab's tile of that name, by its clickable view. */
    static View tile(View root, String name) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        View view = found.stream().filter(v -> name.contentEquals(((android.widget.TextView) v).getText())).findFirst().get();
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** A photo already in the vault, newer than the clip, with the page it came from. */
    static long lockedPhoto(Application app) throws Exception {
        java.io.File file = new java.io.File(DownloadDirProvider.getDestDir(app, "image/jpeg"), "beach.jpg");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[64]);
        DownloadedTaskData data = new DownloadedTaskData();
        data.fileName = data.title = "beach.jpg";
        data.filePath = file.getAbsolutePath();
        data.webUrl = "https://example.com/beach.jpg";
        data.mimeType = "image/jpeg";
        data.fileSize = 64;
        data.completeTime = 2000;
        data.locked = true;
        return DownloadedTaskController.getInstance(app).database.insert(data);
    }
}
