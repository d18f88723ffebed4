package vault;

import static downloads.DownloadEngineTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vault.VaultMoveTest.row;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.ads.loader.AlbumController;
import app.download2.DownloadedTaskController;
import app.downloaded.list.DownloadedListFragment;
import app.downloaded.list.VaultAlbumListSelectFragment;
import app.downloaded.list.VaultSelectParentFragment;
import app.downloaded.list.VaultTaskListFragment;
import com.drasavik.main.business.playlist.ui.activity.VaultAlbumSelectActivity;
import com.drasavik.main.business.playlist.ui.activity.VaultSelectActivity;
import com.drasavik.main.model.Album;
import launcher.Finger;
import pdownloader.social.media.saver.video.downloader.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 1, moving a folder's files: on the vault chooser's folder tab a folder opens its files
 * (VaultAlbumSelectActivity); the one chosen by its select-all box goes into the vault in a vault folder of the same name,
 * and the result's OK closes the folder screen. A folder chosen as a whole moves in too, and its
 * result's OK closes the chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class VaultFolderMoveTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aChosenFileOfAFolderMovesIntoAVaultFolderOfItsName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long clip = VaultMoveTest.addDownload(app);
        AlbumController albums = AlbumController.getInstance(app);
        long other = albums.createAlbum("Other", false);
        long trips = albums.createAlbum("Trips", false);
        DownloadedTaskController.getInstance(app).moveTasksToAlbum(new long[]{clip}, trips);
        com.drasavik.main.business.download.model.DownloadedTaskData data = new com.drasavik.main.business.download.model.DownloadedTaskData();
        data.fileName = data.title = "sea.jpg";
        data.mimeType = "image/jpeg";
        long photo = DownloadedTaskController.getInstance(app).database.insert(data);
        DownloadedTaskController.getInstance(app).moveTasksToAlbum(new long[]{photo}, other);

        // The vault's add button opens the chooser (target_album_id -1: the vault's whole list).
        VaultSelectActivity select = Robolectric.buildActivity(VaultSelectActivity.class,
                new Intent(app, VaultSelectActivity.class).putExtra("target_album_id", -1L)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        VaultSelectParentFragment chooser = (VaultSelectParentFragment) select.getSupportFragmentManager().getFragments().get(0);
        chooser.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        VaultAlbumListSelectFragment folders = (VaultAlbumListSelectFragment) chooser.getCurrentFragment();
        await(() -> folders.adapter2.albums != null && folders.adapter2.albums.stream().anyMatch(a -> a.album.albumId == trips));
        int position = 0;
        while (folders.adapter2.albums.get(position).album.albumId != trips) {
            position++;
        }
        Finger.tap(row(folders.recyclerView, folders.adapter2.dataToAdapterPosition(position)));
        Intent open = shadowOf(select).getNextStartedActivityForResult().intent;

        VaultAlbumSelectActivity folder = Robolectric.buildActivity(VaultAlbumSelectActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        VaultTaskListFragment inFolder = folder.findPlaylistSelectFragment();
        await(() -> inFolder.adapter3.cursor != null && inFolder.adapter3.cursor.getCount() == 1);
        // Its select-all box chooses the file on the list's worker, here slower than the tap; the add button follows once that is done.
        java.util.concurrent.CountDownLatch busy = new java.util.concurrent.CountDownLatch(1);
        inFolder.adapter3.executor.execute(() -> { try { busy.await(); } catch (InterruptedException e) { } });
        Finger.tap(folder.selectAllCheckBox);
        busy.countDown();
        await(folder.addButton::isEnabled);
        assertTrue(inFolder.getSelectedCount() == 1 && folder.selectAllCheckBox.isChecked());
        Finger.tap(folder.addButton);
        Finger.tap(folder.getSupportFragmentManager().findFragmentByTag("MoveToVaultTipDialogFragment").requireView()
                .findViewById(R.id.btn_positive));
        await(() -> DownloadedTaskController.getInstance(app).database.getTask(clip).locked);
        Album now = albums.getAlbum(DownloadedTaskController.getInstance(app).database.getTask(clip).albumId);
        assertEquals("Trips", now.name);
        assertTrue(now.locked);

        await(() -> !((DownloadedListFragment.MoveIntoOrOutProgressDialogFragment) inFolder.getChildFragmentManager()
                .findFragmentByTag("MoveIntoVaultOrNotDialogFragment")).isProcessing);
        VaultMoveTest.click(inFolder, "MoveIntoVaultOrNotDialogFragment", R.id.btn_ok);
        await(folder::isFinishing);

        // Back on the folder tab, the folder "Other" chosen as a whole goes into the vault: its move's result, whose OK closes the chooser.
        int at = 0;
        while (folders.adapter2.albums.get(at).album.albumId != other) {
            at++;
        }
        Finger.tap(row(folders.recyclerView, folders.adapter2.dataToAdapterPosition(at)).findViewById(R.id.img_select));
        Finger.tap(chooser.addButton);
        VaultMoveTest.click(chooser, "MoveToVaultTipDialogFragment", R.id.btn_positive);
        await(() -> DownloadedTaskController.getInstance(app).database.getTask(photo).locked && albums.getAlbum(other).locked);
        await(() -> folders.getChildFragmentManager().findFragmentByTag("MoveIntoVaultOrNotDialogFragment").requireView()
                .findViewById(R.id.rl_move_completed).isShown());
        VaultMoveTest.click(folders, "MoveIntoVaultOrNotDialogFragment", R.id.btn_ok);
        await(select::isFinishing);
    }
}
