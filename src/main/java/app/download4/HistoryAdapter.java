/*
 * Lists browser history rows from a cursor wrapper, with the base class mixing in native ads.
 * Every bind, id lookup and click moves the one shared cursor to the row first, then reads that
 * row's columns. A row click returns the row's URL to the caller as the activity result and
 * finishes the screen. The delete button passes the row id to the screen presenter's
 * deleteHistory.
 */
package app.download4;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import history.HistoryCursorHolder;
import model.WebsiteIcon;
import app.ads5.NativeAdLayoutPair;
import com.drasavik.main.ui.presenter.WebBrowserHistoryPresenter;
import app.ads.recycler.NativeAdRecyclerAdapter;
import strings.StringHelper;
import app.tracking.EventTracker;
import app.util.AndroidUtil;
import app.util.DensityUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.drasavik.main.ui.activity.WebBrowserHistoryActivity;

import pdownloader.social.media.saver.video.downloader.R;

public final class HistoryAdapter extends NativeAdRecyclerAdapter implements ThinkRecyclerView.EmptyAware {
    /**
     * Only checked for null in the click handler: clicks are ignored while it is null, and none of
     * its members are called.
     */
    public final HistoryCallback listener;
    /**
     * Null means zero data rows. Its single read position is shared by every reader, so each one
     * must move it before reading.
     */
    public HistoryCursorHolder cursor;
    /**
     * While true, isEmpty reports false, so the empty view stays hidden even with no rows.
     */
    public boolean dataLoading;
    public boolean showDeleteButton = true;
    public final WebBrowserHistoryActivity activity;

    public HistoryAdapter(WebBrowserHistoryActivity activity, HistoryCallback listener) {
        super("N_HistoryListInside", 0, 8);
        this.activity = activity;
        // Stable ids come from getDataItemId, which returns the history row's cursor id.
        setHasStableIds(true);
        this.listener = listener;
    }

    @Override
    public final int getDataItemCount() {
        if (cursor == null) {
            return 0;
        }
        return cursor.getCount();
    }

    @Override
    public final long getDataItemId(int row) {
        // Moves the shared cursor, so any later reader must reposition it before reading.
        cursor.moveToPosition(row);
        long id = cursor.getId();
        return id;
    }

    @Override
    public final int getDataItemViewType(int row) {
        return 1;
    }

    @Override
    public final boolean isEmpty() {
        // Empty only when loading has finished and the total item count is 0 or less.
        return !dataLoading && getItemCount() <= 0;
    }

    @Override
    public final void bindDataViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof HistoryViewHolder) {
            HistoryViewHolder historyViewHolder = (HistoryViewHolder) viewHolder;
            // The position is used directly as the cursor row.
            cursor.moveToPosition(position);

            View btnDelete = historyViewHolder.deleteButton;
            HistoryViewHolder viewHolder1 = (HistoryViewHolder) viewHolder;
            TextView textView = viewHolder1.urlView;
            // URL and title are read from the raw cursor, using the column indexes kept by the
            // holder.
            String url = cursor.cursor.getString(cursor.urlColumnIndex);
            textView.setText(url);

            TextView tvTitle = viewHolder1.titleView;
            String name = cursor.cursor.getString(cursor.titleColumnIndex);
            tvTitle.setText(name);


            if (showDeleteButton) {
                btnDelete.setVisibility(View.VISIBLE);
            } else {
                btnDelete.setVisibility(View.GONE);
            }


            // Uses the application context, so the Glide request follows the app's lifecycle
            // rather than this activity's.
            RequestManager requestManager = Glide.with(activity.getApplicationContext());

            // The WebsiteIcon carries only this row's icon URL and serves as the Glide model.
            WebsiteIcon ws = new WebsiteIcon();
            Cursor dbCursor = cursor.cursor;
            // The id is read but not used
            dbCursor.getInt(cursor.idColumnIndex);
            ws.iconUrl = dbCursor.getString(cursor.iconUrlColumnIndex);

            requestManager
                    .load(ws)
                    .placeholder(R.drawable.ic_vector_default_web_icon)
                    .priority(Priority.LOW)
                    .into(viewHolder1.favIcon);
        }
    }

    @Override
    public final NativeAdRecyclerAdapter.NativeAdViewHolder createAdViewHolder(ViewGroup parent) {

        View itemView = androidx.mediarouter.app.m_2.a(parent, R.layout.item_native_ad_container_in_list, parent, false);
        HistoryAdViewHolder viewHolder = new HistoryAdViewHolder(itemView);

        int dp20 = DensityUtils.dpToPx(20.0F);
        int dp0 = DensityUtils.dpToPx(0.0F);
        // The ad container gets 20 dp margins on the left and right and none on the top and
        // bottom.
        AndroidUtil.setViewMargins(viewHolder.adContainer, dp20, dp0, dp20, dp0);
        return viewHolder;
    }

    @Override
    public final NativeAdRecyclerAdapter.DataViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // getDataItemViewType always returns 1, so any other view type reaching this method
        // throws.
        if (viewType == 1) {
            View itemView = androidx.mediarouter.app.m_2.a(parent, R.layout.list_item_browser_history, parent, false);
            HistoryViewHolder viewHolder = new HistoryViewHolder(itemView);
            return viewHolder;
        }

        throw new IllegalArgumentException(StringHelper.concat(viewType, "Unknown view type: "));
    }

    public static final class HistoryAdViewHolder extends NativeAdRecyclerAdapter.NativeAdViewHolder {

        public HistoryAdViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public final NativeAdLayoutPair createAdLayout() {
            // A padded native ad layout paired with its padded placeholder layout.
            return new NativeAdLayoutPair(R.layout.view_ads_native_6_with_padding, R.layout.view_ads_native_6_placeholder_with_padding);
        }
    }

    /**
     * A single click handler serves both the delete button and the whole row, telling them apart
     * by the view that was clicked.
     */
    public final class HistoryViewHolder extends NativeAdRecyclerAdapter.DataViewHolder implements View.OnClickListener {
        public final ImageView favIcon;
        public final TextView titleView;
        public final TextView urlView;
        public final View deleteButton;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            favIcon = itemView.findViewById(R.id.iv_fav_icon);
            titleView = itemView.findViewById(R.id.tv_title);
            urlView = itemView.findViewById(R.id.tv_url);
            deleteButton = itemView.findViewById(R.id.btn_delete);
            deleteButton.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            HistoryCallback callback = listener;
            if (view == deleteButton) {
                int position = getOriginalPosition();
                // A stale or negative position, or a missing callback, makes the click do nothing.
                if (position >= 0 && position < getItemCount() && callback != null) {
                    cursor.moveToPosition(position);
                    // The id is read after the cursor is moved to this row. The adapter does not
                    // refresh itself here; the presenter handles the deletion.
                    long id = cursor.getId();

                    EventTracker.getInstance().sendEvent("click_delete_one_history", null);
                    ((WebBrowserHistoryPresenter) activity.presenterHolder.getPresenter()).deleteHistory(id);
                }
            } else {
                int position = getOriginalPosition();
                if (position >= 0 && position < getItemCount() && callback != null) {
                    cursor.moveToPosition(position);
                    cursor.getId();
                    String url = cursor.cursor.getString(cursor.urlColumnIndex);

                    EventTracker.getInstance().sendEvent("open_one_history", null);
                    Intent intent = new Intent();
                    intent.putExtra("url", url);
                    Activity hostActivity = activity;
                    // -1 is Activity.RESULT_OK; the caller receives the URL under the "url" extra.
                    hostActivity.setResult(-1, intent);
                    hostActivity.finish();
                }
            }
        }
    }

    /**
     * Declares no methods; only whether an instance is present matters.
     */
    public interface HistoryCallback {
    }
}
