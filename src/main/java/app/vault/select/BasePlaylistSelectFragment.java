/*
 * Base fragment for picking playlists from a grid with drag selection. onCreateView inflates the
 * layout, and onViewCreated wires the recycler view. It asks the subclass for an adapter, routes
 * selection changes back to onSelectionUpdated, sizes the grid from getSpanCount, and attaches a
 * fast scroller and a drag-select touch listener. It then calls setupPresenter. Subclasses supply
 * the adapter, data loading, the reaction to selection and the presenter setup.
 */
package app.vault.select;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.album.AlbumListAdapterBase;

import app.mvp.PresenterLifecycle;

import dragselect.DragSelectTouchListener;

import common.Logger2;

import obtarex.PresenterFragment;

import recyclerview.helpers.FastScroller;

import resources.ResourceUtils;

import pdownloader.social.media.saver.video.downloader.R;

public abstract class BasePlaylistSelectFragment<P extends PresenterLifecycle> extends PresenterFragment<P> {
    public static final Logger2 LOG = new Logger2("BasePlaylistSelectFragment");
    /**
     * Created in onViewCreated and read directly by the drag-select listener and the span size
     * lookup; it stays null if the layout has no recycler view.
     */
    public AlbumListAdapterBase adapter;
    public View emptyView;
    public RecyclerView recyclerView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vault_select_playlist, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            args.getBoolean("is_album_mode", false);
        }
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        emptyView = view.findViewById(R.id.empty_view_layout);
        if (recyclerView != null) {
            AlbumListAdapterBase newAdapter = createAdapter();
            adapter = newAdapter;
            // Selection changes inside the adapter call back into this fragment's
            // onSelectionUpdated.
            newAdapter.changeListener = new PlaylistSelectHandler(this);
            recyclerView.setAdapter(newAdapter);
            // A layout manager already set from the layout is kept; otherwise a one-column grid is
            // installed, so the grid branch below runs.
            if (recyclerView.getLayoutManager() == null) {
                GridLayoutManager manager = new GridLayoutManager(requireContext(), 1);
                recyclerView.setLayoutManager(manager);
            }
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                int spanCount = getSpanCount();
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                // The span count picks the grid columns and the adapter's adInterval: 1 gives 2
                // columns and 41, 2 gives 1 and 21, 3 gives 1 and 31, and anything else gives 3
                // and 91.
                if (spanCount == 1) {
                    configureGrid(layoutManager, 2, 41);
                } else if (spanCount == 2) {
                    configureGrid(layoutManager, 1, 21);
                } else if (spanCount == 3) {
                    configureGrid(layoutManager, 1, 31);
                } else {
                    configureGrid(layoutManager, 3, 91);
                }
                // The raw span count, not the column count, becomes the adapter's display mode,
                // and every row is rebound so it binds in that mode.
                adapter.displayMode = spanCount;
                adapter.notifyDataSetChanged();
            }
            RecyclerView recycler = recyclerView;
            if (recycler != null) {
                FastScroller scroller = new FastScroller(recycler);
                Context context = recycler.getContext();
                scroller.thumbDrawable = ResourceUtils.getDrawable(R.drawable.th_fs_md2_thumb, context);
                // The playlist's scroller always shows (the albums list turns its own on later).
                scroller.enabled = true;
                scroller.attach();
            }
            if (recyclerView != null) {
                // Drag ranges arrive as adapter positions; DragSelectListener converts them to
                // data positions.
                DragSelectTouchListener touchListener = new DragSelectTouchListener(new DragSelectListener(this));
                recyclerView.addOnItemTouchListener(touchListener);
            }
        }
        // Presenter setup runs even when the layout has no recycler view.
        setupPresenter();
    }

    public abstract AlbumListAdapterBase createAdapter();

    /**
     * The default of 1 yields a two-column grid in onViewCreated; subclasses override it to change
     * the layout.
     */
    public int getSpanCount() {
        return 1;
    }

    public abstract void loadData();

    public final void configureGrid(GridLayoutManager manager, int spanCount, int itemSize) {
        manager.setSpanCount(spanCount);
        // A fresh lookup bound to this manager lets full-row view types span all of its columns.
        manager.setSpanSizeLookup(new PlaylistSpanSizeLookup(this, manager));
        adapter.adInterval = itemSize;
    }

    public abstract void onSelectionUpdated();

    public abstract void setupPresenter();
}
