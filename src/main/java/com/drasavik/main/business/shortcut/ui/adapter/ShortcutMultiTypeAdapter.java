/*
 * Binds a mixed list of SettingItem rows to four registered layouts, choosing both the layout and
 * the binding path from each item's getItemType value. Type 0 rows host a nested four-column grid
 * backed by a WebsiteShortcutChildAdapter. Type 1 rows show a group title, and type 2 rows show
 * one history website with its saved state, favicon and a click handler. Type 3 rows are dividers
 * with nothing to bind. The nested item classes at the bottom supply the type codes, so the
 * numbers in the constructor, the switch and each getItemType must stay in step.
 */
package com.drasavik.main.business.shortcut.ui.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import app.download.model.LinkInfo;

import app.player.ShortcutClickListener;

import app.util2.FavIconLoader;

import listadapter.BaseItemAdapter;

import common.Logger2;

import items.SettingItem;

import listener.ShortcutListener;

import clicklistener.HistoryItemClickListener;

import java.util.ArrayList;

import pdownloader.social.media.saver.video.downloader.R;

public final class ShortcutMultiTypeAdapter extends BaseItemAdapter {
    public static final Logger2 logger = Logger2.forClass(ShortcutMultiTypeAdapter.class);

    public ShortcutListener shortcutListener;


    public ShortcutMultiTypeAdapter() {
        super();

        // Each view type code is paired with a layout here: ShortcutGroupItem reports 0,
        // GroupTitleItem 1, HistoryWebsiteItem 2 and DividerItem 3.
        registerItemLayout(0, R.layout.item_list_recycler_view);
        registerItemLayout(1, R.layout.item_list_group_title);
        registerItemLayout(2, R.layout.item_list_history_website);

        registerItemLayout(3, R.layout.item_list_dividing_line_white);
    }


    @Override
    public void convert(BaseViewHolder viewHolder, Object object) {
        // The cast assumes every row in the data list implements SettingItem; any other object
        // makes convert throw ClassCastException.
        SettingItem item = (SettingItem) object;

        switch (item.getItemType()) {

            case 1: {
                // The instanceof check guards the cast, so an item that reports type 1 but is not
                // a GroupTitleItem is left unbound instead of failing.
                if (item instanceof GroupTitleItem) {
                    GroupTitleItem groupTitleItem = (GroupTitleItem) item;

                    String title = groupTitleItem.title;

                    // A null or empty title is written as an empty string, so a recycled row never
                    // keeps the previous row's title.
                    viewHolder.setText(R.id.group_title_tv, TextUtils.isEmpty(title) ? "" : title);
                }


                break;
            }
            case 0: {
                if (item instanceof ShortcutGroupItem) {
                    ShortcutGroupItem shortcutGroupItem = (ShortcutGroupItem) item;

                    RecyclerView recyclerView = viewHolder.getView(R.id.recycler_view);

                    // A new child adapter is built on every bind and is given the group's
                    // shortcuts list as its data.
                    WebsiteShortcutChildAdapter websiteShortcutListAdapter = new WebsiteShortcutChildAdapter(R.
                            layout.item_grid_website_shortcut_child, shortcutGroupItem.shortcuts);

                    // With four columns, ten shortcuts fill three rows of 4, 4 and 2.
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
                    recyclerView.setAdapter(websiteShortcutListAdapter);
                    // Layout requests and scrolling of the nested grid are suppressed and its size
                    // is declared fixed, so the grid stays as placed inside the outer row.
                    recyclerView.suppressLayout(true);
                    recyclerView.setHasFixedSize(true);
                    // The click listener is built from this outer adapter, not from the child
                    // adapter it is attached to.
                    websiteShortcutListAdapter.clickListener = new ShortcutClickListener(this);

                }

                break;
            }
            case 2: {
                if (item instanceof HistoryWebsiteItem) {
                    HistoryWebsiteItem historyWebsiteItem = (HistoryWebsiteItem) item;

                    LinkInfo website = historyWebsiteItem.website;


                    // With no website attached, none of the row's views are touched.
                    if (website != null) {
                        String title = website.name;
                        String url = website.url;
                        boolean saved = website.selected;

                        logger.info("history website:" + url+"is saved? "+saved);
                        // Saved entries show the round tick icon and unsaved ones the round add
                        // icon.
                        viewHolder.setImageResource(R.id.status_iv, saved? R.drawable.ic_vector_round_tick: R.drawable.ic_vector_round_add );

                        viewHolder.setText(R.id.title_tv, title);


                        viewHolder.setText(R.id.url_tv, url);

                        RoundedImageView favIconIv = viewHolder.getView(R.id.fav_icon_iv);

                        FavIconLoader.loadFavIcon(favIconIv.getContext(), favIconIv, url);


                        // The row is re-enabled and given a new listener on each bind because
                        // holders are recycled across positions; the listener captures this
                        // adapter, the holder and the website.
                        viewHolder.getView(R.id.item_view).setEnabled(true);
                        viewHolder.getView(R.id.item_view).setOnClickListener(new HistoryItemClickListener(this,viewHolder,website));


                    }

                }
                break;
            }

            default:
                break;
        }
    }


    /**
     * Carries no data; convert reaches its default branch for type 3 and binds nothing.
     */
    public static final class DividerItem implements SettingItem {


        @Override
        public int getItemType() {
            return 3;
        }
    }

    /**
     * The int constructor leaves shortcuts null until a caller assigns the list the nested grid
     * will show.
     */
    public static final class ShortcutGroupItem implements SettingItem {
        public ArrayList<LinkInfo> shortcuts;

        // Not meant to be called.
        public ShortcutGroupItem() {
            throw null;
        }

        public ShortcutGroupItem(int unused) {
        }


        @Override
        public int getItemType() {
            return 0;
        }
    }

    /**
     * When website is null, convert leaves the history row unbound.
     */
    public static final class HistoryWebsiteItem implements SettingItem {
        public LinkInfo website;



        @Override
        public int getItemType() {
            return 2;
        }
    }

    /**
     * A null or empty title is shown as an empty string.
     */
    public static final class GroupTitleItem implements SettingItem {


        public String title;


        @Override
        public int getItemType() {
            return 1;
        }


    }




}
