/*
 * Shows the user's bookmarks in a reorderable list, with an edit mode and an optional native ad.
 * onCreate sets up the title bars, adapter, drag helper and bottom bar, then asks the presenter to
 * load. showBookmarks, the view callback, replaces the adapter's items and decides once whether to
 * create the ad. setEditMode flips the drag flag, the adapter's select mode and the visibility of
 * the bars and ad container, and saves the new order through the presenter if it changed.
 * openEditFragment adds a tagged edit fragment, which onBackPressed dismisses before normal back
 * handling.
 */
package com.drasavik.main.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import adload.AdLoadListener;

import app.ads3.AdsManager;

import app.ads4.AdType;

import premium.PremiumManager;

import bookmark.BookmarkPresenter;
import bookmark.BookmarkView;

import app.browser.BookmarkEditFragment;

import analytics.MultiAction;

import app.ui.listeners.BookmarkActionClickListener;

import com.applovin.impl.sdk.nativeAd.l_2;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;
import com.drasavik.main.ui.presenter.BookmarksPresenter;

import app.download4.BookmarkAdapter2;

import drag.BookmarkDragCallback;

import app.ads.headerbidding.LogMessageSupplier;

import app.listeners.BookmarksActivityHolder;
import app.listeners.BookmarksListener;

import common.Logger2;

import app.model.ShortcutItem;

import modify.ModifyClickListener;

import mvp.PresenterBinding;

import app.player.ui.RetryOrExitClickListener;

import app.player.ui2.ActionClickListener2;

import settings.AdSettings;

import app.ui.TitleBarController;

import java.util.ArrayList;
import java.util.List;

import pdownloader.social.media.saver.video.downloader.R;

@PresenterBinding(BookmarksPresenter.class)
public class BookmarksActivity extends VDBaseActivity<BookmarkPresenter> implements BookmarkView {

    public static final Logger2 LOG = Logger2.create(BookmarksActivity.class);

    public TitleBar titleBar;

    /**
     * Stays null until a non-empty list arrives and an ad is allowed; once set, showBookmarks
     * never creates another one and only toggles the container.
     */
    public AdsManager.NativeAdPresenter nativeAd;
    public ViewGroup adContainer;
    public BookmarkAdapter2 adapter;
    /**
     * Its dragEnabled flag is switched by setEditMode, so rows can be dragged only in edit mode.
     */
    public BookmarkDragCallback dragCallback;


    @Override
    public final void onDestroy() {
        // Detaches the listeners set in onCreate from the adapter; the null check covers an
        // onCreate that never reached adapter creation.
        if (this.adapter != null) {
            this.adapter.dragStartListener = null;
            this.adapter.listener = null;
        }
        super.onDestroy();
    }

    /***********************************
     *
     *          Edit Mode View
     *
     **********************************/

    public LinearLayout bottomBar;
    public ImageView editButton;

    public boolean editMode;
    public TitleBarController editModeController;

    /**
     * Repeating the current mode does nothing. The empty-list check runs in both directions, so
     * with no items a toast is shown and the mode stays as it is, even when leaving edit mode.
     */
    public final void setEditMode(boolean b) {
        if(b == editMode) return;
        if (this.adapter != null && new ArrayList<>(adapter.items).isEmpty()) {
            Toast.makeText(this, getString(R.string.no_content), Toast.LENGTH_SHORT).show();
            return;
        }

        this.editMode = b;
        if (b) {
            dragCallback.dragEnabled = true;
            adapter.selectMode = true;
            adapter.notifyDataSetChanged();
            // The counter gets both the total item count and the selected count, e.g. "2 of 5".
            editModeController.show();
            titleBar.setVisibility(View.GONE);
            bottomBar.setVisibility(View.VISIBLE);
            if(editMode)
                editModeController.updateSelectedCount(adapter.getDataItemCount(), this, adapter.getSelectedCount());
            // The ad is hidden while editing; showBookmarks also checks editMode before showing it
            // again.
            adContainer.setVisibility(View.GONE);
        } else {
            dragCallback.dragEnabled = false;
            adapter.selectMode = false;
            // The order is saved only when a drag changed it, and the flag is reset first so the
            // next exit does not save again; saveAll gets a copy of the items.
            if (adapter.itemOrderChanged) {
                adapter.itemOrderChanged = false;
                presenterHolder.getPresenter().saveAll(new ArrayList<>(adapter.items));
            }
            adapter.clearSelection();
            adapter.notifyDataSetChanged();
            // Hides the edit title bar through its root view directly.
            editModeController.views.root.setVisibility(View.GONE);
            adapter.clearSelection();
            titleBar.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.GONE);
            adContainer.setVisibility(View.VISIBLE);
        }
    }

    /***********************************
     *
     *          Event Listeners
     *
     **********************************/

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarks);

        titleBar = findViewById(R.id.title_bar);
        ((TextView)titleBar.findViewById(R.id.mode_view).findViewById(R.id.th_tv_title)).setTypeface(AdSettings.titleFont.typeface);
                titleBar.setTitleBackgroundColor(getColor(R.color.transparent));
        TitleBar.Configure customizeView = titleBar.getConfigure();
        customizeView.prepare();
        customizeView.setBackButton(R.drawable.th_ic_vector_arrow_back, new RetryOrExitClickListener(this, 1));
        titleBar.titleTextColor = getColor(R.color.text_common_color_first);
        titleBar.titleElevation = 0.0F;
        titleBar.iconColor = getColor(R.color.text_common_color_first);
        customizeView.setTitleText(getString(R.string.bookmarks));
        {

            TitleBar.MenuItem addButton = new TitleBar.MenuItem();
            addButton.icon = new TitleBar.Icon(R.drawable.ic_vector_title_button_modify);
            addButton.clickListener = new ModifyClickListener(this);
            // The modify button is added to rightButtons before apply(), which finishes the
            // configuration.
            titleBar.rightButtons.add(addButton);
        }
        customizeView.apply();

        View editModeTitleBar = findViewById(R.id.edit_mode_title_bar);
        editModeController = new TitleBarController(this, editModeTitleBar);
        // Selection actions from the edit-mode title bar go to this listener.
        editModeController.listener = new BookmarksListener(this);


        adapter = new BookmarkAdapter2(this);
        ThinkRecyclerView recyclerView = findViewById(R.id.rv_bookmarks);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        View emptyView = findViewById(R.id.tv_empty_view);
        // Any earlier empty-view observer is dropped and the empty view is attached, then
        // updateEmptyView sets its state for the still-empty adapter.
        recyclerView.emptyViewObserver = null;
        recyclerView.emptyView = emptyView;
        recyclerView.updateEmptyView();
        adapter.listener = new BookmarksActivityHolder(this);
        adapter.changeListener = new MultiAction(this, 4);
        // The drag callback works on the adapter, the helper attaches it to the list, and the
        // adapter gets a drag-start listener built from the same helper so rows can start drags
        // themselves.
        dragCallback = new BookmarkDragCallback(adapter);
        ItemTouchHelper helper = new ItemTouchHelper(dragCallback);
        helper.attachToRecyclerView(recyclerView);
        adapter.dragStartListener = new l_2(helper, 3);




        /***********************************
         *
         *          Edit Mode Views and listeners
         *
         **********************************/

        bottomBar = findViewById(R.id.ll_bottom_bar);
        editButton = findViewById(R.id.img_edit);
        ImageView deleteButton = findViewById(R.id.img_delete);

        editButton.setOnClickListener(new ActionClickListener2(this, 1));
        deleteButton.setOnClickListener(new BookmarkActionClickListener(this, 3));


        /***********************************
         *
         *          Ads Views and listeners
         *
         **********************************/

        adContainer = findViewById(R.id.ll_ads);



        // Loading is skipped when the activity is already finishing.
        if (!isFinishing()) presenterHolder.getPresenter().load();
    }

    @Override
    public final void onBackPressed() {
        // Back first closes an open edit fragment, found by the tag used in openEditFragment; the
        // fragment is not on the back stack, so this lookup replaces stack popping.
        final Fragment fragment = getSupportFragmentManager()
                .findFragmentByTag("BookmarkEditFragment");
        if (fragment instanceof BookmarkEditFragment && fragment.isAdded()){
            ((BookmarkEditFragment) fragment).dismiss();
        } else super.onBackPressed();
    }

    /***********************************
     *
     *          BookmarkView listeners and methods
     *
     **********************************/


    @Override
    public final void showBookmarks(List<ShortcutItem> bookmarks) {
        // True when the adapter exists and the incoming list is empty; in that case the ad
        // container is hidden.
        boolean bookmarksWasEmpty = adapter != null && (new ArrayList<>(bookmarks)).isEmpty();
        if (bookmarksWasEmpty) {
            adContainer.setVisibility(View.GONE);
        } else {
            // Creates the ad at most once: the container must exist, no presenter yet, the user
            // not premium, and the "N_BookmarkList" native placement allowed; a full-width
            // placeholder is shown until the presenter fills it.
            if (adContainer != null && nativeAd == null) {
                if (!PremiumManager.getInstance().isPremium()) {
                    boolean shouldLoadAd = AdsManager.getInstance().canShowAd(AdType.Native, "N_BookmarkList");
                    if (shouldLoadAd) {
                        View adPlaceholder = View.inflate(this, R.layout.view_ads_native_3_placeholder, null);
                        adContainer.addView(adPlaceholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        adContainer.setVisibility(View.VISIBLE);
                        nativeAd = AdsManager.getInstance().createNativePresenter(new AdLoadListener(this));
                    }else{
                        adContainer.setVisibility(View.GONE);
                    }
                }else {
                    adContainer.setVisibility(View.GONE);
                }
            } else if (nativeAd != null && !editMode) {
                adContainer.setVisibility(View.VISIBLE);
            }
        }
        if (!isFinishing()) {
            // The adapter's own list is cleared and refilled in place, then fully redrawn.
            ArrayList<ShortcutItem> items = adapter.items;
            items.clear();
            items.addAll(bookmarks);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void openEditFragment(ShortcutItem bookmark) {
        // No fragment transaction is started once the activity is finishing.
        if (isFinishing()) {
            return;
        }

        final Fragment fragment = new BookmarkEditFragment();

        // The fragment reads the title, url and id from these argument keys.
        Bundle bundle = new Bundle();
        bundle.putString("name", bookmark.title);
        bundle.putString("url", bookmark.url);
        bundle.putLong("bookmark_id", bookmark.id);
        fragment.setArguments(bundle);

        // The result listener for key "edit" is tied to this activity's lifecycle; registering
        // again replaces the previous listener for that key.
        getSupportFragmentManager().setFragmentResultListener("edit", this, new LogMessageSupplier(this, 2));

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.edit_container, fragment, "BookmarkEditFragment");
        transaction.commit();
    }

    @Override
    public final void refreshList() {
        if (adapter != null) {
            // Only redraws the current items; it does not reload them.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void loadBookmarks() {
        if (isFinishing()) {
            return;
        }

        // Unlike onCreate's load, this is a view callback for reloading after changes.
        presenterHolder.getPresenter().load();
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final int getTitleBarMode() {
        return 15;
    }
}
