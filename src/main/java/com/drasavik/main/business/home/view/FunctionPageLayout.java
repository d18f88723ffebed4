/*
 * Builds a paged grid of function entries with a row of navigation dots under it, by inflating a
 * layout that holds a ViewPager2 and a NavigationDotView and exposing both. Each page is a
 * single-row GridLayout filled from the list stored under that page's index in
 * FunctionPageAdapter.items. Each entry gets a title, an icon loaded through Glide and a click
 * listener, and empty padding views then fill the row up to columnCount. pageChangeListener keeps
 * the dots in step with the selected page, but only once it is registered on viewPager.
 */
package com.drasavik.main.business.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.callbacks.FunctionCallback;
import app.home.FunctionItem;
import app.home.listeners.FunctionPageClickListener;
import app.home.viewholder.HomeFunctionViewHolder;

import com.bumptech.glide.Glide;
import com.drasavik.main.ui.view.NavigationDotView;

import java.util.HashMap;
import java.util.List;

import pdownloader.social.media.saver.video.downloader.R;

public class FunctionPageLayout  extends ConstraintLayout {

    public final ViewPager2 viewPager;

    /**
     * Not created here, so it stays null until assigned from outside; the pager's adapter is not
     * set in this class either.
     */
    public FunctionPageAdapter pageAdapter;

    public final NavigationDotView dotView;

    /**
     * Inflating with this as the root attaches the layout's children directly to this view, so the
     * lookups below search those children.
     */
    public FunctionPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(context).inflate(R.layout.view_home_function, this);
        viewPager = view.findViewById(R.id.view_pager);
        dotView = view.findViewById(R.id.navigation_dot_view);
    }

    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // Page positions start at 0 and are passed unchanged as the dot index, so the dot view
            // needs one dot per page.
            dotView.selectDot(position);
        }
    };

    /**
     * Turns each page index into one grid page; columnCount and callback must be set from outside
     * before pages bind.
     */
    public static final class FunctionPageAdapter extends RecyclerView.Adapter {

        public final Context context;

        /**
         * Keys are meant to run from 0 to size-1, because the count comes from the map size but
         * binding looks up by position. With keys {0, 2}, the count is 2, position 1 binds blank,
         * and key 2 is never shown.
         */
        public HashMap<Integer, List<FunctionItem>> items = new HashMap<>();

        /**
         * Column count for every page and the width that short pages are padded to; it is 0 until
         * assigned.
         */
        public int columnCount;

        public FunctionCallback callback;

        public FunctionPageAdapter(Context context) {
            super();

            this.context = context;
        }

        @Override
        public int getItemCount()  {
            return items != null ? items.size() : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(
                ViewGroup parent, int viewType
        )  {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.item_function_layout, parent, false);

            return new FunctionPageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(
                RecyclerView.ViewHolder holder, int position
        ) {
            FunctionPageViewHolder pageHolder = (FunctionPageViewHolder) holder;
            // Holders are recycled, so the previous page's cells are cleared first or they would
            // pile up across binds.
            pageHolder.container.removeAllViews();

            List<FunctionItem> functionItems = items.get(position);

            // A position with no list in the map stays as an empty grid.
            if (functionItems != null) {
                GridLayout container = pageHolder.container;
                container.setColumnCount(columnCount);

                for(FunctionItem item: functionItems) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    // Inflated without a parent, so the layout params set below are the ones the
                    // grid uses.
                    View view = inflater.inflate(R.layout.item_home_function, null, false);

                    HomeFunctionViewHolder functionHolder = new HomeFunctionViewHolder(view);

                    functionHolder.title.setText(item.title);
                    Glide.with(functionHolder.icon.getContext())
                            .load(item.icon)
                            .into(functionHolder.icon);

                    String displayRedDot = null;
                    if (TextUtils.isEmpty(displayRedDot)) {
                        functionHolder.redDotText.setVisibility(View.GONE);
                    } else {
                        functionHolder.redDotText.setText(displayRedDot);
                        functionHolder.redDotText.setVisibility(View.VISIBLE);
                    }

                    functionHolder.itemView.setOnClickListener(new FunctionPageClickListener(this, item));

                    GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                    // Width 0 with column weight 1 makes the columns split the grid width equally
                    // instead of sizing to their content.
                    params.width = 0;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    // indexOf returns the first match, so two equal items on one page both land in
                    // the first one's column.
                    params.columnSpec = GridLayout.spec(functionItems.indexOf(item), 1f);
                    // Every cell goes in row 0, so a page is one row of entries.
                    params.rowSpec = GridLayout.spec(0, 1f);
                    functionHolder.itemView.setLayoutParams(params);

                    container.addView(functionHolder.itemView);
                }

                // if count item < columnCount add empty view
                int count = functionItems.size();
                // Padding keeps cell widths steady: with columnCount 4 and 3 items, one empty view
                // fills column 3, so each item keeps a quarter of the width instead of a third.
                if (count < columnCount) {
                    int empty = columnCount - count;
                    for(int i=0; i < empty; i++) {
                        View view = new View(context);
                        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                        params.width = 0;
                        // Zero height lets the padding cells hold a column without adding height
                        // to the row.
                        params.height = 0;
                        params.columnSpec = GridLayout.spec(count + i, 1f);
                        view.setLayoutParams(params);

                        container.addView(view);
                    }
                }
            }
        }

        public static final class FunctionPageViewHolder extends RecyclerView.ViewHolder {

            public final GridLayout container;

            public FunctionPageViewHolder(View itemView) {
                super(itemView);

                container = itemView.findViewById(R.id.container_layout);
            }
        }
    }
}
