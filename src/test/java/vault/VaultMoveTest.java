package vault;

import static downloads.DownloadEngineTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.loader.AlbumController;
import app.ads.loader.DownloadDirProvider;
import app.ads.loader.PinStore;
import app.browser.DownloadedTabFragment;
import app.download2.DownloadedTaskController;
import app.downloaded.list.DownloadedAlbumListFragment;
import app.downloaded.list.DownloadedListFragment;
import app.downloaded.list.DownloadedParentListFragment;
import app.settings2.AppPrefs;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.activity.AlbumActivity;
import com.drasavik.main.ui.activity.MainActivity;
import com.drasavik.main.ui.activity.PasscodeLockActivity;
import com.drasavik.main.ui.activity.VaultActivity;
import launcher.Finger;
import pdownloader.social.media.saver.video.downloader.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 1, moving files: a downloaded file is moved into the vault from the Downloaded tab (its "more"
 * sheet, then the tip), leaves the public list and shows in the vault opened with the passcode; a
 * folder made in the vault is the vault's, and a public file added from its folder goes into it; the
 * folder moved out of the vault brings them back to the public list.
 */
@RunWith(RobolectricTestRunner.class)
public class VaultMoveTest {

    /** Each test's files are its own: the stores are opened afresh on its data. */
    @org.junit.Before
    public void setUp() {
        app.db.DatabaseHelper.instance = null;
        DownloadedTaskController.instance = null;
        AlbumController.instance = null;
    }

    static View row(RecyclerView recycler, int position) {
        recycler.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    static void click(Fragment host, String tag, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        Finger.tap(host.getChildFragmentManager().findFragmentByTag(tag).requireView().findViewById(id));
    }

    static int count(DownloadedListFragment list) {
        return list.adapter.cursor == null ? -1 : list.adapter.cursor.getCount();
    }

    /** Where the folder "Trips" stands in a folder list, or -1. */
    static int trips(DownloadedAlbumListFragment folders) {
        return folder(folders, "Trips");
    }

    /** Where the folder of that name stands in a folder list, or -1. */
    static int folder(DownloadedAlbumListFragment folders, String name) {
        for (int i = 0; folders.adapter.albums != null && i < folders.adapter.albums.size(); i++) {
            if (name.equals(folders.adapter.albums.get(i).album.name)) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the title bar menu's entry of that name. */
    static void menu(DownloadedParentListFragment parent, int name) {
        Finger.tap(parent.titleBar.findViewById(R.id.th_btn_title_more));
        android.view.ViewGroup items = parent.titleBar.popupWindow.getContentView().findViewById(R.id.popup_view_container);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (parent.getString(name).contentEquals(((android.widget.TextView) items.getChildAt(i).findViewById(R.id.tv_menu_item_name)).getText())) {
                Finger.tap(items.getChildAt(i));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finished download, as the engine records it: a file in the download folder and its row. */
    static long addDownload(Application app) throws Exception {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class,
                "pdownloader.social.media.saver.video.downloader.androidx-startup");
        File file = new File(DownloadDirProvider.getDestDir(app, "video/mp4"), "clip.mp4");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[300]);
        DownloadedTaskData data = new DownloadedTaskData();
        data.fileName = data.title = "clip.mp4";
        data.filePath = file.getAbsolutePath();
        data.mimeType = "video/mp4";
        data.fileSize = 300;
        data.completeTime = 1000;
        return DownloadedTaskController.getInstance(app).database.insert(data);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aFileMovedIntoTheVaultLeavesTheListAndComesBackWithItsFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A finished download in the folder "Trips", and a passcode on the vault.
        DownloadedTaskController files = DownloadedTaskController.getInstance(app);
        long clip = addDownload(app);
        files.moveTasksToAlbum(new long[]{clip}, AlbumController.getInstance(app).createAlbum("Trips", false));
        new PinStore(app).setPin("2468");
        AppPrefs.setVaultLockEnabled(app, true);

        // The Downloaded tab: the file's "more" sheet, "move to vault", and the tip's "move".
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Finger.tap(main.getTabActivityDelegate().tabLayout.getTabAt(3).view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        DownloadedParentListFragment parent = (DownloadedParentListFragment) ((DownloadedTabFragment) main.getCurrentFragment())
                .getChildFragmentManager().findFragmentByTag("DownloadedParentListFragment");
        DownloadedListFragment list = parent.findTaskListFragment();
        await(() -> count(list) == 1);
        Finger.tap(row(list.recyclerView, list.adapter.dataToAdapterPosition(0)).findViewById(R.id.iv_more_btn));
        click(list, "DownloadedMoreFragment", R.id.tv_move_to_vault);
        click(list, "MoveToVaultTipDialogFragment", R.id.btn_positive);
        await(() -> count(list) == 0);
        assertTrue(files.database.getTask(clip).locked);

        // The vault opens after the passcode and holds the file.
        menu(parent, R.string.vault);
        Intent ask = shadowOf(main).getNextStartedActivityForResult().intent;
        PasscodeLockActivity lock = Robolectric.buildActivity(PasscodeLockActivity.class, ask).setup().get();
        PasscodeLockTest.enter(lock, "2468");
        shadowOf(main).receiveResult(ask, Activity.RESULT_OK, null);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(VaultActivity.class.getName(), open.getComponent().getClassName());
        VaultActivity vault = Robolectric.buildActivity(VaultActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        DownloadedListFragment inVault = vault.parentListFragment.findTaskListFragment();
        await(() -> count(inVault) == 1);

        // The vault's folder page: "Trips" (now in the vault) is moved out, and the file with it.
        vault.parentListFragment.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DownloadedAlbumListFragment folders = vault.parentListFragment.findAlbumListFragment();
        await(() -> trips(folders) >= 0);
        // A folder made in the vault is the vault's; moved out while empty, it shows its result and joins the public folder of its name.
        long publicSecret = AlbumController.getInstance(app).createAlbum("Secret", false);
        menu(vault.parentListFragment, R.string.create_folder);
        View create = folders.getChildFragmentManager().findFragmentByTag("CreateAlbumDialogFragment").requireView();
        ((android.widget.EditText) create.findViewById(R.id.et_album_name)).setText("Secret");
        Finger.tap(create.findViewById(R.id.tv_create));
        await(() -> folder(folders, "Secret") >= 0);
        long secret = folders.adapter.albums.get(folder(folders, "Secret")).album.albumId;
        assertTrue(AlbumController.getInstance(app).getAlbum(secret).locked);
        Finger.tap(row(folders.recyclerView, folders.adapter.dataToAdapterPosition(folder(folders, "Secret"))).findViewById(R.id.img_more));
        click(folders, "MoreFragment", R.id.ll_move_out_vault);
        click(folders, "MoveOutVaultTipDialogFragment", R.id.btn_positive);
        await(() -> folders.getChildFragmentManager().findFragmentByTag("MoveIntoVaultOrNotDialogFragment").requireView()
                .findViewById(R.id.rl_move_completed).getVisibility() == View.VISIBLE);
        click(folders, "MoveIntoVaultOrNotDialogFragment", R.id.btn_ok);
        await(() -> folder(folders, "Secret") < 0);
        assertEquals(null, AlbumController.getInstance(app).getAlbum(secret));
        assertFalse(AlbumController.getInstance(app).getAlbum(publicSecret).locked);

        // A public file added from the vault's folder "Trips" moves into it.
        DownloadedTaskData sea = new DownloadedTaskData();
        sea.fileName = sea.title = "sea.mp4";
        sea.filePath = new File(DownloadDirProvider.getDestDir(app, "video/mp4"), "sea.mp4").getAbsolutePath();
        sea.mimeType = "video/mp4";
        sea.completeTime = 2000;
        long seaId = files.database.insert(sea);
        Finger.tap(row(folders.recyclerView, folders.adapter.dataToAdapterPosition(trips(folders))));
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, shadowOf(vault).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DownloadedListFragment inAlbum = album.findDownloadedListFragment();
        await(() -> count(inAlbum) == 1);
        Finger.tap(inAlbum.requireView().findViewById(R.id.add_btn));
        VaultAddTest.moveInTheOnlyFile(shadowOf(album).getNextStartedActivity(), app, seaId);
        assertEquals(files.database.getTask(clip).albumId, files.database.getTask(seaId).albumId);
        inAlbum.loadDataIfVisible();
        await(() -> count(inAlbum) == 2);
        album.finish();
        shadowOf(Looper.getMainLooper()).idle();

        Finger.tap(row(folders.recyclerView, folders.adapter.dataToAdapterPosition(trips(folders))).findViewById(R.id.img_more));
        click(folders, "MoreFragment", R.id.ll_move_out_vault);
        click(folders, "MoveOutVaultTipDialogFragment", R.id.btn_positive);
        await(() -> !files.database.getTask(clip).locked);
        // The progress turns into the result after its first second; its OK closes it.
        await(() -> folders.getChildFragmentManager().findFragmentByTag("MoveIntoVaultOrNotDialogFragment").requireView()
                .findViewById(R.id.rl_move_completed).getVisibility() == View.VISIBLE);
        click(folders, "MoveIntoVaultOrNotDialogFragment", R.id.btn_ok);
        assertEquals(null, folders.getChildFragmentManager().findFragmentByTag("MoveIntoVaultOrNotDialogFragment"));
        Finger.tap(vault.parentListFragment.titleBar.backButton);
        assertTrue(vault.isFinishing());
        list.loadDataIfVisible();
        await(() -> count(list) == 2);
        assertFalse(AlbumController.getInstance(app).albumExists("Trips", true));
    }

    /** A file in the vault chosen in the media picker opens the vault on it: its row, far down the list, is in the window. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theVaultOpensOnTheFileChosenInThePicker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long chosen = -1;
        for (int i = 0; i < 20; i++) {
            DownloadedTaskData data = new DownloadedTaskData();
            data.fileName = data.title = "clip" + i + ".mp4";
            data.filePath = new File(DownloadDirProvider.getDestDir(app, "video/mp4"), data.fileName).getAbsolutePath();
            data.mimeType = "video/mp4";
            data.completeTime = 1000 + i;
            data.locked = true;
            long id = DownloadedTaskController.getInstance(app).database.insert(data);
            chosen = i == 0 ? id : chosen;
        }
        // The picker's intent for a file in the vault (MediaSelectDialogFragment.onTaskChosen): the oldest, listed last.
        VaultActivity vault = Robolectric.buildActivity(VaultActivity.class, new Intent(app, VaultActivity.class)
                .putExtra("need_scale_task_id", chosen)).setup().visible().get();
        DownloadedListFragment list = vault.parentListFragment.findTaskListFragment();
        await(() -> count(list) == 20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView.ViewHolder row = list.recyclerView.findViewHolderForAdapterPosition(list.adapter.dataToAdapterPosition(19));
        assertTrue(row != null && row.itemView.getGlobalVisibleRect(new android.graphics.Rect()));

        // With no PIN, the menu's "Set password" sets one; back in the vault its banner goes and the vault lock is on.
        menu(vault.parentListFragment, R.string.set_password);
        Intent ask = shadowOf(vault).getNextStartedActivityForResult().intent;
        PasscodeLockActivity set = Robolectric.buildActivity(PasscodeLockActivity.class, ask).setup().get();
        PasscodeLockTest.enter(set, "2468");
        PasscodeLockTest.enter(set, "2468");
        shadowOf(vault).receiveResult(ask, shadowOf(set).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, vault.parentListFragment.setPinLayout.getVisibility());
        assertTrue(AppPrefs.isVaultLockEnabled(app));

        // The vault's display mode is its own: Normal list there, kept when it opens again, leaves the Downloaded tab in its grid.
        menu(vault.parentListFragment, R.string.display_mode);
        Finger.tap(((app.dialog.DisplayModeDialog) vault.parentListFragment.getChildFragmentManager()
                .findFragmentByTag("DisplayModeDialogFragment")).normalListButton);
        assertEquals(3, list.displayMode);
        // Scrolled to its end, the last file's more button lies clear of the add button: a finger on it opens its sheet.
        Finger.tap(row(list.recyclerView, list.adapter.dataToAdapterPosition(19)).findViewById(R.id.img_more));
        assertTrue(list.getChildFragmentManager().findFragmentByTag("DownloadedMoreFragment") != null);
        VaultActivity again = Robolectric.buildActivity(VaultActivity.class, new Intent(app, VaultActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, again.parentListFragment.findTaskListFragment().displayMode);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Finger.tap(main.getTabActivityDelegate().tabLayout.getTabAt(3).view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, ((DownloadedParentListFragment) ((DownloadedTabFragment) main.getCurrentFragment()).getChildFragmentManager()
                .findFragmentByTag("DownloadedParentListFragment")).findTaskListFragment().displayMode);
    }
}
