/*
 * Shows the downloaded albums as a grid or a list, and passes the presenter's results into
 * progress dialogs hosted as child fragments. The layout mode comes from the album_display_mode
 * preference, which keeps one value for the normal list and one for the vault. The vault case is
 * set by isLocked, read from the is_locked argument. Each mode change is written back and pushed
 * to the layout manager, the adapter and the parent's title bar. Reloads go through loadAlbums,
 * called from onStart, onActive, hideEmpty, onAlbumCreated and showItemCount. The nested dialogs
 * reach back through getParentFragment, so they must be shown in this fragment's child manager,
 * and dialogs are found by tag.
 */
package app.downloaded.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;

import app.album.AlbumListAdapter;
import app.ads3.AdsManager;
import app.ads.loader.AuthorIconLoader;
import listeners.NavigationClickListener;
import common.Logger2;
import app.dialog.ActionClickListener;
import app.dialog.BottomTipsDialog;
import app.dialog.CreateAlbumDialog;
import app.dialog.DeleteTaskProgressDialog;
import app.dialog.MoveProgressDialogFragment;
import app.dialog.SyncToAlbumProgressDialogFragment;
import app.display.DisplayModeListener;
import callbacks.DisplayModeConverter;
import app.download.view.AlbumListView;
import app.download.view.AlbumView;
import dialogs.IntentUtils;
import app.model.AlbumDisplayModeModel;
import mvp.PresenterBinding;
import app.results.DownloadImageListener;
import app.settings2.AppPrefs;
import app.tracking.EventTracker;
import app.ui.BaseFragmentPresenter;
import app.ui.listeners.DeleteAlbumClickListener;
import app.ui.listeners.RenameFilesClickListener;
import app.ui.listeners.SyncAlbumClickListener;
import obtarex.PresenterFragment;
import recyclerview.helpers.FastScroller;

import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;
import com.drasavik.main.business.playlist.presenter.DownloadedAlbumListPresenter;
import com.drasavik.main.model.Album;
import com.drasavik.main.model.AlbumWithCoverTask;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * The annotation ties the fragment to DownloadedAlbumListPresenter; every presenter call below
 * goes through presenterHolder, typed as AlbumView.
 */
@PresenterBinding(DownloadedAlbumListPresenter.class )
public class DownloadedAlbumListFragment extends PresenterFragment<AlbumView> implements AlbumListView, DisplayModeListener, CreateAlbumDialog.CreateAlbumListener
{
    public static final Logger2 LOG = new Logger2( "DownloadedAlbumListFragment" );
    public ThinkRecyclerView recyclerView;
    public AlbumListAdapter adapter;
    public FrameLayout emptyView;
    public AlbumDisplayModeModel displaySettings;
    /**
     * Mode as produced by DisplayModeConverter: 1, 2 and 3 each choose their own layout and
     * fast-scroller limit, and any other value falls to the three-column grid.
     */
    public int displayMode;
    /**
     * Becomes true in refreshFastScroller only when the adapter holds more items than the current
     * mode's limit.
     */
    public boolean showFastScroller;
    /**
     * True for the vault's list. It picks which stored mode, albumVault or album, is read and
     * written, and it is passed to the presenter on every reload.
     */
    public boolean isLocked;
    /**
     * Registered again each time the view is created in onViewCreated; its results go to
     * DownloadImageListener.
     */
    public ActivityResultLauncher<Intent> vaultLauncher;
    /**
     * Registered next to vaultLauncher, with o_2 receiving its results.
     */
    public ActivityResultLauncher<Intent> deleteLauncher;

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        return inflater.inflate( R.layout.fragment_layout_downloaded_album_list, container, false );
    }

    @Override
    public void onDestroy()
    {
        // The adapter is still null when no view was ever created, and this guard keeps onDestroy
        // from failing in that case.
        if ( adapter != null )
        {
            adapter.setAlbums( null );
        }
        super.onDestroy();
    }

    /**
     * Each start loads the albums, so counts and covers changed on an album's screen meanwhile show
     * as they are.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        loadAlbums();
    }

    /**
     * Every reload path ends here, and it only hands isLocked to the presenter's setEditMode.
     */
    public void loadAlbums()
    {
        AlbumView p = presenterHolder.getPresenter();
        p.setEditMode( isLocked );
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState )
    {
        super.onViewCreated( view, savedInstanceState );

        this.vaultLauncher = registerForActivityResult( new ActivityResultContracts.StartActivityForResult(), new DownloadImageListener( this ) );
        this.deleteLauncher = registerForActivityResult( new ActivityResultContracts.StartActivityForResult(), new io.bidmachine.o_2( this ) );
        Bundle bundle = getArguments();
        if ( bundle != null )
        {
            // A missing key reads as false, so without arguments the normal, non-vault list is
            // shown. isLocked must be known before the stored mode is chosen below.
            isLocked = bundle.getBoolean( "is_locked" );
        }

        recyclerView = view.findViewById( R.id.rv_downloaded_album );
        // Built with displayMode as it stands now, before the stored mode is read;
        // updateLayoutManager later copies the final mode into adapter.displayMode.
        adapter = new AlbumListAdapter( displayMode, requireContext() );
        // Preferences are read only while displaySettings is null, so a view recreated on the same
        // instance keeps the mode it already had.
        if ( displaySettings == null )
        {
            AlbumDisplayModeModel settings = new AlbumDisplayModeModel();
            displaySettings = settings;
            Context context = requireContext();
            // Both lists fall back to mode 3 when nothing is stored yet
            AlbumDisplayModeModel defaults = new AlbumDisplayModeModel();
            defaults.album = 3;
            defaults.albumVault = 3;
            // The stored string must hold both the album and albumVault keys; onDisplayModeChanged
            // always writes the whole model back.
            String json = AppPrefs.PREFS.getString( context, "album_display_mode", defaults.toJson() );
            try
            {
                JSONObject object = new JSONObject( json );
                settings.album = object.getInt( "album" );
                settings.albumVault = object.getInt( "albumVault" );
            } catch ( JSONException e )
            {
                AlbumDisplayModeModel.logger.error( null, e );
            }
            // Example: with stored {"album":3,"albumVault":1} and isLocked true, displayMode =
            // DisplayModeConverter.fromValue(1); the album value is kept but not used for this
            // list.
            if ( isLocked )
            {
                displayMode = DisplayModeConverter.fromValue( displaySettings.albumVault );
            } else
            {
                displayMode = DisplayModeConverter.fromValue( displaySettings.album );
            }
        }
        // Installs the grid for displayMode and syncs the adapter before the adapter is attached
        // to the RecyclerView.
        updateLayoutManager();
        recyclerView.setAdapter( adapter );
        // Item clicks go to AlbumItemCallback, which is given this fragment.
        adapter.listener = new AlbumItemCallback( this );

        emptyView = view.findViewById( R.id.empty_view );
        View vaultEmptyView = view.findViewById( R.id.rl_vault_empty_view );
        // The vault empty layout is always hidden here; showAlbums toggles only emptyView.
        vaultEmptyView.setVisibility(View.GONE);

        view.findViewById( R.id.rl_how_to_download ).setOnClickListener( new NavigationClickListener( this, 3 ) );

        FastScroller fastScroller = new FastScroller( recyclerView );
        Drawable handleDrawable = requireContext().getDrawable( R.drawable.bg_fast_scroll_handle );
        // getDrawable can return null, so requireNonNull fails here with a NullPointerException
        // rather than later inside the scroller.
        Objects.requireNonNull( handleDrawable );
        fastScroller.thumbDrawable = handleDrawable;
        // The scroller starts disabled, and its scroll listener is given this fragment; attach
        // runs only after the thumb, the flag and the listener are set.
        fastScroller.enabled = false;
        fastScroller.scrollListener = new com.vungle.ads.internal.ui.view.j_2( this );
        fastScroller.attach();

        Fragment parentFragment = getParentFragment();
        // Only a DownloadedParentListFragment parent gets its title-bar mode menu set up; under
        // any other parent the menu is left alone.
        if ( parentFragment instanceof DownloadedParentListFragment )
        {
            DownloadedParentListFragment downloadedFragment = ( (DownloadedParentListFragment) parentFragment );
            downloadedFragment.setupAlbumMenu( displayMode );
        }
        // Posting delays c_2 until the current main-loop message, which includes the rest of view
        // creation, has finished.
        new Handler().post( new com.applovin.impl.mediation.ads.c_2( this, 4 ) );
    }

    public void onActive()
    {
        LOG.debug( "onActive" );
        Lifecycle lifecycle = getLifecycle();
        Lifecycle.State currentState = lifecycle.getCurrentState();
        // Reloading is skipped before STARTED; onStart calls loadAlbums anyway, so nothing is lost
        // when the fragment becomes visible later.
        if ( currentState != Lifecycle.State.RESUMED && currentState != Lifecycle.State.STARTED )
        {
            Logger2 logger = LOG;
            logger.debug( "Not resumed or started. Don't load Data" );
            return;
        }
        loadAlbums();
    }

    @Override
    public void hideEmpty()
    {
        loadAlbums();
    }

    @Override
    public void onDisplayModeChanged( int displayMode )
    {
        // The preference stores w_2.a of the mode rather than the mode itself; onViewCreated
        // converts it back with DisplayModeConverter.fromValue.
        int modeValue = androidx.datastore.preferences.protobuf.w_2.a( displayMode );
        // Only the slot of the list on screen changes, so the vault list and the normal list keep
        // separate modes.
        if ( isLocked )
        {
            displaySettings.albumVault = modeValue;
        } else
        {
            displaySettings.album = modeValue;
        }

        AlbumDisplayModeModel settings = displaySettings;
        Context context = requireContext();
        String json = settings.toJson();
        // The whole model is written, so the other list's slot is saved again unchanged.
        AppPrefs.PREFS.setString( context, "album_display_mode", json );
        this.displayMode = displayMode;

        Fragment parentFragment = getParentFragment();
        if ( parentFragment instanceof DownloadedParentListFragment )
        {
            DownloadedParentListFragment downloadedFragment = ( (DownloadedParentListFragment) parentFragment );
            TitleBar.MenuItem modeItem = downloadedFragment.displayModeItem;
            // The icon is swapped only when the parent has already created its mode menu item;
            // refresh makes the title bar redraw it.
            if ( modeItem != null )
            {
                TitleBar.Icon modeConfigure = new TitleBar.Icon( IntentUtils.getModeIcon( displayMode ) );
                modeItem.icon = modeConfigure;
                downloadedFragment.titleBar.refresh();
            }
        }
        // The layout is rebuilt first and the fast-scroller flag is recomputed after it, because
        // the threshold depends on the new mode.
        updateLayoutManager();
        refreshFastScroller();
    }

    public void refreshFastScroller()
    {
        // Limits per mode: 1 gives 40, 2 gives 15, 3 gives 30 and any other gives 50. Example:
        // mode 2 with 16 albums gives 16 > 15, so showFastScroller is true; mode 3 with 30 albums
        // gives false.
        int mode = displayMode;
        int itemCountLimit;
        if ( mode == 1 )
        {
            itemCountLimit = 40;
        } else if ( mode == 2 )
        {
            itemCountLimit = 15;
        }  else if ( mode == 3 )
        {
            itemCountLimit = 30;
        } else
        {
            itemCountLimit = 50;
        }

        StringBuilder sb = new StringBuilder( "refreshShouldShowFastScroller, itemCountLimit: " );
        sb.append( itemCountLimit );
        sb.append( ", mAdapter.getItemCount(): " );
        sb.append( adapter.getItemCount() );
        LOG.debug( sb.toString() );
        showFastScroller = adapter.getItemCount() > itemCountLimit;
    }

    /**
     * Sets the column count and the span lookup, and hands adapterOffset to the adapter as
     * adInterval. The lookup asks the layout manager for its span count each time instead of
     * keeping spanCount, so it follows later setSpanCount calls.
     */
    public void configureGrid( GridLayoutManager layoutManager, int spanCount, int adapterOffset )
    {
        layoutManager.setSpanCount( spanCount );
        layoutManager.setSpanSizeLookup( new GridLayoutManager.SpanSizeLookup()
        {
            @Override
            public int getSpanSize( int position )
            {
                // Items of view type -1 take the whole row
                if ( adapter.getItemViewType( position ) == -1 )
                {
                    return layoutManager.getSpanCount();
                }
                return 1;
            }
        } );
        adapter.adInterval = adapterOffset;
    }

    public void updateLayoutManager()
    {
        // The grid manager is created once with one column; later calls only reconfigure it
        // through configureGrid.
        if ( recyclerView.getLayoutManager() == null )
        {
            GridLayoutManager mGridLayoutManager = new GridLayoutManager( requireContext(), 1 );
            recyclerView.setLayoutManager( mGridLayoutManager );
        }
        if ( recyclerView.getLayoutManager() instanceof GridLayoutManager )
        {
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            int mode = displayMode;
            // Mode 1 gives two columns with adInterval 41, mode 2 one column with 21, mode 3 one
            // column with 31, and any other mode three columns with 91.
            if ( mode == 1 )
            {
                configureGrid( layoutManager, 2, 41 );
            } else if ( mode == 2 )
            {
                configureGrid( layoutManager, 1, 21 );
            } else if ( mode == 3 )
            {
                configureGrid( layoutManager, 1, 31 );
            } else
            {
                configureGrid( layoutManager, 3, 91 );
            }
            adapter.displayMode = displayMode;
            // Rebinds all items so they are drawn with the new adapter.displayMode.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showContent()
    {
        // Reports that the album name already exists; a duration of 1 is Toast.LENGTH_LONG.
        Toast.makeText( requireContext(), getString( R.string.album_name_exist ), 1 ).show();
    }

    @Override
    public void showEmpty()
    {
        String tag = "MoveIntoVaultOrNotDialogFragment";
        Fragment fragment = getChildFragmentManager().findFragmentByTag( tag );
        // Only the move progress dialog that the move confirm dialogs below show under this tag is
        // updated; if there is no such dialog, nothing happens.
        boolean isMoveDialog = fragment instanceof MoveProgressDialogFragment;
        if ( isMoveDialog )
        {
            MoveProgressDialogFragment dialogFragment = (MoveProgressDialogFragment) fragment;
            dialogFragment.viewReady = false;
            // The completed layout is switched in only once the progress has shown for a second;
            // before that, the dialog's delayed r1_2 switches it. Visibility 8 is View.GONE.
            if ( dialogFragment.movingAlbum )
            {
                dialogFragment.movingLayout.setVisibility( 8 );
                dialogFragment.moveCompletedLayout.setVisibility( View.VISIBLE );
            }
        }
    }

    @Override
    public void animateTo( float downloadedCount, float selectedCount, float showCount, int totalCount )
    {
        String tag = "SyncToSystemAlbumProgressDialogFragment";
        Fragment dialogFragment = getChildFragmentManager().findFragmentByTag( tag );
        if ( dialogFragment instanceof SyncToAlbumProgressDialogFragment )
        {
            SyncToAlbumProgressDialogFragment syncDialog = ( (SyncToAlbumProgressDialogFragment) dialogFragment );
            // The percent is downloadedCount * 100 / totalCount cut to an int, and the last
            // argument is the count still left. Example: 3 of 12 gives 25 and 9.
            syncDialog.updateProgress( selectedCount, showCount, (int) ( ( downloadedCount * 100.0F ) / totalCount ), (int) ( totalCount - downloadedCount ) );
        }
    }

    @Override
    public void showAlbums( ArrayList<AlbumWithCoverTask> albums )
    {
        adapter.setAlbums( albums );
        // A null list and an empty list both show the empty view; any other list hides it.
        boolean isEmpty = albums == null || albums.size() == 0;
        emptyView.setVisibility( isEmpty ? View.VISIBLE : View.GONE );
        // Checked again here because the threshold compares against the new item count.
        refreshFastScroller();
    }

    @Override
    public void showItemCount( int removedCount )
    {
        String tag = "DeleteDownloadedTaskProgressDialogFragment";
        Fragment albumListFragment = this.getChildFragmentManager().findFragmentByTag( tag );
        boolean isDeleteDialog = albumListFragment instanceof DeleteTaskProgressDialog;
        if ( isDeleteDialog )
        {
            DeleteTaskProgressDialog albumDialogFragment = (DeleteTaskProgressDialog) albumListFragment;
            // The result goes to the delete dialog only if it is still showing, but the reload
            // below runs either way.
            albumDialogFragment.showDeleteResult( removedCount );
        }
        loadAlbums();
    }

    /** Shows a dialog as this list's child, so it can reach the list as its parent. */
    public void showDialogFragment( DialogFragment dialog, String tag )
    {
        // DialogFragment.show commits a transaction, which would throw once state is saved, so in
        // that case the dialog is dropped instead.
        if ( isAdded() && !getChildFragmentManager().isStateSaved() )
        {
            dialog.show( getChildFragmentManager(), tag );
        }
    }

    @Override
    public void onAlbumCreated()
    {
        Lifecycle.State lifecycleState = this.getLifecycle().getCurrentState();
        // Outside STARTED and RESUMED the reload is skipped; the next onStart reloads anyway.
        if ( lifecycleState != Lifecycle.State.STARTED && lifecycleState != Lifecycle.State.RESUMED )
        {
            return;
        }
        loadAlbums();
    }

    @Override
    public void updateItem( int successfulCount, int failedCount )
    {
        String tag = "DeleteDownloadedTaskProgressDialogFragment";
        Fragment albumListFragment = this.getChildFragmentManager().findFragmentByTag( tag );
        boolean isDeleteDialog = albumListFragment instanceof DeleteTaskProgressDialog;
        if ( isDeleteDialog )
        {
            DeleteTaskProgressDialog taskFragment = (DeleteTaskProgressDialog) albumListFragment;
            // The first argument is successfulCount * 100 / failedCount in integer division, and
            // the second is their difference. Example: 2 and 8 give 25 and 6.
            taskFragment.updateProgress( (successfulCount * 100) / failedCount, failedCount - successfulCount );
        }
    }

    @Override
    public void updateItemRange( int syncedCount, int deletedCount, int totalCount )
    {
        Fragment albumListFragment = this.getChildFragmentManager().findFragmentByTag( "SyncToSystemAlbumProgressDialogFragment" );
        if ( !( albumListFragment instanceof SyncToAlbumProgressDialogFragment ) )
        {
            return;
        }
        SyncToAlbumProgressDialogFragment syncFragment = (SyncToAlbumProgressDialogFragment) albumListFragment;
        // When synced and deleted add up to less than totalCount, the dialog just closes without a
        // result. Example: 5 + 2 < 12 closes it, while 10 + 2 = 12 shows failed 2 and then
        // succeeded 12.
        if ( syncedCount + deletedCount < totalCount )
        {
            syncFragment.dismissAllowingStateLoss();
            return;
        }

        // The failed count is shown only when it is positive, and always before the success call.
        if ( deletedCount > 0 )
        {
            syncFragment.showFailedResult( deletedCount );
        }
        syncFragment.showSucceedResult( totalCount );
    }

    @Override
    public void showPosition( int selectedCount )
    {
        // Confirming asks the presenter for refreshAlbumList; after the dialog closes, an
        // interstitial is shown only while the activity is RESUMED.
        DeleteTaskProgressDialog.showDeleteProgress( this, selectedCount, new DeleteTaskProgressDialog.DeleteCallback()
        {

            @Override
            public void onConfirmed()
            {
                DownloadedAlbumListFragment albumListFragment = DownloadedAlbumListFragment.this;
                AlbumView presenter = albumListFragment.presenterHolder.getPresenter();
                presenter.refreshAlbumList();
            }

            @Override
            public void onDismiss()
            {
                ComponentActivity activity = DownloadedAlbumListFragment.this.getActivity();
                if ( activity != null && activity.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED )
                {
                    AdsManager.getInstance().showInterstitial( activity, "I_DeleteDownloadedTask", null );
                }
            }

        } );
    }

    @Override
    public void showMessage( int selectedCount )
    {
        // On a sync result the presenter's clearAlbums runs; after the dialog closes, an
        // interstitial is shown only if the activity is RESUMED.
        SyncToAlbumProgressDialogFragment.show( this, selectedCount, new SyncToAlbumProgressDialogFragment.SyncResultListener()
        {
            @Override
            public void onSyncResult()
            {
                AlbumView vaultAlbumListPresenter = presenterHolder.getPresenter();
                vaultAlbumListPresenter.clearAlbums();
            }

            @Override
            public void onDismiss()
            {
                ComponentActivity activity = getActivity();
                if ( activity != null && activity.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED )
                {
                    AdsManager.getInstance().showInterstitial( activity, "I_ExportToSystemAlbum", null );
                }
            }
        } );
    }

    /**
     * More menu for one album. The caller must set albumTask, and taskCount if needed (it defaults
     * to 0), before the view is created; the row listeners get this dialog and reach the album
     * list through its parent fragment.
     */
    static public class AlbumMoreDialogFragment extends BaseFragmentPresenter
    {
        public int taskCount;
        public AlbumWithCoverTask albumTask;

        public AlbumMoreDialogFragment()
        {
        }

        public AlbumMoreDialogFragment( int ignored )
        {
        }

        @Override
        public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
            View view = inflater.inflate( R.layout.fragment_dialog_downloaded_album_more,container );
            AlbumWithCoverTask albumTaskBundle = albumTask;
            Album album = albumTaskBundle.album;
            // An entry without an album closes at once, but the inflated view is still returned
            // from onCreateView.
            if ( album == null )
            {
                dismiss();
                return view;
            }

            ImageView imgThumbnail = view.findViewById( R.id.img_thumbnail );
            TextView tvTitle = view.findViewById( R.id.tv_title );
            LinearLayout llDelete = view.findViewById( R.id.ll_delete );
            LinearLayout llSyncToAlbum = view.findViewById( R.id.ll_sync_to_album );
            LinearLayout llRename = view.findViewById( R.id.ll_rename );
            LinearLayout llMoveIntoVault = view.findViewById( R.id.ll_move_to_vault );
            LinearLayout llMoveOutVault = view.findViewById( R.id.ll_move_out_vault );
            TextView tvMoveIntoVault = view.findViewById( R.id.tv_move_to_vault );
            TextView tvMoveOutVault = view.findViewById( R.id.tv_move_out_vault );

            tvMoveIntoVault.setText( getString( R.string.move_into_the_vault, getString( R.string.vault ) ) );
            tvMoveOutVault.setText( getString( R.string.move_out_of_the_vault, getString( R.string.vault ) ) );
            // With no tasks, the sync-to-album row is hidden.
            if ( taskCount == 0 )
            {
                llSyncToAlbum.setVisibility( View.GONE );
            }

            AuthorIconLoader.load( getContext(),
                    imgThumbnail,
                    albumTaskBundle.taskUrl,
                    albumTaskBundle.taskPath,
                    album.coverTaskId,
                    albumTaskBundle.taskName,
                    albumTaskBundle.createTime,
                    R.drawable.ic_vector_album_list_thumbnail );
            tvTitle.setText( album.name );
            // Each row listener gets this dialog and the album; the move-out listener later casts
            // this dialog's parent to DownloadedAlbumListFragment.
            llSyncToAlbum.setOnClickListener( new SyncAlbumClickListener( 1, this, album ) );
            llRename.setOnClickListener( new RenameFilesClickListener( 1, this, album ) );
            llDelete.setOnClickListener( new DeleteAlbumClickListener( 1, this, album ) );
            llMoveIntoVault.setOnClickListener( new ActionClickListener( this, album, 1 ) );
            llMoveOutVault.setOnClickListener( new MoveOutOfVaultClickListener( this, album ) );
            // A locked album offers only the move-out row, and an unlocked album only the move-in
            // row.
            if ( album.locked )
            {
                llMoveOutVault.setVisibility( View.VISIBLE );
                llMoveIntoVault.setVisibility( View.GONE );
            } else
            {
                llMoveIntoVault.setVisibility( View.VISIBLE );
                llMoveOutVault.setVisibility( View.GONE );
            }
            return view;
        }

    }

    /**
     * Asks before an album's files are exported to the system album (SyncAlbumClickListener). Needs
     * an "album_id" argument and a DownloadedAlbumListFragment parent. Without arguments the dialog
     * stays open.
     */
    static public class SyncToSystemAlbumTipDialogFragment extends BottomTipsDialog
    {
        @Override
        public int getPositiveButtonTextColor()
        {
            return requireContext().getColor( R.color.white_transparency_100 );
        }

        @Override
        public void onNegativeClicked()
        {
            dismiss();
        }

        @Override
        public void onPositiveClicked()
        {
            if ( getContext() != null )
            {
                Fragment listFragment = this.getParentFragment();
                if ( getArguments() != null )
                {
                    if ( listFragment instanceof DownloadedAlbumListFragment )
                    {
                        DownloadedAlbumListFragment albumFragment = ( (DownloadedAlbumListFragment) listFragment );
                        // A missing album_id key reads as 0.
                        long albumId = getArguments().getLong( "album_id" );
                        AlbumView presenter = albumFragment.presenterHolder.getPresenter();
                        presenter.syncAlbumToSystemAlbum( albumId );
                    }
                    // The dialog closes here even when the parent is not the album list, as long
                    // as arguments exist.
                    dismiss();
                }
            }
        }
    }

    /**
     * Confirms moving an album out of the vault. MoveOutOfVaultClickListener supplies album_id and
     * task_count and adds the dialog under the album list, which must be its parent.
     */
    static public class MoveOutOfVaultConfirmDialogFragment extends BottomTipsDialog
    {
        @Override
        public void onNegativeClicked()
        {
            dismiss();
        }

        @Override
        public void onPositiveClicked()
        {
            Bundle mArguments = getArguments();
            if ( mArguments != null )
            {
                Context context = getContext();
                long id = mArguments.getLong( "album_id" );
                // A missing task_count reads as 0, as does a missing album_id.
                int taskCount = mArguments.getInt( "task_count" );
                if ( context != null )
                {
                    Fragment mListFragment = getParentFragment();
                    if ( getArguments() != null )
                    {
                        if ( mListFragment instanceof DownloadedAlbumListFragment )
                        {
                            DownloadedAlbumListFragment albumListFragment = ( (DownloadedAlbumListFragment) mListFragment );
                            // Shown under the tag that showEmpty looks up, so the move's
                            // completion reaches this progress dialog; it gets false here and true
                            // in the move-in dialog.
                            MoveProgressDialogFragment.newInstance( taskCount, false )
                                    .show( albumListFragment.getChildFragmentManager(), "MoveIntoVaultOrNotDialogFragment" );
                            AlbumView albumView = albumListFragment.presenterHolder.getPresenter();
                            // The presenter gets the album id with false; the move-in dialog
                            // passes true.
                            albumView.setAlbumSelected( id, false );

                            EventTracker.getInstance().trackEvent("click_move_album_out_of_vault",null);
                        }
                        dismiss();
                    }
                }
            }
        }

    }

    /**
     * Same flow as the move-out dialog, but with true in place of false. It reads album_id and
     * task_count from its arguments and needs the album list as its parent.
     */
    static public class MoveIntoVaultConfirmDialogFragment extends BottomTipsDialog
    {
        @Override
        public void onNegativeClicked()
        {
            dismiss();
        }

        @Override
        public void onPositiveClicked()
        {
            Bundle arguments = getArguments();
            if ( arguments != null )
            {
                long id = arguments.getLong( "album_id" );
                int taskCount = arguments.getInt( "task_count" );
                if ( getContext() != null )
                {
                    Fragment mListFragment = getParentFragment();
                    if ( mListFragment instanceof DownloadedAlbumListFragment )
                    {
                        DownloadedAlbumListFragment albumListFragment = ( (DownloadedAlbumListFragment) mListFragment );
                        MoveProgressDialogFragment.newInstance( taskCount, true )
                                .show( albumListFragment.getChildFragmentManager(), "MoveIntoVaultOrNotDialogFragment" );
                        albumListFragment.presenterHolder.getPresenter().setAlbumSelected( id, true );

                        EventTracker.getInstance().trackEvent("click_move_album_into_vault",null);
                    }
                    // Closes once a context exists, whether or not the parent was the album list;
                    // without arguments it stays open.
                    dismiss();
                }
            }
        }
    }
}
