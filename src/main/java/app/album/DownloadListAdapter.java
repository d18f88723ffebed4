/*
 * Binds a cursor of downloaded items to a RecyclerView in one of three layouts: list, grid and
 * small grid, with native ad rows handled by the NativeAdRecyclerAdapter base. Every bind, click
 * and selection call first moves the one shared DownloadCursor to a data position and then reads
 * that row, so the cursor's position is shared state that each method sets before it reads. Clicks
 * go from a holder to its OnItemActionListener, or to the selection toggle while select mode is
 * on. A selection change refreshes only the select icon, through a partial rebind keyed on
 * selectionPayload.
 */
package app.album;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.datastore.preferences.protobuf.w_2;
import androidx.mediarouter.app.m_2;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AdSettings;

import com.bumptech.glide.Glide;
import com.gcssloop.widget.RCRelativeLayout;
import com.drasavik.main.business.download.model.DownloadedTaskData;

import app.cursor.DownloadCursor;

import util.NumberPadder;

import java.io.File;
import java.lang.reflect.Array;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.ads.loader.AuthorIconLoader;

import common.Logger2;

import app.ads5.NativeAdLayoutPair;
import app.ads5.NativeAdLayouts;

import pdownloader.social.media.saver.video.downloader.R;

import app.ads.recycler.NativeAdRecyclerAdapter;

import analytics.TextBuilders;

import app.util.AndroidUtil;
import app.util.DensityUtils;
import app.download2.DownloadTaskManager;
import app.util.StringUtils;

/**
 * Items are keyed by the cursor row id. The id is the stable item id and also the key of the
 * selection set, so selection follows the row and not its position.
 */
public final class DownloadListAdapter extends AlbumListAdapterBase {
    public static final Logger2 LOG = Logger2.create(DownloadListAdapter.class);

    /**
     * Callbacks for taps on a data row. Every method gets the data position, or data read from the
     * cursor at that position, and not an adapter position.
     */
    public interface OnItemActionListener {

        void onItemClick(DownloadedTaskData downloadedTaskData);

        void onItemLongClick(int position);

        /**
         * Receives the shared cursor itself, already moved to the tapped row. It must be read
         * before any other bind or click moves it again.
         */
        void onMoreClick(DownloadCursor cursor);
    }
    public final Context context;
    public OnItemActionListener listener;
    /**
     * May be null until data is set. The count is then 0 and the item id is -1.
     */
    public DownloadCursor cursor;

    /**
     * While true, item taps toggle selection instead of reaching the listener, and binds show the
     * select icon in place of the more button.
     */
    public boolean selectMode = false;
    /**
     * A marker compared by identity (==) in bindDataViewHolderWithPayloads. Only this exact object
     * starts the select-icon-only rebind.
     */
    public final Object selectionPayload = new Object();

    /**
     * The integer argument becomes the display mode, which getDataItemViewType maps to a view
     * type.
     */
    public DownloadListAdapter(Context context, int i) {
        super(5);
        this.context = context;
        super.displayMode = i;
        // Stable ids come from getDataItemId, which returns the cursor row id.
        setHasStableIds(true);
    }

    /**
     * Holds the views of the list row layout. The fields are filled by createDataViewHolder and
     * not by this constructor.
     */
    public final class ListViewHolder extends SelectableViewHolder {
        public ImageView thumbnail;
        public RelativeLayout durationLayout;
        public TextView durationText;
        public ImageView playIcon;
        public TextView titleText;
        public ImageView moreIcon;
        public ImageView selectIcon;
        public ImageView redDotIcon;
        public RCRelativeLayout authorLayout;
        public ImageView authorIcon;
        public TextView authorName;
        public View divider;
        public TextView sizeText;
        public TextView dateText;

        public ListViewHolder(View view) {
            super(view);
        }

        /**
         * The holder's inherited listener field is used here, not the adapter's field. A listener
         * set on the adapter later does not reach holders that already exist.
         */
        @Override
        public final void onClick(View view) {
            int dataPosition = getOriginalPosition();
            // A negative data position means the holder has no data row, so the tap is only logged
            // and dropped.
            if (dataPosition < 0) {
                DownloadListAdapter.LOG.warn("onClick, dataPosition is " + dataPosition + ", ignore");
            } else if (view == this.itemView) {
                onItemClick(dataPosition);
            } else if (view == moreIcon) {
                // The more tap skips the listener when none is set. It does not check select mode,
                // but the button is hidden while select mode is on.
                if (listener != null) {
                    DownloadCursor downloadCursor = DownloadListAdapter.this.cursor;
                    downloadCursor.moveTo(dataPosition);
                    listener.onMoreClick(DownloadListAdapter.this.cursor);
                }
            } else if (view == selectIcon) {
                toggleSelection(dataPosition);
            }
        }
    }

    /**
     * Holds the views of the grid layout that createDataViewHolder builds for view types 1 and 2.
     * Its taps behave like the list holder's.
     */
    public final class GridViewHolder extends SelectableViewHolder {
        public ImageView redDotIcon;
        public TextView qualityText;
        public ImageView thumbnail;
        public TextView sizeText;
        public TextView durationText;
        public ImageView durationIcon;
        public TextView fileNameText;
        public ImageView moreButton;
        public ImageView selectIcon;

        public GridViewHolder(View view) {
            super(view);
        }

        @Override
        public final void onClick(View view) {
            int dataPosition = getOriginalPosition();
            if (dataPosition < 0) {
                DownloadListAdapter.LOG.warn("onClick, dataPosition is " + dataPosition + ", ignore");
            } else if (view == this.itemView) {
                onItemClick(dataPosition);
            } else if (view == moreButton) {
                if (listener != null) {
                    DownloadCursor downloadCursor = DownloadListAdapter.this.cursor;
                    downloadCursor.moveTo(dataPosition);
                    listener.onMoreClick(DownloadListAdapter.this.cursor);
                }
            } else if (view == selectIcon) {
                toggleSelection(dataPosition);
            }
        }
    }

    /**
     * Holds the views of the small grid layout, which has no more button. Only the row and its
     * select icon react to taps.
     */
    public final class SmallGridViewHolder extends SelectableViewHolder {

        public ImageView redDotIcon;
        public ImageView thumbnail;
        public TextView qualityText;
        public TextView durationText;
        public ImageView durationIcon;
        public ImageView selectIcon;
        public TextView sizeText;

        public SmallGridViewHolder(View view) {
            super(view);
        }

        @Override
        public final void onClick(View view) {
            int dataPosition = getOriginalPosition();
            if (dataPosition < 0) {
                DownloadListAdapter.LOG.warn("onClick, dataPosition is " + dataPosition + ", ignore");
            } else if (view == this.itemView) {
                onItemClick(dataPosition);
            } else if (view == selectIcon) {
                toggleSelection(dataPosition);
            }
        }
    }

    /**
     * Shared click and selection logic for the three data holders. The outer adapter's cursor,
     * select mode and selection set are reached through DownloadListAdapter.this.
     */
    public abstract class SelectableViewHolder extends NativeAdRecyclerAdapter.DataViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public OnItemActionListener listener;
        /**
         * Set from the constructor's view. The onClick methods compare the clicked view against it
         * to tell a row tap from a tap on a child icon.
         */
        public View itemView;

        public SelectableViewHolder(View view) {
            super(view);
            this.itemView = view;
        }

        /**
         * In select mode a row tap only toggles that row. Otherwise the listener gets the task
         * data read from the cursor at that position, and with no listener nothing happens.
         */
        public final void onItemClick(int i) {
            if (selectMode) {
                toggleSelection(i);
            } else if (listener != null) {
                DownloadCursor downloadCursor = DownloadListAdapter.this.cursor;
                downloadCursor.moveTo(i);
                listener.onItemClick(DownloadListAdapter.this.cursor.getTaskData());
            }
        }

        /**
         * The check goes by row id and not by position, so the cursor is moved first. selectItem
         * can refuse, and then no refresh is posted. Deselecting always refreshes.
         */
        public final void toggleSelection(int i) {
            Object payload = selectionPayload;
            DownloadCursor downloadCursor = DownloadListAdapter.this.cursor;
            downloadCursor.moveTo(i);
            if (!isSelected(DownloadListAdapter.this.cursor.getId())) {
                if (selectItem(i)) {
                    // The holder's own adapter position is used here, because notifications take
                    // adapter positions while selection works on data positions.
                    notifyItemChanged(getBindingAdapterPosition(), payload);
                }
            } else {
                deselectItem(i);
                notifyItemChanged(getBindingAdapterPosition(), payload);
            }
        }

        /**
         * Long clicks ignore select mode. They return true only when a listener is present, which
         * marks the event as consumed.
         */
        @Override
        public final boolean onLongClick(View view) {
            int dataPosition = getOriginalPosition();
            if (dataPosition < 0) {
                LOG.warn("onClick, dataPosition is " + dataPosition + ", ignore");
                return false;
            } else if (listener != null) {
                DownloadCursor downloadCursor = DownloadListAdapter.this.cursor;
                downloadCursor.moveTo(dataPosition);
                OnItemActionListener onItemActionListener = listener;
                DownloadCursor currentCursor = DownloadListAdapter.this.cursor;
                currentCursor.getTaskData();
                onItemActionListener.onItemLongClick(dataPosition);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Wraps a native ad row. Its constructor puts a 4 dp margin on all sides of the inherited ad
     * container.
     */
    public static final class ListNativeAdViewHolder extends NativeAdRecyclerAdapter.NativeAdViewHolder {

        public ListNativeAdViewHolder(View view) {
            super(view);

            final int horizontalMargin = DensityUtils.dpToPx(4.0f);
            final int verticalMargin = DensityUtils.dpToPx(4.0f);
            AndroidUtil.setViewMargins(adContainer, horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
        }

        @Override
        public final NativeAdLayoutPair createAdLayout() {
            float screenWidthDp = AndroidUtil.getScreenWidthDp(context);
            boolean debug = AdSettings.debug;
            if (screenWidthDp > 500) {
                return NativeAdLayouts.getNativeAd6Layout();
            }
            return new NativeAdLayoutPair(R.layout.view_ads_native_3,
                    R.layout.view_ads_native_3_placeholder);
        }
    }

    /**
     * Reads path, MIME type, id, thumbnail URL and modified time from the cursor's current row.
     * The caller must move the cursor to the item first. The values go to AuthorIconLoader along
     * with a default drawable resource.
     */
    public final void loadThumbnail(ImageView imageView, DownloadCursor cursor) {
        String filePath = cursor.getFilePath();
        String mimeType = cursor.getMimeType();
        long id = cursor.getId();
        Cursor rawCursor = cursor.rawCursor;
        String thumbnailUrl = rawCursor.getString(cursor.thumbnailUrlIndex);
        long modifiedTime = rawCursor.getLong(cursor.modifiedTimeIndex);
        AuthorIconLoader.loadMedia(context, imageView, filePath, mimeType, id, thumbnailUrl, modifiedTime, R.drawable.ic_default_unknown);
    }

    /**
     * Does nothing when the mode is unchanged. On a real change, getClass on a null listener
     * throws NullPointerException, so a listener must be set first. The selection is cleared and
     * all rows rebind, which shows or hides the select icons.
     */
    public final void setSelectMode(boolean enabled) {
        if (selectMode != enabled) {
            listener.getClass();
            selectMode = enabled;
            clearSelection();
            notifyDataSetChanged();
        }
    }

    /**
     * With no cursor the adapter reports zero data rows, so no bind or click path reads the null
     * cursor.
     */
    @Override
    public final int getDataItemCount() {
        if (cursor == null) {
            return 0;
        }
        return this.cursor.getCount();
    }

    @Override
    public final long getDataItemId(int i) {
        if (cursor == null) {
            return -1;
        }
        DownloadCursor downloadCursor = this.cursor;
        downloadCursor.moveTo(i);
        return cursor.getId();
    }

    /**
     * The position is not used, so all data rows share one view type chosen by display mode. The
     * mapped values 0 to 3 become view types 1 to 4, and any other value throws.
     */
    @Override
    public final int getDataItemViewType(int position) {
        switch (w_2.a(displayMode)) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            default:
                throw new IllegalArgumentException("Unknown display mode: " + w_2.a(displayMode));
        }
    }

    @Override
    public final void bindDataViewHolder(RecyclerView.ViewHolder dataViewHolder, int i) {
        if (dataViewHolder instanceof ListViewHolder) {
            DownloadedTaskData taskData;
            final ListViewHolder listViewHolder = (ListViewHolder) dataViewHolder;
            cursor.moveTo(i);
            taskData = cursor.getTaskData();
            TextView titleText = listViewHolder.titleText;
            RCRelativeLayout authorLayout = listViewHolder.authorLayout;
            ImageView authorIcon = listViewHolder.authorIcon;
            TextView authorName = listViewHolder.authorName;
            ImageView moreIcon = listViewHolder.moreIcon;
            ImageView playIcon = listViewHolder.playIcon;
            RelativeLayout durationLayout = listViewHolder.durationLayout;
            TextView duration = listViewHolder.durationText;
            ImageView thumb = listViewHolder.thumbnail;
            ImageView redDotIcon = listViewHolder.redDotIcon;
            TextView sizeText = listViewHolder.sizeText;
            ImageView selectIcon = listViewHolder.selectIcon;
            View divider = listViewHolder.divider;
            TextView dateText = listViewHolder.dateText;
            // The red dot shows only while the task is not marked as opened.
            redDotIcon.setVisibility(taskData.opened ? View.GONE : View.VISIBLE);
            {
                String durationLabel;
                durationLabel = this.cursor.rawCursor.getString(this.cursor.durationIndex);
                // A duration label that is blank after trimming counts as missing. GIFs then show
                // the gif string, and anything else shows the play icon in place of text. For
                // example, " 03:15 " shows "03:15" and hides the play icon.
                if (durationLabel != null && !TextUtils.isEmpty(durationLabel.trim())) {
                    duration.setText(durationLabel.trim());
                    duration.setVisibility(View.VISIBLE);
                    playIcon.setVisibility(View.GONE);
                } else if (DownloadTaskManager.isGif(cursor.getMimeType())) {
                    duration.setVisibility(View.VISIBLE);
                    duration.setText(R.string.gif);
                    playIcon.setVisibility(View.GONE);
                } else {
                    duration.setVisibility(View.GONE);
                    playIcon.setVisibility(View.VISIBLE);
                }
                // A positive height is appended to the formatted size after " | ", so a
                // 720-pixel-high file shows the size, then " | 720P". A height of 0 or less leaves
                // only the size.
                String sizeString = StringUtils.formatSize(1, cursor.rawCursor.getLong(cursor.sizeIndex));
                if (cursor.rawCursor.getInt(cursor.heightIndex) > 0) {
                    StringBuilder builder = TextBuilders.create(sizeString, " | ");
                    sizeString = builder.append(cursor.rawCursor.getInt(cursor.heightIndex)).append("P").toString();
                }
                sizeText.setText(sizeString);
                // The create time is read as epoch milliseconds and shown as year-month-day in the
                // default locale.
                Date createTime = new Date(cursor.rawCursor.getLong(cursor.createTimeIndex));
                dateText.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(createTime));

                // The whole duration badge shows only for videos and GIFs. Other types hide it,
                // whatever the label checks above set.
                if (cursor.isVideo() || DownloadTaskManager.isGif(this.cursor.getMimeType())) {
                    durationLayout.setVisibility(View.VISIBLE);
                } else {
                    durationLayout.setVisibility(View.GONE);
                }
            }
            // Without an author id or a non-empty author name, the author block and the title view
            // are hidden. The display name then goes into the author name view, so the row still
            // shows one line of text.
            if (this.cursor.rawCursor.getString(this.cursor.authorIdIndex) == null || TextUtils.isEmpty(this.cursor.rawCursor.getString(this.cursor.authorNameIndex))) {
                authorLayout.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);

                // An empty title falls back to the file's name from its path, for example
                // "/storage/a/clip.mp4" gives "clip.mp4".
                authorName.setText(!TextUtils.isEmpty(this.cursor.getTitle()) ? this.cursor.getTitle() : new File(this.cursor.getFilePath()).getName());
            } else {
                authorLayout.setVisibility(View.VISIBLE);
                Glide.with(this.context).load(taskData.authorIconUrl).placeholder(R.drawable.ic_vector_default_author).into(authorIcon);
                authorName.setText(this.cursor.rawCursor.getString(this.cursor.authorNameIndex));
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(!TextUtils.isEmpty(this.cursor.getTitle()) ? this.cursor.getTitle() : new File(this.cursor.getFilePath()).getName());
                titleText.setTextColor(this.context.getResources().getColor(R.color.th_text_primary));
            }
            // The last data row hides its divider.
            if (i == this.cursor.getCount() - 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            loadThumbnail(thumb, this.cursor);
            // Select mode swaps the more icon for the select icon. The icon's image shows whether
            // the row's id is in the selection.
            if (selectMode) {
                moreIcon.setVisibility(View.GONE);
                selectIcon.setVisibility(View.VISIBLE);
                if (isSelected(cursor.getId())) {
                    selectIcon.setImageResource(R.drawable.ic_vector_select_h);
                } else {
                    selectIcon.setImageResource(R.drawable.ic_vector_select);
                }
            } else {
                selectIcon.setVisibility(View.GONE);
                moreIcon.setVisibility(View.VISIBLE);
            }
        } else if (dataViewHolder instanceof GridViewHolder) {
            String coverTextLabel;

            DownloadedTaskData taskData;
            GridViewHolder gridViewHolder = (GridViewHolder) dataViewHolder;
            cursor.moveTo(i);
            taskData = cursor.getTaskData();
            ImageView redDotIcon = gridViewHolder.redDotIcon;
            TextView qualityText = gridViewHolder.qualityText;
            TextView duration = gridViewHolder.durationText;
            ImageView durationIcon = gridViewHolder.durationIcon;
            ImageView thumb = gridViewHolder.thumbnail;
            TextView titleText = gridViewHolder.fileNameText;
            TextView sizeText = gridViewHolder.sizeText;
            ImageView moreIcon = gridViewHolder.moreButton;
            ImageView selectIcon = gridViewHolder.selectIcon;


            redDotIcon.setVisibility(taskData.opened ? View.GONE : View.VISIBLE);
            titleText.setText(!TextUtils.isEmpty(this.cursor.getTitle()) ? this.cursor.getTitle() : new File(this.cursor.getFilePath()).getName());
            // Display mode 2 gets 14 sp titles and the other grid mode gets 12 sp. Unit 2 is
            // TypedValue.COMPLEX_UNIT_SP.
            if (this.displayMode == 2) {
                titleText.setTextSize(2, 14.0f);
            } else {
                titleText.setTextSize(2, 12.0f);
            }
            int height = cursor.rawCursor.getInt(cursor.heightIndex);
            coverTextLabel = cursor.rawCursor.getString(cursor.durationIndex);
            // A positive height shows as a quality badge, for example 1080 gives "1080P".
            if (height > 0) {
                qualityText.setVisibility(View.VISIBLE);
                qualityText.setText(height + "P");
            } else {
                qualityText.setVisibility(View.GONE);
            }
            // The duration icon is hidden first so that only the video branch below turns it on. A
            // recycled holder would otherwise keep it.
            durationIcon.setVisibility(View.GONE);
            if (coverTextLabel != null && !TextUtils.isEmpty(coverTextLabel.trim())) {
                duration.setText(coverTextLabel.trim());
                duration.setVisibility(View.VISIBLE);
            } else if (DownloadTaskManager.isGif(cursor.getMimeType())) {
                duration.setVisibility(View.VISIBLE);
                duration.setText(R.string.gif);
            } else if (cursor.isVideo()) {
                duration.setVisibility(View.GONE);
                durationIcon.setVisibility(View.VISIBLE);
            } else {
                duration.setVisibility(View.GONE);
            }
            loadThumbnail(thumb, cursor);
            if (selectMode) {
                moreIcon.setVisibility(View.GONE);
                selectIcon.setVisibility(View.VISIBLE);
                if (isSelected(cursor.getId())) {
                    selectIcon.setImageResource(R.drawable.ic_vector_select_h);
                } else {
                    selectIcon.setImageResource(R.drawable.ic_vector_select);
                }
            } else {
                selectIcon.setVisibility(View.GONE);
                moreIcon.setVisibility(View.VISIBLE);
            }
            // The condition reduces to: not display mode 2, and an image that is not a GIF. Such
            // still images hide the size, and the early return skips the size text. Any code added
            // after this point is skipped for those rows.
            if (this.displayMode != 2 && DownloadTaskManager.isImage(this.cursor.getMimeType()) && (!DownloadTaskManager.isImage(this.cursor.getMimeType()) ||
                    !DownloadTaskManager.isGif(cursor.getMimeType()))) {
                sizeText.setVisibility(View.GONE);
                return;
            }
            sizeText.setVisibility(View.VISIBLE);
            String str = StringUtils.formatSize(1, this.cursor.rawCursor.getLong(this.cursor.sizeIndex));
            sizeText.setText(str);
        } else if (dataViewHolder instanceof SmallGridViewHolder) {
            int height;
            DownloadedTaskData taskData;
            String durationTextLabel;
            final SmallGridViewHolder smallGridViewHolder = (SmallGridViewHolder) dataViewHolder;
            cursor.moveTo(i);
            taskData = cursor.getTaskData();
            ImageView redDotIcon = smallGridViewHolder.redDotIcon;
            TextView qualityText3 = smallGridViewHolder.qualityText;
            TextView durationText2 = smallGridViewHolder.durationText;
            ImageView durationIcon2 = smallGridViewHolder.durationIcon;
            ImageView thumb2 = smallGridViewHolder.thumbnail;
            TextView sizeText2 = smallGridViewHolder.sizeText;
            ImageView selectIcon2 = smallGridViewHolder.selectIcon;
            redDotIcon.setVisibility(taskData.opened ? View.GONE : View.VISIBLE);
            height = cursor.rawCursor.getInt(cursor.heightIndex);
            durationTextLabel = cursor.rawCursor.getString(cursor.durationIndex);
            if (height > 0) {
                qualityText3.setVisibility(View.VISIBLE);
                qualityText3.setText(height + "P");
            } else {
                qualityText3.setVisibility(View.GONE);
            }
            durationIcon2.setVisibility(View.GONE);
            if (durationTextLabel != null && !TextUtils.isEmpty(durationTextLabel.trim())) {
                durationText2.setText(durationTextLabel.trim());
                durationText2.setVisibility(View.VISIBLE);
            } else if (DownloadTaskManager.isGif(cursor.getMimeType())) {
                durationText2.setVisibility(View.VISIBLE);
                durationText2.setText(R.string.gif);
            } else if (cursor.isVideo()) {
                durationText2.setVisibility(View.GONE);
                durationIcon2.setVisibility(View.VISIBLE);
            } else {
                durationText2.setVisibility(View.GONE);
            }
            loadThumbnail(thumb2, cursor);
            if (selectMode) {
                selectIcon2.setVisibility(View.VISIBLE);
                if (isSelected(cursor.getId())) {
                    selectIcon2.setImageResource(R.drawable.ic_vector_select_h);
                } else {
                    selectIcon2.setImageResource(R.drawable.ic_vector_checkbox_unchecked);
                }
            } else {
                selectIcon2.setVisibility(View.GONE);
            }
            sizeText2.setVisibility(View.GONE);
        }
    }

    @Override
    public final void bindDataViewHolderWithPayloads(RecyclerView.ViewHolder dataViewHolder, int i, List<Object> list) {
        if (list.isEmpty()) {
            bindDataViewHolder(dataViewHolder, i);
            return;
        }
        for (Object payload : list) {
            if (payload == selectionPayload && (dataViewHolder instanceof NativeAdRecyclerAdapter.DataViewHolder)) {
                NativeAdRecyclerAdapter.DataViewHolder dataViewHolder2 = (NativeAdRecyclerAdapter.DataViewHolder) dataViewHolder;
                // The cursor is moved so that isSelected can read this row's id.
                cursor.moveTo(i);
                ImageView ivSelect = null;
                if (dataViewHolder2 instanceof ListViewHolder) {
                    ivSelect = ((ListViewHolder) dataViewHolder2).selectIcon;
                } else if (dataViewHolder2 instanceof GridViewHolder) {
                    ivSelect = ((GridViewHolder) dataViewHolder2).selectIcon;
                } else if (dataViewHolder2 instanceof SmallGridViewHolder) {
                    ivSelect = ((SmallGridViewHolder) dataViewHolder2).selectIcon;
                }
                if (ivSelect != null) {
                    if (selectMode) {
                        ivSelect.setVisibility(View.VISIBLE);
                        if (isSelected(cursor.getId())) {
                            ivSelect.setImageResource(R.drawable.ic_vector_select_h);
                        } else if (dataViewHolder2 instanceof SmallGridViewHolder) {
                            ivSelect.setImageResource(R.drawable.ic_vector_checkbox_unchecked);
                        } else {
                            ivSelect.setImageResource(R.drawable.ic_vector_select);
                        }
                    } else {
                        ivSelect.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public final NativeAdRecyclerAdapter.NativeAdViewHolder createAdViewHolder(ViewGroup viewGroup) {
        // Every ad row uses the ad container layout for the top of the download list, wrapped in
        // ListNativeAdViewHolder.
        return new ListNativeAdViewHolder(m_2.a(viewGroup, R.layout.item_native_ad_container_on_top_of_download_list, viewGroup, false));
    }

    @Override
    public final NativeAdRecyclerAdapter.DataViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 1:
            case 2:
                view = m_2.a(parent, R.layout.item_downloaded_grid, parent, false);
                GridViewHolder gridViewHolder = new GridViewHolder(view);
                gridViewHolder.redDotIcon = view.findViewById(R.id.img_red_dot);
                gridViewHolder.qualityText = view.findViewById(R.id.tv_quality);
                gridViewHolder.thumbnail = view.findViewById(R.id.iv_thumbnail);
                gridViewHolder.durationText = view.findViewById(R.id.tv_duration);
                gridViewHolder.durationIcon = view.findViewById(R.id.iv_duration);
                gridViewHolder.fileNameText = view.findViewById(R.id.tv_file_name);
                gridViewHolder.sizeText = view.findViewById(R.id.tv_size);
                gridViewHolder.moreButton = view.findViewById(R.id.iv_more_btn);
                gridViewHolder.selectIcon = view.findViewById(R.id.img_select);
                gridViewHolder.itemView.setOnClickListener(gridViewHolder);
                gridViewHolder.itemView.setOnLongClickListener(gridViewHolder);
                gridViewHolder.moreButton.setOnClickListener(gridViewHolder);
                gridViewHolder.selectIcon.setOnClickListener(gridViewHolder);
                gridViewHolder.selectIcon.setOnLongClickListener(gridViewHolder);
                // The holder keeps this copy of the listener. Replacing the adapter's listener
                // later does not update holders created before.
                gridViewHolder.listener = listener;
                return gridViewHolder;
            case 3:
                view = m_2.a(parent, R.layout.item_downloaded_list, parent, false);
                ListViewHolder listViewHolder = new ListViewHolder(view);
                listViewHolder.titleText = view.findViewById(R.id.tv_title);
                listViewHolder.authorLayout = view.findViewById(R.id.rl_img_author);
                listViewHolder.authorIcon = view.findViewById(R.id.img_author_icon);
                listViewHolder.authorName = view.findViewById(R.id.tv_author_name);
                listViewHolder.thumbnail = view.findViewById(R.id.img_thumbnail);
                listViewHolder.durationLayout = view.findViewById(R.id.rl_duration);
                listViewHolder.durationText = view.findViewById(R.id.tv_duration);
                listViewHolder.playIcon = view.findViewById(R.id.img_play);
                listViewHolder.redDotIcon = view.findViewById(R.id.img_red_dot);
                listViewHolder.sizeText = view.findViewById(R.id.tv_size);
                listViewHolder.dateText = view.findViewById(R.id.tv_date);
                listViewHolder.moreIcon = view.findViewById(R.id.img_more);
                listViewHolder.selectIcon = view.findViewById(R.id.img_select);
                listViewHolder.divider = view.findViewById(R.id.view_divide_line);
                listViewHolder.itemView.setOnClickListener(listViewHolder);
                listViewHolder.itemView.setOnLongClickListener(listViewHolder);
                listViewHolder.moreIcon.setOnClickListener(listViewHolder);
                listViewHolder.selectIcon.setOnClickListener(listViewHolder);
                listViewHolder.selectIcon.setOnLongClickListener(listViewHolder);
                listViewHolder.listener = listener;
                return listViewHolder;
            case 4:
                view = m_2.a(parent, R.layout.item_downloaded_small_grid, parent, false);
                SmallGridViewHolder smallGridViewHolder = new SmallGridViewHolder(view);
                smallGridViewHolder.itemView = view;
                smallGridViewHolder.redDotIcon = view.findViewById(R.id.img_red_dot);
                smallGridViewHolder.qualityText = view.findViewById(R.id.tv_quality);
                smallGridViewHolder.thumbnail = view.findViewById(R.id.iv_thumbnail);
                smallGridViewHolder.durationText = view.findViewById(R.id.tv_duration);
                smallGridViewHolder.sizeText = view.findViewById(R.id.tv_size);
                smallGridViewHolder.durationIcon = view.findViewById(R.id.iv_duration);
                smallGridViewHolder.selectIcon = view.findViewById(R.id.img_select);
                smallGridViewHolder.itemView.setOnClickListener(smallGridViewHolder);
                smallGridViewHolder.itemView.setOnLongClickListener(smallGridViewHolder);
                smallGridViewHolder.selectIcon.setOnClickListener(smallGridViewHolder);
                smallGridViewHolder.selectIcon.setOnLongClickListener(smallGridViewHolder);
                smallGridViewHolder.listener = listener;
                return smallGridViewHolder;
            // Any view type outside 1 to 4 throws.
            default:
                throw new IllegalArgumentException(NumberPadder.pad(viewType, "Unknown view type: "));
        }
    }

    @Override
    public final ArrayList getAllItems() {
        Cursor cursor = this.cursor.rawCursor;
        int intValue = cursor == null ? 0 : cursor.getPosition();
        ArrayList arrayList = new ArrayList();
        if (this.cursor.moveToFirst()) {
            do {
                arrayList.add(Long.valueOf(this.cursor.getId()));
            } while (this.cursor.moveToNext());
        }
        this.cursor.moveTo(intValue);
        return arrayList;
    }

    @Override
    public final Long getSelectionId(int position) {
        Cursor cursor = this.cursor.rawCursor;
        int intValue = cursor == null ? 0 : cursor.getPosition();
        this.cursor.moveTo(position);
        long id = this.cursor.getId();
        this.cursor.moveTo(intValue);
        return id;
    }

    @Override
    public final void notifySelectionRange(int start, int end) {
        if (start != -1 && end != -1) {
            for (int dataItem = start; dataItem <= end; dataItem++) {
                if (selectItem(dataItem)) {
                    // The data position is converted to an adapter position, because ad rows make
                    // the two differ.
                    notifyItemChanged(dataToAdapterPosition(dataItem), selectionPayload);
                }
            }
        }
    }

    @Override
    public final void deselectRange(int start, int end) {
        if (start != -1 && end != -1) {
            for (int dataItem = start; dataItem <= end; dataItem++) {
                deselectItem(dataItem);
                notifyItemChanged(dataToAdapterPosition(dataItem), selectionPayload);
            }
        }
    }

    /**
     * Unboxes the selected ids into a primitive array in the order toArray returns them. An empty
     * selection gives an empty array.
     */
    public final long[] getSelectedIds() {
        Long[] lArr = (Long[]) selectedItems.toArray((Object[]) Array.newInstance(Long.class, 0));
        long[] jArr = new long[lArr.length];
        for (int i = 0; i < lArr.length; i++) {
            jArr[i] = lArr[i];
        }
        return jArr;
    }
}
