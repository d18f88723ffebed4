/*
 * Binds download tasks into a RecyclerView list that the base adapter interleaves with native ad
 * rows, and turns row taps into actions on the hosting fragment and its presenter. The adapter
 * reads from a shared dataList of task holders, and each row's text, progress, status icon, error
 * panel and checkbox are rebuilt from the task's state and error code. When a new list is diffed
 * against the old one, DownloadingDiffCallback picks one of four identity-compared payload
 * objects. The payload path then redraws only progress, processing text, status or selection
 * instead of running the full bind. The selectMode flag and the base class's selection set decide
 * whether taps toggle checkboxes or open, pause, retry or report a task.
 */
package app.download4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.welvelix.feedback.model.FeedbackParam;
import com.welvelix.feedback.ui.activity.FeedbackActivity;
import com.drasavik.main.business.download.model.DownloadingTaskData;
import com.drasavik.main.ui.activity.MainActivity;

import app.ads.loader.AuthorIconLoader;
import app.ads.recycler.NativeAdRecyclerAdapter;
import app.ads.recycler.SelectableNativeAdAdapter;
import app.ads5.NativeAdLayoutPair;
import app.browser.DownloadingListFragment;
import app.download.ExpiredLinkRecorder;
import app.downloadtask.DownloadTaskHolder;
import common.Logger2;
import app.media.model.StringKey;
import com.drasavik.main.ui.presenter.DownloadingListPresenter;
import app.tracking.EventTracker;
import app.util.AndroidUtil;
import app.util.DensityUtils;
import app.download2.DownloadTaskManager;
import app.util.FileUtils;
import app.util.LocaleUtil;
import app.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * Selection keys are task ids, so a row stays selected while its position moves, as long as the
 * same task id stays in dataList.
 */
public final class DownloadingListAdapter extends SelectableNativeAdAdapter<Long> {

    /**
     * The four payload markers are plain Objects compared with ==, so only these exact instances,
     * as returned by the diff callback, trigger the partial bind paths.
     */
    public static final Object PAYLOAD_PROGRESS = new Object();
    public static final Object PAYLOAD_PROCESSING = new Object();
    public static final Object PAYLOAD_STATE = new Object();
    public static final Object PAYLOAD_SELECTION = new Object();

    public static final Logger2 LOG = Logger2.create(DownloadingListAdapter.class);
    /**
     * Used only to split the displayed speed into two parts, so the split differs on every bind.
     */
    public final Random random = new Random();
    /**
     * Copied into each DownloadingViewHolder when the holder is created, so it must be set before
     * rows are inflated; holders created earlier keep the value they were given.
     */
    public DownloadingListFragment.AdapterListener listener;
    /**
     * Read on every bind and click; after changing it, rows must be rebound (for example with
     * PAYLOAD_SELECTION) before checkboxes and the more and status controls reflect it.
     */
    public boolean selectMode = false;

    public final Context context;
    /**
     * May be null until data arrives; the count and getAllItems handle null, but the binding,
     * click and getDownloadIds paths index into it directly and expect it to be set.
     */
    public List<DownloadTaskHolder> dataList;

    /**
     * The 6 passed here is the same value that DownloadingDiffCallback passes to its own super
     * constructor.
     */
    public DownloadingListAdapter(Context context) {
        super("N_DownloadListInside", 0, 6);
        this.context = context;
    }

    /**
     * Builds an array of task ids in list order, one per holder, e.g. tasks with ids 7 and 9 give
     * {7, 9}; an empty list gives an empty array.
     */
    public final long[] getDownloadIds() {
        long[] list = new long[dataList.size()];
        for (int i = 0; i < dataList.size(); i++) {
            list[i] = dataList.get(i).taskData.id;
        }
        return list;
    }

    /**
     * Returns 0 for a null list so the base adapter can lay out only ad slots, or nothing, before
     * data is assigned.
     */
    @Override
    public final int getDataItemCount() {
        if (dataList != null) {
            LOG.debug("getDataCount " + dataList.size());
        }
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Every data row uses view type 1, which is the only type createDataViewHolder accepts; any
     * other value makes it throw.
     */
    @Override
    public final int getDataItemViewType(int position) {
        return 1;
    }

    @Override
    public final NativeAdRecyclerAdapter.DataViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downloading_list, parent, false);
            DownloadingViewHolder dvh = new DownloadingViewHolder(view);
            dvh.listener = this.listener;
            return dvh;
        } else {
            throw new IllegalArgumentException("Unknown view type: " + viewType);
        }
    }

    /**
     * Ad rows get their own holder and are padded 12dp on both sides, 4dp on top and 8dp below, so
     * they line up with the list's data rows.
     */
    @Override
    public final NativeAdRecyclerAdapter.NativeAdViewHolder createAdViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native_ad_container_in_list, parent, false);

        NativeAdRecyclerAdapter.NativeAdViewHolder holder = new DownloadListAdViewHolder(itemView);

        int paddingHorizontal = DensityUtils.dpToPx(12.0f);
        int paddingTop = DensityUtils.dpToPx(4.0f);
        int paddingBottom = DensityUtils.dpToPx(8.0f);
        AndroidUtil.setPadding(holder.adContainer, paddingHorizontal, paddingTop, paddingHorizontal, paddingBottom);

        return holder;
    }

    public static final class DownloadListAdViewHolder extends NativeAdRecyclerAdapter.NativeAdViewHolder {
        public DownloadListAdViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Supplies the native ad layout together with its placeholder layout, both padded
         * variants.
         */
        @Override
        public final NativeAdLayoutPair createAdLayout() {
            return new NativeAdLayoutPair(R.layout.view_ads_native_6_with_padding,
                    R.layout.view_ads_native_6_placeholder_with_padding);
        }
    }

    @Override
    public final void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        LOG.debug("onBindDataViewHolder");
        DownloadingViewHolder downloadingViewHolder = (DownloadingViewHolder) holder;
        bindDownloadingItem(downloadingViewHolder, position);
    }

    /**
     * RecyclerView passes an empty payload list for a full rebind, which falls back to
     * bindDataViewHolder; otherwise each payload redraws only its part of the row, and unknown
     * payloads are skipped.
     */
    @Override
    public final void bindDataViewHolderWithPayloads(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        LOG.debug("onBindDataViewHolder with payloads");
        if (payloads.isEmpty()) {
            bindDataViewHolder(holder, position);
            return;
        }
        for (Object payload : payloads) {
            if (payload == PAYLOAD_PROGRESS) {
                bindProgress((DownloadingViewHolder) holder, position);
            }
            else if (payload == PAYLOAD_PROCESSING) {
                // The processing payload only rewrites the status text, and only while the task is
                // in state 12, where the text carries the processing value cast to int.
                DownloadingViewHolder hold = (DownloadingViewHolder) holder;
                DownloadingTaskData taskData = dataList.get(position).taskData;
                int taskState = taskData.state;
                long processingProgress = taskData.processingProgress;

                if (taskState == 12) {
                    hold.statusText.setText(context.getString(R.string.on_processing_with_value, (int) processingProgress));
                }
            }
            else if (payload == PAYLOAD_STATE) {
                // State changes redraw status, colors and error panel, but not the progress bar or
                // thumbnail.
                DownloadingViewHolder hold = (DownloadingViewHolder) holder;
                bindStatus(hold, position);
            }
            else if (payload == PAYLOAD_SELECTION) {
                DownloadingViewHolder hold = (DownloadingViewHolder) holder;
                bindSelection(hold, position);
            }
        }
    }

    /**
     * Returns -1 when the list is null; otherwise the id of the task at that data position.
     */
    @Override
    public final Long getSelectionId(int dataPosition) {
        return dataList == null ? -1L : dataList.get(dataPosition).taskData.id;
    }

    /**
     * Collects every task id in list order for select-all; a null list gives an empty list.
     */
    @Override
    public final ArrayList<Long> getAllItems() {
        ArrayList<Long> allIds = new ArrayList<>();
        if (dataList != null) {
            for (DownloadTaskHolder data : dataList) {
                allIds.add(data.taskData.id);
            }
        }
        return allIds;
    }

    /**
     * Full bind of one row: progress first, then status and selection, then duration, title,
     * quality, thumbnail and finally the select-mode controls.
     */
    private void bindDownloadingItem(DownloadingViewHolder holder, int position) {
        LOG.debug("bindDownloadingItem");

        // bindProgress writes speed into statusText and a pause icon, so bindStatus must run after
        // it to replace them with the state's own text and icon in the states it handles.
        bindProgress(holder, position);

        AppCompatTextView qualityText = holder.qualityText;
        AppCompatTextView durationText = holder.durationText;

        bindStatus(holder, position);
        bindSelection(holder, position);

        DownloadingTaskData taskData = dataList.get(position).taskData;

        String duration = taskData.duration;
        // The play-online label and duration label both depend on hasDownloadProgress; without
        // progress the duration is hidden even if a duration or GIF type would otherwise show it.
        if (taskData.hasDownloadProgress()) {
            holder.playOnlineText.setVisibility(View.VISIBLE);
        }
        else holder.playOnlineText.setVisibility(View.GONE);
        // Duration text wins over the GIF label; a task with no duration and a GIF mime type shows
        // the gif string instead, and anything else hides the label.
        if (!TextUtils.isEmpty(duration)) {
            durationText.setText(duration);
            durationText.setVisibility(View.VISIBLE);
        }
        else if (DownloadTaskManager.isGif(taskData.mimeType)) {
            durationText.setVisibility(View.VISIBLE);
            durationText.setText(R.string.gif);
        }
        else durationText.setVisibility(View.GONE);
        if (!taskData.hasDownloadProgress()) {
            durationText.setVisibility(View.GONE);
        }

        AppCompatTextView titleText = holder.titleText;
        titleText.setText(taskData.title);

        if (!TextUtils.isEmpty(taskData.quality)) {
            qualityText.setVisibility(View.VISIBLE);
            // Quality is shown with a trailing P, e.g. 720 becomes 720P; an empty or null quality
            // hides the label.
            qualityText.setText(taskData.quality + "P");
        }
        else qualityText.setVisibility(View.GONE);

        holder.moreButton.setVisibility(TextUtils.isEmpty(taskData.webUrl) ? View.GONE : View.VISIBLE);

//        load by url string
        AppCompatImageView thumbnailImageView = holder.thumbnailImage;
        String imgUrl = null;
//        load by StringKey
        StringKey key = null;

        // Thumbnail source priority: explicit thumbnailUrl, then the task url for image types,
        // then a StringKey carrying url, referer and user agent once the task has download
        // progress.
        if (!TextUtils.isEmpty(taskData.thumbnailUrl)) {
            imgUrl = taskData.thumbnailUrl;
        }
        else if (DownloadTaskManager.isImage(taskData.mimeType)
                && !TextUtils.isEmpty(taskData.url)) {
//            the task url itself is loaded as the thumbnail
            imgUrl = taskData.url;
        }
        else if (taskData.hasDownloadProgress() && !TextUtils.isEmpty(taskData.url)) {
//            otherwise the thumbnail is loaded through a StringKey built from the task data
            key = new StringKey(taskData.url, taskData.referer, taskData.userAgent, false);
        }

        File imgFile = null;
//        local thumbnails come as "file://" urls
        if (imgUrl != null && imgUrl.startsWith("file://")
                && !imgUrl.startsWith("file:///android_asset/")) {
            String imgPath = Uri.decode(imgUrl.substring(7));
            imgFile = new File(imgPath);
        }

        // Video tasks use the downloading thumbnail as placeholder and error image; every other
        // type, including a null mime type, uses the default picture.
        int defaultIconRes = R.drawable.ic_default_picture;
        if (taskData.mimeType != null && DownloadTaskManager.isVideo(taskData.mimeType)) {
            defaultIconRes = R.drawable.ic_vector_default_downloading_thumbnail;
        }

        // At most one request is built, preferring the file, then the url string, then the key;
        // all three share the same placeholder, error image and low priority.
        RequestBuilder<Drawable> thumbnailRequest = null;
        if (imgFile != null) {
            thumbnailRequest = Glide.with(context).load(imgFile);
        }
        else if (imgUrl != null) {
            thumbnailRequest = Glide.with(context).load(imgUrl);
        }
        else if (key != null) {
            thumbnailRequest = Glide.with(context).load(key);
        }
        if (thumbnailRequest != null) {
            thumbnailRequest.placeholder(defaultIconRes)
                    .error(defaultIconRes)
                    .priority(Priority.LOW)
                    .into(thumbnailImageView);
        }
        else {
            // Clearing cancels any load still running for a recycled row, so an earlier task's
            // thumbnail cannot arrive after the fallback icon is set.
            Glide.with(context).clear(thumbnailImageView);
            // With no loadable source, an icon is chosen from the mime type mapped from the url's
            // file extension plus the task's own mime type, falling back to the unknown icon.
            if (taskData.url != null) {
                String fileName = FileUtils.getFileName(taskData.url);
                String extension = FileUtils.getExtension(fileName);
                Drawable authorIcon = AuthorIconLoader.getDefaultDrawable(context, android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension), taskData.mimeType);
                if (authorIcon != null) {
                    thumbnailImageView.setImageDrawable(authorIcon);
                }
                else {
                    thumbnailImageView.setImageResource(R.drawable.ic_default_unknown);
                }
            }
            else {
                thumbnailImageView.setImageResource(R.drawable.ic_default_unknown);
            }
        }

        // In select mode the more and status controls are hidden so taps go to selection; outside
        // it both are shown.
        if (selectMode) {
            holder.moreButton.setVisibility(View.GONE);
            holder.statusIcon.setVisibility(View.GONE);
        } else {
            holder.moreButton.setVisibility(View.VISIBLE);
            holder.statusIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checkbox state comes from the base class selection set keyed by task id, not from any field
     * on the holder.
     */
    public final void bindSelection(DownloadingViewHolder holder, int position) {
        DownloadingTaskData taskData = dataList.get(position).taskData;

        if (selectMode) {
            holder.selectCheckBox.setVisibility(View.VISIBLE);
            holder.selectCheckBox.setChecked(isSelected(taskData.id));
        } else {
            holder.selectCheckBox.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws progress bar, size text, percentage and speed; called on a full bind and for
     * PAYLOAD_PROGRESS.
     */
    public final void bindProgress(DownloadingViewHolder holder, int position) {
        DownloadingTaskData taskData = dataList.get(position).taskData;

        // Detail text is shown only when the size is known and the state is not 13; e.g. totalSize
        // 0 hides both size and percentage text.
        final boolean showDetailProgress = taskData.state != 13
                && taskData.totalSize > 0;

        AppCompatTextView progressTextView = holder.progressText;
        ProgressBar progressBar = holder.progressBar;
        AppCompatTextView progressPercentageTextView = holder.percentageText;

        progressTextView.setVisibility(showDetailProgress ? View.VISIBLE : View.GONE);
        progressPercentageTextView.setVisibility(showDetailProgress ? View.VISIBLE : View.GONE);

        long downloadedSize = taskData.downloadedSize;
        long totalSize = taskData.totalSize;
        long pg = taskData.percentage;

        // The bar is always visible and set to the stored percentage cast to int, even when the
        // size is unknown.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress((int) pg);

        // With detail enabled the text reads downloaded/total, e.g. 5 MB of 20 MB, plus the
        // percentage formatted in the app locale.
        if (showDetailProgress) {
            progressTextView.setText(taskData.totalSize > 0 ?
                    StringUtils.formatSize(1, downloadedSize)
                            + "/" + StringUtils.formatSize(1, totalSize) : (""
                            + StringUtils.formatSize(1, downloadedSize)));
            progressPercentageTextView.setText(String.format(LocaleUtil.getLocale(), "%d%%", (int) (taskData.percentage)));
        }

        // In state 13 with a known size, only the total size is shown, without the downloaded part
        // or the percentage.
        if (!showDetailProgress && taskData.totalSize > 0) {
            progressTextView.setVisibility(View.VISIBLE);
            progressTextView.setText(StringUtils.formatSize(1, taskData.totalSize));
        }

        // The speed is shown split into two randomly sized parts
        final long speed = taskData.speed;
        // The share is drawn from 0.4 up to 0.6; e.g. a speed of 1000 with a share of 0.5 shows
        // 500 in speedText and 500 in statusText, and the two parts always add up to the full
        // speed.
        double percent = random.nextDouble() * 0.2 + 0.4;
        long firstLineSpeed = (long) (percent * speed);
        long secondLineSpeed = speed - firstLineSpeed;
        holder.speedText.setText(StringUtils.formatSize(2, firstLineSpeed) + "/S" + " + ");
        holder.statusText.setText(StringUtils.formatSize(2, secondLineSpeed) + "/S");
        holder.statusIcon.setImageResource(R.drawable.ic_vector_downloading_pause);
    }

    /**
     * Redraws the state-dependent parts of a row: status text and color, status icon, speed
     * visibility, error panel, action button and feedback tips.
     */
    public final void bindStatus(DownloadingViewHolder holder, int position) {
        DownloadingTaskData taskData = dataList.get(position).taskData;
        // The holder's position field is read here as a retry count; values above 2 show the
        // feedback tips, and it also drives the retry text further down.
        int retryCount = dataList.get(position).position;

        int state = taskData.state;
        final boolean showDetailProgress = state != 13
                && taskData.totalSize > 0;

        View progressTextView = holder.progressText;
        TextView tipsText = holder.tipsText;
        View feedbackTipsLayout = holder.feedbackTipsLayout;
        AppCompatTextView speedText = holder.speedText;
        AppCompatButton actionButton = holder.actionButton;
        Layer errorLayer = holder.errorLayer;
        AppCompatImageView statusIcon = holder.statusIcon;
        TextView statusText = holder.statusText;

        // The error panel is hidden first so a recycled row never keeps the panel from a previous
        // task; later branches show it again where needed.
        progressTextView.setVisibility(showDetailProgress ? View.VISIBLE : View.GONE);
        errorLayer.setVisibility(View.GONE);

        LOG.debug("State: " + com.facebook.login.n_2.f(state) + ", speed:  " + taskData.speed);

        // Failed state 10 gets red text, downloading state 4 primary color with the speed label,
        // and every other state a muted color with the speed hidden.
        if (state == 10) {
            statusText.setTextColor(context.getColor(R.color.tips_color_red));
            speedText.setVisibility(View.GONE);
        } else if (state == 4) {
            statusText.setTextColor(context.getColor(R.color.primary_color));
            speedText.setVisibility(View.VISIBLE);
        } else {
            statusText.setTextColor(context.getColor(R.color.text_common_color_third));
            speedText.setVisibility(View.GONE);
        }

        if (retryCount > 2) {
            feedbackTipsLayout.setVisibility(View.VISIBLE);
        } else {
            feedbackTipsLayout.setVisibility(View.GONE);
        }

        // State 4 repeats the random speed split from bindProgress so a status-only rebind still
        // shows the current speed.
        if (state == 4) {
            final long speed = taskData.speed;
            double percent = random.nextDouble() * 0.2 + 0.4;
            long firstLineSpeed = (long) (percent * speed);
            long secondLineSpeed = speed - firstLineSpeed;
            speedText.setText(StringUtils.formatSize(2, firstLineSpeed) + "/S" + " + ");
            statusText.setText(StringUtils.formatSize(2, secondLineSpeed) + "/S");
            statusIcon.setImageResource(R.drawable.ic_vector_downloading_pause);
        } else if (state == 1
                || state == 2) {
            if (state == 1) {
                statusText.setText(R.string.preparing);
            }
            if (state == 2) {
                statusText.setText(R.string.inqueue);
            }
            statusIcon.setImageResource(R.drawable.ic_vector_downloading_pause);
        } else if (state == 3
                || state == 12) {
            if (state == 3) {
                statusText.setText(R.string.on_processing);
            }
            if (state == 12) {
                statusText.setText(context.getString(R.string.on_processing_with_value, (int) (taskData.processingProgress)));
            }
            statusIcon.setImageResource(R.drawable.ic_vector_downloading_pause);
        } else if (state == 7) {
            statusText.setText(R.string.paused);
            statusIcon.setImageResource(R.drawable.ic_vector_downloading_start);
        } else if (state == 5
                || state == 6) {
            statusText.setText(state == 5 ? R.string.resuming : R.string.pausing);
            statusIcon.setImageResource(R.drawable.ic_vector_downloading_pause);
        } else if (state == 10
                || state == 11) {
            // States 10 and 11 share the restart icon, then get text from the error code, then the
            // error panel and button are decided from the code and retry fields below.
            statusIcon.setImageResource(R.drawable.ic_vector_downloading_restart);
//            failed reason
            if (state == 10) {
                // In state 10, error code 1 reads unstable network, 5 waiting for network, 8
                // waiting for wifi, and any other code a generic error.
                if (taskData.errorCode == 1) {
                    statusText.setText(R.string.unstable_network);
                }
                else if (taskData.errorCode == 5) {
                    statusText.setText(R.string.waiting_for_network);
                    errorLayer.setVisibility(View.GONE);
                }
                else if (taskData.errorCode == 8) {
                    statusText.setText(R.string.waiting_for_wifi);
                    errorLayer.setVisibility(View.GONE);
                }
                else statusText.setText(R.string.error);
            }
//            error waiting for network
            if (state == 11) {
                // State 11 always reads as waiting, for wifi when the error code is 8 and for
                // network otherwise.
                if (taskData.errorCode == 8) {
                    statusText.setText(R.string.waiting_for_wifi);
                }
                else statusText.setText(R.string.waiting_for_network);
                errorLayer.setVisibility(View.GONE);
            }
            // Error code 2 shows the expired-link tip with an Open button, whose click takes the
            // expired-link path in onClick instead of resuming.
            if (taskData.errorCode == 2) {
                errorLayer.setVisibility(View.VISIBLE);
                tipsText.setText(R.string.download_fail_tips_link_expire);

                actionButton.setText(R.string.open);
                actionButton.setVisibility(View.VISIBLE);

                statusIcon.setImageResource(R.drawable.ic_vector_start);

            } else if (taskData.errorCode == 8) {
                statusIcon.setImageResource(R.drawable.ic_vector_start);
                errorLayer.setVisibility(View.GONE);

            } else if (dataList.get(position).position > 0) {
                // A positive retry count shows the retry tip and a button with that count, e.g. 2
                // produces the retry text formatted with 2.
                errorLayer.setVisibility(View.VISIBLE);
                tipsText.setText(R.string.download_fail_tips_retry);
                int retryTimes = dataList.get(position).position;
                actionButton.setText(retryTimes > 0 ?
                        context.getString(R.string.retry_with_count_down_number,
                                retryTimes)
                        : context.getString(R.string.retry));
                actionButton.setVisibility(View.VISIBLE);

                statusIcon.setImageResource(R.drawable.ic_vector_pause);
            } else if (dataList.get(position).selected) {
                // With no retries left and the holder marked selected, the limit tip and feedback
                // tips are shown and the action button is hidden.
                errorLayer.setVisibility(View.VISIBLE);
                tipsText.setText(R.string.download_task_retry_exceed_max_limit);
                actionButton.setVisibility(View.GONE);

                statusIcon.setImageResource(R.drawable.ic_vector_start);

                feedbackTipsLayout.setVisibility(View.VISIBLE);
            } else {
                errorLayer.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Inner class, so it reads the adapter's dataList, selectMode and selection set directly; it
     * listens for taps on the row and its controls and routes each to selection, preview,
     * presenter or feedback.
     */
    public final class DownloadingViewHolder extends NativeAdRecyclerAdapter.DataViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public final View root;
        public final ProgressBar progressBar;
        public final AppCompatTextView qualityText;
        public final AppCompatTextView durationText;
        public final AppCompatTextView playOnlineText;
        public final AppCompatTextView titleText;
        public final AppCompatTextView progressText;
        public final AppCompatTextView percentageText;
        public final AppCompatTextView speedText;
        public final AppCompatTextView statusText;
        public final AppCompatImageView thumbnailImage;
        public final AppCompatImageView moreButton;
        public final AppCompatCheckBox selectCheckBox;
        public final AppCompatImageView statusIcon;
        public final AppCompatTextView tipsText;
        public final AppCompatButton actionButton;
        public final Layer errorLayer;
        public final LinearLayout feedbackTipsLayout;

        /**
         * Set once by createDataViewHolder from the adapter's listener; when null, the taps that
         * need the fragment do nothing, and selection toggling and long-press selection still run.
         */
        public DownloadingListFragment.AdapterListener listener;

        public DownloadingViewHolder(View itemView) {
            super(itemView);
            root = itemView;

            progressBar = itemView.findViewById(R.id.pb_download_progress);
            qualityText = itemView.findViewById(R.id.tv_quality);
            durationText = itemView.findViewById(R.id.tv_duration);
            playOnlineText = itemView.findViewById(R.id.tv_play_online);
            titleText = itemView.findViewById(R.id.tv_title);
            progressText = itemView.findViewById(R.id.tv_download_progress);
            percentageText = itemView.findViewById(R.id.tv_percentage);
            speedText = itemView.findViewById(R.id.tv_download_speed_pre);
            statusText = itemView.findViewById(R.id.tv_download_status);
            thumbnailImage = itemView.findViewById(R.id.iv_thumbnail);
            moreButton = itemView.findViewById(R.id.iv_more_btn);
            selectCheckBox = itemView.findViewById(R.id.cb_select_videos);
            statusIcon = itemView.findViewById(R.id.iv_download_status);
            tipsText = itemView.findViewById(R.id.tv_tips);
            actionButton = itemView.findViewById(R.id.btn_action);
            errorLayer = itemView.findViewById(R.id.error_layer);
            feedbackTipsLayout = itemView.findViewById(R.id.ll_feedback_tips);

            // One listener instance serves every control; onClick tells them apart by comparing
            // the clicked view with each field.
            root.setOnClickListener(this);
            root.setOnLongClickListener(this);
            moreButton.setOnClickListener(this);
            statusIcon.setOnClickListener(this);
            selectCheckBox.setOnClickListener(this);
            playOnlineText.setOnClickListener(this);

            actionButton.setOnClickListener(this);

            feedbackTipsLayout.setOnClickListener(this);
        }

        /**
         * Deselecting always notifies; selecting notifies only when the base class accepts the
         * item, so a refused selection leaves the checkbox unchanged.
         */
        public final void toggleSelection(int dataPosition) {
            boolean selected = isSelected(dataList.get(dataPosition).taskData.id);
            if (selected) {
                deselectItem(dataPosition);
                notifyItemChanged(getBindingAdapterPosition(), PAYLOAD_SELECTION);
            } else {
                if (selectItem(dataPosition)) {
                    notifyItemChanged(getBindingAdapterPosition(), PAYLOAD_SELECTION);
                }
            }
        }

        @Override
        public final void onClick(View v) {
            // getOriginalPosition gives the data index that dataList is read with; a negative
            // value, as for a row being removed, ignores the click.
            final int dataPosition = getOriginalPosition();
            if (dataPosition < 0) {
                LOG.debug("onClick, dataPosition is " + dataPosition + ", ignore");
                return;
            }
            // A row tap toggles selection in select mode; otherwise it opens a preview, but only
            // while the fragment is not in edit mode.
            if (v == root) {
                if (selectMode) {
                    toggleSelection(dataPosition);
                }
                else if (listener != null) {
                    DownloadingTaskData data = dataList.get(dataPosition).taskData;
                    DownloadingListFragment fragment = listener.fragment;
                    if (!fragment.editMode) {
                        DownloadingListFragment.openPreview(fragment, data);
                    }
                }
            }
            else if (v == moreButton) {
                // Opens the more-actions bottom sheet for the tapped task, passing the task data
                // directly to the dialog.
                if (listener != null) {
                    DownloadingTaskData data = dataList.get(dataPosition).taskData;
                    DownloadingListFragment.MoreActionsDialogFragment moreFragment =
                            new DownloadingListFragment.MoreActionsDialogFragment(0);
                    moreFragment.taskData = data;
                    listener.fragment.show2(moreFragment, "BottomSheetMoreFragment");
                }
            }
            else if (v == statusIcon) {
                // The status icon starts or pauses the task through the presenter, which decides
                // the action from the task itself.
                if (listener != null) {
                    DownloadingTaskData data = dataList.get(dataPosition).taskData;
                    ((DownloadingListPresenter) listener.fragment.presenterHolder.getPresenter()).onStartOrPauseClick(data);
                }
            }
            else if (v == selectCheckBox) {
                toggleSelection(dataPosition);
            }
            else if (v == actionButton) {
                if (listener != null) {
                    DownloadingTaskData data = dataList.get(dataPosition).taskData;
                    // For any error other than an expired link (code 2) the action button resumes
                    // the single task by id.
                    if (data.errorCode != 2) {
                        ((DownloadingListPresenter) listener.fragment.presenterHolder.getPresenter()).resumeTasks(new long[]{data.id});
                    } else {
                        // For an expired link, and only when hosted in MainActivity, the event is
                        // tracked, the task is removed, the source page is reopened in the browser
                        // and the url is recorded.
                        DownloadingListFragment fragment = listener.fragment;
                        FragmentActivity activity = fragment.getActivity();
                        if (activity instanceof MainActivity) {
                            EventTracker.getInstance().trackEvent("click_open_expired_link", null);
                            fragment.presenterHolder.getPresenter().removeTasks(new long[]{data.id});
                            ((MainActivity) activity).openBrowserWithUrl(data.webUrl);
                            ExpiredLinkRecorder.getInstance().record(data.webUrl);
                        }
                    }
                }
            }
            else if (v == playOnlineText) {
                if (listener != null) {
                    DownloadingTaskData data = dataList.get(dataPosition).taskData;
                    DownloadingListFragment.openPreview(listener.fragment, data);
                }
            }
            else if (v == feedbackTipsLayout) {
                // The feedback tap does nothing unless both the page url and the media url are
                // present.
                if (listener != null) {
                    DownloadingTaskData taskData = dataList.get(dataPosition).taskData;
                    String webUrl = taskData.webUrl;
                    if (!TextUtils.isEmpty(webUrl)) {
                        String webUrlHost = StringUtils.getHost(webUrl);
                        String videoUrl = taskData.url;
                        // The same details go to the tracked event and to the feedback text, e.g.
                        // webUrl, host, videoUrl and errorCode each on its own line.
                        if (!TextUtils.isEmpty(videoUrl)) {
                            int errorCode = taskData.errorCode;
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("web_url", webUrl);
                            params.put("web_url_host", webUrlHost);
                            params.put("video_url", videoUrl);
                            params.put("error_code", String.valueOf(errorCode));
                            EventTracker.getInstance().trackEvent("download_video_failed_v3", params);
                            StringBuilder sb = new StringBuilder();
                            sb.append("webUrl:");
                            sb.append(webUrl);
                            sb.append("\nhost:");
                            sb.append(webUrlHost);
                            sb.append("\nvideoUrl:");
                            sb.append(videoUrl);
                            sb.append("\nerrorCode:");
                            sb.append(errorCode);
                            String des = sb.toString();

                            // The feedback screen is opened preset to the download issue topic
                            // with the built description as its content.
                            Activity activity = listener.fragment.requireActivity();
                            FeedbackParam param = new FeedbackParam();
                            param.selectedTopics = new String[]{"Download Issue"};
                            param.content = des;
                            Intent intent = new Intent(activity, FeedbackActivity.class);
                            intent.putExtra("param", param);
                            activity.startActivity(intent);
                        }
                    }
                }
            }
        }

        /**
         * A long press turns on edit mode and tracks the event when a listener exists, then
         * selects the pressed item.
         */
        @Override
        public final boolean onLongClick(View v) {
            final int dataPosition = getOriginalPosition();
            if (dataPosition < 0) {
                LOG.debug("onClick, data position is " + dataPosition + ", ignore");
                return false;
            }
            // Returns true only when a listener was present and the selection succeeded; a failed
            // selection returns false even though edit mode may already be on.
            boolean success = false;
            if (listener != null) {
                listener.fragment.setEditMode(true);
                EventTracker.getInstance().trackEvent("long_press_downloading_item", null);
                success = true;
            }

            if (selectItem(dataPosition)) {
                notifyItemChanged(getBindingAdapterPosition(), PAYLOAD_SELECTION);
            } else {
                return false;
            }
            return success;
        }
    }

    /**
     * Compares old and new task lists for DiffUtil and reports which partial redraw a changed row
     * needs; the super argument 6 matches the one given to the adapter's constructor.
     */
    public final class DownloadingDiffCallback extends NativeAdRecyclerAdapter.AdAwareDiffCallback {

        private final List<DownloadTaskHolder> oldList;
        private final List<DownloadTaskHolder> newList;

        /**
         * Both lists are held by reference, so they must not change while the diff runs.
         */
        public DownloadingDiffCallback(List<DownloadTaskHolder> oldList, List<DownloadTaskHolder> newList) {
            super(6);
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public final int getOldDataCount() {
            return oldList.size();
        }

        @Override
        public final int getNewDataCount() {
            return newList.size();
        }

        /**
         * Fields outside this list, such as thumbnailUrl, webUrl, referer or selected, do not mark
         * a row as changed.
         */
        @Override
        public final boolean areDataContentsTheSame(int oldItemPosition, int newItemPosition) {
            DownloadingTaskData oldData = oldList.get(oldItemPosition).taskData;
            DownloadingTaskData newData = newList.get(newItemPosition).taskData;

            // Rows show the same contents only when every displayed field and the position counter
            // match.
            return TextUtils.equals(oldData.title, newData.title)
                    && TextUtils.equals(oldData.duration, newData.duration)
                    && TextUtils.equals(oldData.quality, newData.quality)
                    && oldData.state == newData.state
                    && oldData.errorCode == newData.errorCode
                    && oldData.downloadedSize == newData.downloadedSize
                    && oldData.totalSize == newData.totalSize
                    && oldData.speed == newData.speed
                    && oldData.percentage == newData.percentage
                    && oldData.processingProgress == newData.processingProgress
                    && oldList.get(oldItemPosition).position == newList.get(newItemPosition).position
            ;
        }

        /**
         * Rows match by task id alone, so a task keeps its row, and can move, while its contents
         * change.
         */
        @Override
        public final boolean areDataItemsTheSame(int oldItemPosition, int newItemPosition) {
            LOG.debug("areDataTheSame");
            DownloadingTaskData oldData = oldList.get(oldItemPosition).taskData;
            DownloadingTaskData newData = newList.get(newItemPosition).taskData;
            // Same item
            return oldData.id == newData.id;
        }

        /**
         * Checks run in order and the first match wins; a changed title, duration, quality or
         * error code matches none, giving null and a full rebind.
         */
        @Override
        public final Object getDataChangePayload(int oldItemPosition, int newItemPosition) {
            DownloadingTaskData oldData = oldList.get(oldItemPosition).taskData;
            DownloadingTaskData newData = newList.get(newItemPosition).taskData;

            // Progress payload: same text fields, state and error code, with any size, speed or
            // percentage change, e.g. downloadedSize going from 1 MB to 2 MB in state 4.
            if (TextUtils.equals(oldData.title, newData.title)
                    && TextUtils.equals(oldData.duration, newData.duration)
                    && TextUtils.equals(oldData.quality, newData.quality)
                    && oldData.state == newData.state
                    && oldData.errorCode == newData.errorCode
                    && (oldData.downloadedSize != newData.downloadedSize
                    || oldData.totalSize != newData.totalSize
                    || oldData.speed != newData.speed
                    || oldData.percentage != newData.percentage)
            ) {
                return PAYLOAD_PROGRESS;
            }

            // Since size changes are taken by the progress check first, this check in effect fires
            // when only processingProgress changed, e.g. 40 to 55 in state 12.
            if (TextUtils.equals(oldData.title, newData.title)
                    && TextUtils.equals(oldData.duration, newData.duration)
                    && TextUtils.equals(oldData.quality, newData.quality)
                    && oldData.state == newData.state
                    && oldData.errorCode == newData.errorCode
                    && (oldData.downloadedSize != newData.downloadedSize
                    || oldData.totalSize != newData.totalSize
                    || oldData.processingProgress != newData.processingProgress)
            ) {
                return PAYLOAD_PROCESSING;
            }

            // State payload: everything else equal but the state or the retry position changed,
            // e.g. state 4 becoming 7 when paused with no new bytes.
            if (TextUtils.equals(oldData.title, newData.title)
                    && TextUtils.equals(oldData.duration, newData.duration)
                    && TextUtils.equals(oldData.quality, newData.quality)
                    && oldData.errorCode == newData.errorCode
                    && oldData.downloadedSize == newData.downloadedSize
                    && oldData.totalSize == newData.totalSize
                    && oldData.speed == newData.speed
                    && oldData.percentage == newData.percentage
                    && (oldData.state != newData.state || oldList.get(oldItemPosition).position != newList.get(newItemPosition).position)
            ) {
                return PAYLOAD_STATE;
            }
            // Null covers mixed changes, such as a new state together with new sizes, and makes
            // RecyclerView rebind the whole row.
            return null;
        }
    }
}
