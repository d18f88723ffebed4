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

import app.download2.DownloadedTaskController;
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

/**
 * Job 1, moving files from the vault screen: its add button opens VaultSelectActivity, where a
 * public file is chosen and moved in; the move's result closes the chooser and the vault lists it.
 * Played from the vault and left playing in the background, it shows on the vault's player bar and
 * not on the main screen's.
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
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().pause();
        ActivityController<VaultActivity> vaultScreen = Robolectric.buildActivity(VaultActivity.class, new Intent(app, VaultActivity.class)).setup();
        VaultActivity vault = vaultScreen.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        DownloadedListFragment inVault = vault.parentListFragment.findTaskListFragment();
        await(() -> count(inVault) == 0);
        // The empty vault says so.
        assertTrue(inVault.emptyView.isShown());
        assertEquals(vault.getString(R.string.no_content), ((android.widget.TextView) inVault.emptyView).getText().toString());

        // The add button opens the chooser of public files; one chosen, "add" and the tip's "move".
        Finger.tap(inVault.requireView().findViewById(R.id.add_btn));
        Intent choose = shadowOf(vault).getNextStartedActivity();
        VaultSelectActivity select = Robolectric.buildActivity(VaultSelectActivity.class, choose).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        VaultSelectParentFragment chooser = (VaultSelectParentFragment) select.getSupportFragmentManager().getFragments().get(0);
        VaultTaskListFragment publicFiles = (VaultTaskListFragment) chooser.getCurrentFragment();
        await(() -> publicFiles.adapter3.cursor != null && publicFiles.adapter3.cursor.getCount() == 1);
        Finger.tap(row(publicFiles.recyclerView, publicFiles.adapter3.dataToAdapterPosition(0)).findViewById(R.id.img_select));
        Finger.tap(chooser.addButton);
        click(chooser, "MoveToVaultTipDialogFragment", R.id.btn_positive);
        await(() -> DownloadedTaskController.getInstance(app).database.getTask(clip).locked);

        // The move's result is shown; its OK closes the chooser, and back in the vault the file is there.
        await(() -> !((DownloadedListFragment.MoveIntoOrOutProgressDialogFragment) publicFiles.getChildFragmentManager()
                .findFragmentByTag("MoveIntoVaultOrNotDialogFragment")).isProcessing);
        click(publicFiles, "MoveIntoVaultOrNotDialogFragment", R.id.btn_ok);
        await(select::isFinishing);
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
    }
}
