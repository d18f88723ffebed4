/*
 * Shows a vertical list of TaskBucket categories, each a title over a nested four-column grid of
 * shortcuts, followed by one extra spacer row. getItemCount reports one more row than the data
 * holds, and getItemViewType and getItem both treat that last position as the spacer.
 * onCreateViewHolder sizes the spacer from screenHeight minus topOffset. The view type is stored
 * on ItemViewHolder so that convert can skip spacer rows. itemLayoutRes, screenHeight, topOffset
 * and dataList are public fields that are read when rows are created.
 */
package com.drasavik.main.business.shortcut.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.impl.sdk.nativeAd.e_2;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ironsource.lk_2;

import callbacks.ShortcutClickHandler;

import listadapter.BaseAdapter;

import common.Logger2;

import app.download.model.TaskBucket;

import java.util.ArrayList;
import java.util.List;

import pdownloader.social.media.saver.video.downloader.R;

public final class WebsiteShortcutListAdapter extends BaseAdapter {
    public static final Logger2 logger = Logger2.forClass(WebsiteShortcutListAdapter.class);

    public int itemLayoutRes;
    public ArrayList dataList;
    public int topOffset;
    public int screenHeight;
    public int spanCount;
    public RecyclerView recyclerView;
    public e_2 adSlot;


    // Not meant to be called.
    public WebsiteShortcutListAdapter() {
        super(0, null);
        throw null;
    }


    public WebsiteShortcutListAdapter(int res, List list) {
        super(res, list);
    }


    @Override
    public int getItemViewType(int position) {

        // This compares against dataList, while getItemCount and getItem use items, so the spacer
        // falls on the last position only when both lists have the same size. With three buckets
        // there are four rows: positions 0 to 2 are type 1 and position 3 is type 2.
        if (position == dataList.size()) {
            return 2;
        } else {
            return 1;
        }

    }



    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;

        if (viewType == 1) {
            itemView = LayoutInflater.from(getContext())
                    .inflate(itemLayoutRes, parent, false);


            // A task built from this adapter and the new row view is posted to the view's queue,
            // so it runs after the current pass and not during inflation.
            itemView.post(new lk_2(2, this,itemView));

        } else {
            // Trailing spacer that fills the space below the list
            itemView = new View(parent.getContext());

            // The spacer fills the remaining height; for example, a screenHeight of 2000 and a
            // topOffset of 300 give a row 1700 pixels tall.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    screenHeight - topOffset));

        }

        return new ItemViewHolder(itemView, viewType);
    }


    @Override
    public void convert(BaseViewHolder viewHolder, Object object) {

        // Spacer rows receive the empty TaskBucket from getItem, and the view type check below
        // leaves them unbound.
        TaskBucket listItem = (TaskBucket) object;

        if (viewHolder instanceof ItemViewHolder&&  ((ItemViewHolder) viewHolder).viewType == 1) {


            AppCompatTextView categoryTV = viewHolder.getView(R.id.category_tv);
            categoryTV.setText(listItem.title);


            RecyclerView recyclerView = viewHolder.getView(R.id.item_rv);

            WebsiteShortcutChildAdapter websiteShortcutListAdapter = new WebsiteShortcutChildAdapter(R.
                    layout.item_grid_website_shortcut_child,listItem.tasks);
            // Unlike the multi-type adapter, this handler receives both this outer adapter and the
            // child adapter.
            websiteShortcutListAdapter.clickListener = new ShortcutClickHandler(this, websiteShortcutListAdapter);

            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            recyclerView.setAdapter(websiteShortcutListAdapter);
            recyclerView.suppressLayout(true);
            recyclerView.setHasFixedSize(true);

        }


    }


    @Override
    public Object getItem(int position) {
        // A position equal to the list size is the spacer, so a new empty TaskBucket is returned
        // each time instead of reading past the end of the list.
        if (position == this.items.size()) {
            return new TaskBucket();
        }

        return (TaskBucket) this.items.get(position);
    }

    @Override
    public int getItemCount() {
        // The extra row is the spacer, so even an empty list yields one row.
        return items.size()+1;
    }




    /**
     * Keeps the view type fixed at creation so that convert can tell content rows from the spacer.
     */
    public static class ItemViewHolder extends BaseViewHolder {

        public final int viewType;

        public ItemViewHolder(View view, int viewType) {
            super(view);
            this.viewType = viewType;
        }
    }


}
