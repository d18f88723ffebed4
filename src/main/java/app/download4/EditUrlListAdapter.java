/*
 * Feeds a RecyclerView on the URL editing screen whose data rows are, in order, an optional row
 * for the current page URL, an optional row for a URL taken from the clipboard, a history header
 * with a clear button when the history cursor has records, and then one row per history record.
 * getDataItemCount, getDataItemViewType, getDataItemId and toRecordPosition each rebuild that
 * order from the same three conditions, so a change to one must be made in all of them. Row taps
 * reach the EditUrlListener as URL strings, while deleting goes through the activity's presenter
 * and clearing through a confirmation dialog.
 */
package app.download4;

import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.drasavik.main.ui.activity.WebBrowserEditUrlActivity;
import com.drasavik.main.ui.activity.WebBrowserEditUrlActivity.ClearEditUrlHistoryDialog;

import app.ads.recycler.NativeAdRecyclerAdapter;
import app.ads5.NativeAdLayoutPair;
import logging.LogUtil;
import core.ErrorReporter;
import common.Logger2;
import app.dialog.BottomTipsDialog;
import history.HistoryCursorHolder;
import app.model.KeyValueEntry;
import app.model.NameHolder;
import com.drasavik.main.ui.presenter.WebBrowserEditUrlPresenter;
import app.tracking.EventTracker;
import app.util.AndroidUtil;
import app.util.DensityUtils;
import app.util.StringUtils;
import dialogs.ActionClickListener;
import dialogs.DismissClickListener;
import dialogs.UpdateClickListener;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * Supplies data rows through the getDataItem and bindDataViewHolder hooks and ad rows through
 * createAdViewHolder, and answers the list's emptiness check through isEmpty.
 */
public final class EditUrlListAdapter extends NativeAdRecyclerAdapter implements ThinkRecyclerView.EmptyAware {
    public static final Logger2 LOG = Logger2.getLogger(EditUrlListAdapter.class);

    /**
     * Cursor over history records; null counts as zero records wherever the list is sized, and
     * each reader moves it to a record position before reading columns.
     */
    @Nullable
    public HistoryCursorHolder historyCursor;

    @NonNull
    public final WebBrowserEditUrlActivity activity;
    /**
     * When non-null, adds the current URL row at position 0; its value is shown as the URL and its
     * key as the title.
     */
    @Nullable
    public KeyValueEntry currentUrlItem;
    /**
     * Non-empty text adds the clipboard row; null and empty both mean no row.
     */
    @Nullable
    public String clipboardUrl;
    @Nullable
    public final EditUrlListener editUrlListener;
    public boolean loading;

    public EditUrlListAdapter(@NonNull WebBrowserEditUrlActivity activity,
                              @Nullable EditUrlListener listener,
                              @Nullable KeyValueEntry currentUrlItem) {
        // The second argument is 1 when a current URL row exists and 0 otherwise; it is passed
        // once here, so it does not follow later changes to currentUrlItem.
        super("N_EditUrlListInside", currentUrlItem == null ? 0 : 1, 8);

        this.activity = activity;

        this.editUrlListener = listener;

        this.currentUrlItem = currentUrlItem;

        // getDataItemId supplies cursor row ids for history records and ITEM_ID_HEADER for every
        // other row.
        setHasStableIds(true);
    }

    @Override
    public int getDataItemCount() {
        int historyRecordCount = this.historyCursor == null ? 0 : this.historyCursor.getCount();
        int adjustItemCount = 0;
        if (hasClipboardUrl()) {
            adjustItemCount++;
        }

        if (this.hasCurrentUrl()) {
            adjustItemCount++;
        }

        // The header row is counted only together with at least one record. Example: current URL,
        // clipboard text and 5 records give 1 + 1 + 5 + 1 = 8 rows; no current URL, no clipboard
        // text and no records give 0.
        if (historyRecordCount > 0) {
            adjustItemCount += historyRecordCount;
            adjustItemCount++;
        }

        return adjustItemCount;
    }

    @Override
    public long getDataItemId(int position) {
        // Rows before the history records share ITEM_ID_HEADER; with both prefix rows present
        // these are positions 0 and 1, and the header then sits at 2.
        if (hasCurrentUrl() && hasClipboardUrl() && (position == 0 || position == 1)) {
            return ITEM_ID_HEADER;
        }
        if ((hasCurrentUrl() || hasClipboardUrl()) && (position == 0)) {
            return ITEM_ID_HEADER;
        }

        int historyRecordCount = this.historyCursor == null ? 0 : this.historyCursor.getCount();
        if (historyRecordCount <= 0) {
            int dataPosition = toRecordPosition(position);
            this.historyCursor.moveToPosition(dataPosition);
            return this.historyCursor.getId();
        }

        if (hasCurrentUrl() && hasClipboardUrl() && (position == 2)) {
            return ITEM_ID_HEADER;
        }
        if ((hasCurrentUrl() || hasClipboardUrl()) && (position == 1)) {
            return ITEM_ID_HEADER;
        }
        if (position == 0) {
            return ITEM_ID_HEADER;
        }

        // Example: with both prefix rows and records present, position 3 maps to record 0, whose
        // cursor id becomes the item id.
        int dataPosition = toRecordPosition(position);
        this.historyCursor.moveToPosition(dataPosition);
        return this.historyCursor.getId();
    }

    /**
     * Mirrors the row order counted in getDataItemCount, and must stay in step with
     * toRecordPosition. Any position past the prefix rows is a history record.
     */
    @Override
    public int getDataItemViewType(int position) {
        boolean hasHeader = false;
        if (hasCurrentUrl()) {
            hasHeader = true;
        }

        boolean hasClipboardHeader = false;
        if (hasClipboardUrl()) {
            hasClipboardHeader = true;
        }

        // hasHeader reflects the current URL row and hasClipboardHeader the clipboard row; the
        // four branches cover the four combinations. Example with only clipboard text: position 0
        // is the clipboard row, 1 the history header, and 2 onward history records.
        if (hasHeader && !hasClipboardHeader) {
            if (position == 0) {
                return ITEM_VIEW_TYPE_INPUT;
            }

            if (position == 1) {
                return ITEM_VIEW_TYPE_HISTORY_HEADER;
            }
        } else if (!hasHeader && hasClipboardHeader) {
            if (position == 0) {
                return ITEM_VIEW_TYPE_CLIPBOARD_URL;
            }

            if (position == 1) {
                return ITEM_VIEW_TYPE_HISTORY_HEADER;
            }
        } else if (!hasHeader) {
            if (position == 0) {
                return ITEM_VIEW_TYPE_HISTORY_HEADER;
            }
        } else {
            if (position == 0) {
                return ITEM_VIEW_TYPE_INPUT;
            }

            if (position == 1) {
                return ITEM_VIEW_TYPE_CLIPBOARD_URL;
            }

            if (position == 2) {
                return ITEM_VIEW_TYPE_HISTORY_HEADER;
            }
        }

        return ITEM_VIEW_TYPE_HISTORY_RECORD;
    }

    @Override
    public boolean isEmpty() {
        // While loading is set the list never reports empty, whatever the cursor holds.
        if (this.loading) {
            return false;
        }

        int historyRecordCount = this.historyCursor == null ? 0 : this.historyCursor.getCount();
        boolean isHistoryRecordEmpty = historyRecordCount <= 0;
        // The current URL row does not count: with no records and no clipboard text the list
        // reports empty even when currentUrlItem is set.
        return isHistoryRecordEmpty && !hasClipboardUrl();
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder vh, int dataPosition) {
        LogUtil.logWithValue("dataPosition = ", dataPosition, LOG);
        if (vh instanceof InputViewHolder) {
            InputViewHolder itemVh = (InputViewHolder) vh;
            RecyclerView.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) itemVh.itemView.getLayoutParams();
            // The input row exists only while a current URL item exists, but a holder can be bound
            // after currentUrlItem is cleared; the else branch then shrinks it to zero size and
            // hides it.
            if (hasCurrentUrl()) {
                layoutParams.height = DensityUtils.dpToPx(72.0F);
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemVh.itemView.setLayoutParams(layoutParams);
                itemVh.itemView.setVisibility(View.VISIBLE);

                itemVh.urlView.setText(this.currentUrlItem.value);
                itemVh.titleView.setText(this.currentUrlItem.key);

                NameHolder nameHolder = new NameHolder();
                // Glide loads the favicon from a NameHolder carrying the value
                // StringUtils.getHost2 extracts from the URL, showing the default web icon while
                // loading.
                nameHolder.name = StringUtils.getHost2(this.currentUrlItem.value);
                Glide.with(this.activity.getApplicationContext())
                        .load(nameHolder)
                        .placeholder(R.drawable.ic_vector_default_web_icon)
                        .priority(Priority.NORMAL)
                        .into(itemVh.favIcon);
            } else {
                layoutParams.height = 0;
                layoutParams.width = 0;
                itemVh.itemView.setLayoutParams(layoutParams);
                itemVh.itemView.setVisibility(View.GONE);
            }
        } else if (vh instanceof RecentUrlViewHolder) {
            RecentUrlViewHolder itemVh = (RecentUrlViewHolder) vh;
            RecyclerView.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) itemVh.itemView.getLayoutParams();
            // Same collapse rule as the input row, keyed on the clipboard text instead.
            if (hasClipboardUrl()) {
                layoutParams.height = DensityUtils.dpToPx(72.0F);
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;

                itemVh.itemView.setLayoutParams(layoutParams);
                itemVh.itemView.setVisibility(View.VISIBLE);

                itemVh.urlView.setText(this.clipboardUrl);
                itemVh.titleView.setText(R.string.title_url_from_clipboard);
                itemVh.favIcon.setImageResource(R.drawable.ic_clipboard);
            } else {
                layoutParams.height = 0;
                layoutParams.width = 0;

                itemVh.itemView.setLayoutParams(layoutParams);
                itemVh.itemView.setVisibility(View.GONE);
            }
        } else if (vh instanceof ClearHistoryViewHolder) {
            // Do nothing
        } else if (vh instanceof HistoryRecordViewHolder) {
            HistoryRecordViewHolder itemVh = (HistoryRecordViewHolder) vh;

            // Only record positions reach this holder type, so the record position is not
            // negative; the cursor must be moved before any column read because the id and click
            // lookups move it too.
            int historyRecordPosition = toRecordPosition(dataPosition);
            this.historyCursor.moveToPosition(historyRecordPosition);

            itemVh.urlView.setText(this.historyCursor.cursor.getString(this.historyCursor.urlColumnIndex));
            itemVh.titleView.setText(this.historyCursor.cursor.getString(this.historyCursor.titleColumnIndex));
            RequestManager manager = Glide.with(this.activity.getApplicationContext());
            NameHolder nameHolder = new NameHolder();
            Cursor cursor = this.historyCursor.cursor;
            cursor.getInt(this.historyCursor.idColumnIndex);
            nameHolder.name = cursor.getString(this.historyCursor.iconColumnIndex);
            manager.load(nameHolder)
                .placeholder(R.drawable.ic_vector_default_web_icon)
                .priority(Priority.NORMAL)
                .into(itemVh.favIcon);
        } else {
            // Fires when a holder type is added to createDataViewHolder without a matching branch
            // here.
            throw new IllegalArgumentException("Unknown view holder: " + vh);
        }
    }

    @Override
    public NativeAdViewHolder createAdViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native_ad_container_in_list, parent, false);
        AdViewHolder holder = new AdViewHolder(view);
        // Sets 16 dp left and right margins and none top and bottom on the ad container.
        int paddingH = DensityUtils.dpToPx(16.0F);
        int paddingV = DensityUtils.dpToPx(0.0F);
        AndroidUtil.setViewMargins(holder.adContainer, paddingH, paddingV, paddingH, paddingV);
        return holder;
    }

    @Override
    public DataViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_VIEW_TYPE_INPUT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_browser_input_with_options, parent, false);
            return new InputViewHolder(view);
        }
        if (viewType == ITEM_VIEW_TYPE_CLIPBOARD_URL) {
            // The clipboard row reuses the history-record layout; its holder hides the delete
            // button.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_browser_history, parent, false);
            return new RecentUrlViewHolder(view);
        }
        if (viewType == ITEM_VIEW_TYPE_HISTORY_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_browser_history_header, parent, false);
            return new ClearHistoryViewHolder(view);
        }
        if (viewType == ITEM_VIEW_TYPE_HISTORY_RECORD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_browser_history, parent, false);
            return new HistoryRecordViewHolder(view);
        }
        throw new IllegalArgumentException("Unknown view type: " + viewType);
    }

    /**
     * Turns a data position into a history cursor position by subtracting one for each prefix row
     * present. Example: with current URL, clipboard text and records, position 3 gives 0 and
     * position 7 gives 4; prefix positions give negative values, which must not be passed to the
     * cursor.
     */
    public int toRecordPosition(int position) {
        int historyRecordCount = this.historyCursor == null ? 0 : this.historyCursor.getCount();

        int offset = position;
        if (hasClipboardUrl()) {
            offset--;
        }
        if (this.hasCurrentUrl()) {
            offset--;
        }

        // The header is subtracted only when records exist, matching getDataItemCount.
        if (historyRecordCount > 0) {
            offset--;
        }

        return offset;
    }

    /**
     * View type codes returned by getDataItemViewType and dispatched on in createDataViewHolder.
     */
    public static final int ITEM_VIEW_TYPE_INPUT = 1;
    public static final int ITEM_VIEW_TYPE_CLIPBOARD_URL = 2;
    public static final int ITEM_VIEW_TYPE_HISTORY_RECORD = 3;
    public static final int ITEM_VIEW_TYPE_HISTORY_HEADER = 4;

    public static final int ITEM_ID_HEADER = -1;

    public boolean hasCurrentUrl() {
        return this.currentUrlItem != null;
    }

    public boolean hasClipboardUrl() {
        return !TextUtils.isEmpty(this.clipboardUrl);
    }

    @SuppressWarnings("unused")
    public void setClipboardUrl(String url) {
        // Example: old null and new empty skips everything; old "a" and new "a" skips the refresh;
        // old "a" and new null stores null and refreshes, removing the clipboard row.
        if (!TextUtils.isEmpty(this.clipboardUrl) || !TextUtils.isEmpty(url)) {
            if (this.clipboardUrl == null || !this.clipboardUrl.equals(url)) {
                this.clipboardUrl = url;
                // A full refresh is needed because adding or removing the clipboard row shifts
                // every later position.
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Header row whose clear button opens a confirmation dialog; the adapter itself deletes
     * nothing here.
     */
    public final class ClearHistoryViewHolder extends DataViewHolder implements View.OnClickListener {
        public final AppCompatImageView clearButton;

        public ClearHistoryViewHolder(View itemView) {
            super(itemView);

            this.clearButton = itemView.findViewById(R.id.clear_img);
            this.clearButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (editUrlListener == null) {
                return;
            }

            int position = getOriginalPosition();
            if (position < 0) {
                return;
            }

            if (v == this.clearButton) {
                ClearEditUrlHistoryDialog dialog = new ClearEditUrlHistoryDialog();
                // BottomTipsDialog's arguments: title, content, negative and positive button texts.
                dialog.setArguments(BottomTipsDialog.newArguments(
                        activity.getString(R.string.confirm_clear_browsing_history),
                        activity.getString(R.string.msg_clear_browsing_history),
                        activity.getString(com.ironsource.adqualitysdk.sdk.R.string.cancel),
                        activity.getString(R.string.clear)));
                dialog.showSafely(activity, "ClearHistoryConfirmDialogFragment");
            }
        }
    }

    public static final class AdViewHolder extends NativeAdViewHolder {
        @Override
        @NonNull
        public NativeAdLayoutPair createAdLayout() {
            return new NativeAdLayoutPair(R.layout.view_ads_native_6_with_padding, R.layout.view_ads_native_6_placeholder_with_padding);
        }

        public AdViewHolder(View itemView) {
            super(itemView);
        }
    }

    public final class InputViewHolder extends DataViewHolder implements View.OnClickListener {
        public final EditUrlListAdapter adapter = EditUrlListAdapter.this;
        public final ImageView favIcon;
        public final TextView titleView;
        public final TextView urlView;

        public InputViewHolder(View itemView) {
            super(itemView);

            this.favIcon = itemView.findViewById(R.id.iv_fav_icon);
            this.titleView = itemView.findViewById(R.id.tv_title);
            this.urlView = itemView.findViewById(R.id.tv_url);

            ImageView btnShare = itemView.findViewById(R.id.btn_share);
            ImageView btnCopy = itemView.findViewById(R.id.btn_copy);
            ImageView btnDismiss = itemView.findViewById(R.id.btn_update);

            // Each button gets its own listener built from this holder and a number, while a tap
            // elsewhere on the row is handled by onClick below.
            btnShare.setOnClickListener(new ActionClickListener(this, 3));
            btnCopy.setOnClickListener(new UpdateClickListener(this, 4));
            btnDismiss.setOnClickListener(new DismissClickListener(this, 2));
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (editUrlListener == null) {
                return;
            }

            // The row may still be bound after currentUrlItem is cleared, so a tap then does
            // nothing.
            if (currentUrlItem == null) {
                return;
            }
            editUrlListener.onUrlClicked(currentUrlItem.value);
        }
    }

    public final class RecentUrlViewHolder extends DataViewHolder implements View.OnClickListener {
        public final ImageView favIcon;
        public final TextView titleView;
        public final TextView urlView;

        public RecentUrlViewHolder(View itemView) {
            super(itemView);

            this.favIcon = itemView.findViewById(R.id.iv_fav_icon);
            this.titleView = itemView.findViewById(R.id.tv_title);
            this.urlView = itemView.findViewById(R.id.tv_url);

            View btnDelete = itemView.findViewById(R.id.btn_delete);
            // INVISIBLE rather than GONE keeps the delete button's space in the shared layout
            // while the button can be neither seen nor tapped.
            btnDelete.setVisibility(View.INVISIBLE);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (editUrlListener == null) {
                return;
            }

            // Reads clipboardUrl at tap time, so a value set through setClipboardUrl is used even
            // before the row rebinds.
            editUrlListener.onUrlClicked(clipboardUrl);
        }
    }

    public final class HistoryRecordViewHolder extends DataViewHolder implements View.OnClickListener {
        public final ImageView favIcon;
        public final TextView titleView;
        public final TextView urlView;

        public final View deleteButton;

        public HistoryRecordViewHolder(View itemView) {
            super(itemView);

            this.favIcon = itemView.findViewById(R.id.iv_fav_icon);
            this.titleView = itemView.findViewById(R.id.tv_title);
            this.urlView = itemView.findViewById(R.id.tv_url);

            this.deleteButton = itemView.findViewById(R.id.btn_delete);
            // Both the delete button and the whole row route to onClick, which tells them apart by
            // the view passed in.
            this.deleteButton.setOnClickListener(this);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (editUrlListener == null) {
                return;
            }

            int currentPosition = getOriginalPosition();
            if (currentPosition < 0) {
                return;
            }

            // The delete check comes before the range check, so deletion does its own validation
            // in onDeleteButtonClicked.
            if (v == this.deleteButton) {
                onDeleteButtonClicked();
                return;
            }

            // Positions at or past getDataItemCount are outside the data rows and are ignored.
            if (currentPosition >= getDataItemCount()) {
                return;
            }

            // Example: with only a current URL row and records, the header is at 1 and position 4
            // reads cursor row 2.
            int historyRecordPosition = toRecordPosition(currentPosition);
            historyCursor.moveToPosition(historyRecordPosition);
            String url = historyCursor.cursor.getString(historyCursor.urlColumnIndex);
            editUrlListener.onUrlClicked(url);
        }

        private void onDeleteButtonClicked() {
            int originalPosition = getOriginalPosition();
            // Negative values come from positions inside the prefix rows; they are reported
            // through ErrorReporter and nothing is deleted.
            int historyRecordPosition = toRecordPosition(originalPosition);
            if (historyRecordPosition < 0) {
                ErrorReporter.getInstance().report(new Exception("onDeleteButtonClicked historyRecordPosition < 0, historyRecordPosition = " + historyRecordPosition));
                return;
            }

            if (editUrlListener != null) {
                historyCursor.moveToPosition(historyRecordPosition);
                // The id is read from the cursor row first, and the presenter deletes by that id
                // rather than by position.
                long id = historyCursor.getId();
                EventTracker.getInstance()
                        .trackEvent("CLICK_DELETE_HISTORY_IN_EDIT_URL_PAGE", null);
                ((WebBrowserEditUrlPresenter) activity.presenterHolder.getPresenter()).deleteHistoryById(id);
            }
        }
    }

    /**
     * Single callback for every row tap; the URL comes from the current URL item, the clipboard
     * text or the tapped history record.
     */
    public interface EditUrlListener {
        void onUrlClicked(String url);
    }
}
