/*
 * Screen that shows chat-app media files in a grid under date headers, lets the user pick some,
 * and sends the picks onward with an option to keep the originals. onCreate builds the title bar,
 * a typed adapter with one binder for date headers and one for media cells, the grid, and the
 * bottom controls. onStart asks the presenter to load items, but only if a root URI came in the
 * intent. The presenter reports back through the view methods: loading dialog, showWhatsAppItems,
 * transfer progress and transfer result. The selectionManager handed over in showWhatsAppItems is
 * shared state: cell binders read it through host.activity, and results from the detail screen
 * write to it.
 */
package com.drasavik.main.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ironsource.adqualitysdk.sdk.R;
import com.welvelix.common.ui.dialog.BaseDialogFragment;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;
import com.drasavik.common.ui.OpenAdsActivity;
import com.drasavik.main.ui.presenter.ChooseWhatsAppMediaItemsPresenter;

import app.ui.listeners.MultiActionClickListener;
import contract.IChooseWhatsAppMediaItemsPresenter;
import contract.IChooseWhatsAppMediaItemsView;
import app.ads.loader.WhatsAppMediaSource;
import app.lock.LongKeyedSetMap;
import app.dialog.TransferProgressDialog;
import format.FormatUtils;
import app.helpers.ActivityClickListener;
import app.helpers.ViewClickHandler;
import listadapter.TypedItemBinder;
import listadapter.TypedItems;
import listadapter.TypedListAdapter;
import app.listeners.ChooseMediaCheckedListener;
import app.listeners.ChooseMediaConfirmClickListener;
import app.listeners.MediaSpanSizeLookup;
import common.Logger2;
import app.media.model.FileRecord;
import app.media.model.SizeHolder;
import app.media.model.MediaFileInfo;
import mvp.PresenterBinding;
import app.settings2.AppPrefs;
import file.storage.ScopedFileHandler;
import util.ObjectCache;
import app.util.LocaleUtil;
import app.util.StringUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UnknownFormatConversionException;

/**
 * Binds IChooseWhatsAppMediaItemsPresenter to this view; onStart reaches that presenter through
 * the inherited presenterHolder.
 */
@PresenterBinding(ChooseWhatsAppMediaItemsPresenter.class)
public class ChooseWhatsAppMediaItemsActivity extends VDBaseActivity<IChooseWhatsAppMediaItemsPresenter>
        implements IChooseWhatsAppMediaItemsView {
    public static final Logger2 LOG = Logger2.create(ChooseWhatsAppMediaItemsActivity.class);
    public static final activity.ChooseWhatsAppMediaItemsCompanion Companion = new activity.ChooseWhatsAppMediaItemsCompanion();

    /**
     * Marker payload for partial rebinds. payloads.contains compares with Object.equals, which for
     * a plain Object is identity, so only this exact instance counts.
     */
    public static final Object SELECTION_PAYLOAD = new Object();

    /**
     * Dispatches each row to a binder by the row object's class: SizeHolder rows go to
     * DateHeaderAdapter and FileRecord rows go to MediaItemAdapter.
     */
    public TypedListAdapter adapter;

    /**
     * Root location read from the "data_root_file" extra. While it is null, onStart never asks the
     * presenter to load anything.
     */
    public Uri rootUri;

    /**
     * Mixed list of date headers and file records from the presenter. It is null until
     * showWhatsAppItems receives a non-null list.
     */
    public TypedItems mediaItems;

    public int mediaCount;

    /**
     * Selected files, grouped in sets keyed by each file's date. Its hasItems result decides
     * whether the add button is enabled.
     */
    public LongKeyedSetMap selectionManager;

    public Button addButton;

    public CheckBox selectAllCheckBox;

    public ThinkRecyclerView mediaRecyclerView;

    @Override
    public final void showLoadingProgressDialog() {
        // The dialog fragment transaction is skipped while finishing, because the activity is
        // being torn down.
        if (isFinishing()) {
            return;
        }

        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.message = getString(R.string.loading);
        // The tag passed to showDialogFragment must match the "ProgressDialogFragment" lookups in
        // hideLoadingProgressDialog and showWhatsAppItems, or the dialog is never found and
        // dismissed.
        parameter.id = "processing_loading_whatsapp";
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("parameter", parameter);
        progressDialogFragment.setArguments(bundle);
        // A null cancel listener means no callback runs when the dialog is cancelled.
        progressDialogFragment.cancelListener = null;
        showDialogFragment(progressDialogFragment, "ProgressDialogFragment");
    }

    @Override
    public final void finish() {
        super.finish();

        // 执行文件显示页面退出动画
        overridePendingTransition(pdownloader.social.media.saver.video.downloader.R.anim.stay,
                pdownloader.social.media.saver.video.downloader.R.anim.slide_down_out);

        // 到点插屏
        Intent intent = OpenAdsActivity.createInterstitialIntent(this, "I_FileViewExit", 0, null);
        // The helper can return null, so the interstitial is shown only when an intent is
        // available. It is launched with request code 0, which onActivityResult passes on to
        // super.
        if (intent == null) {
            return;
        }
        startActivityForResult(intent, 0);
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void showWhatsAppItems(TypedItems mediaItems, LongKeyedSetMap selectionManager, int mediaCount) {
        // The progress dialog is dismissed before the null check on the list, so a null list still
        // clears the loading state and leaves the old rows in place.
        if (isFinishing()) {
            return;
        }

        LOG.debug("showWhatsAppItems hideProgressDialog");
        if (!isFinishing()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag("ProgressDialogFragment");
            if (fragment instanceof ProgressDialogFragment) {
                ((ProgressDialogFragment) fragment).dismissAllowingStateLoss();
            }
        }

        if (mediaItems == null) {
            return;
        }

        this.mediaItems = mediaItems;
        this.selectionManager = selectionManager;
        // selectionManager is dereferenced here, so whenever the list is non-null it must be
        // non-null too. The button is enabled only if a selection survived the reload.
        addButton.setEnabled(selectionManager.hasItems());

        this.mediaCount = mediaCount;
        // Replaces the adapter's list outright and redraws everything. No diff runs, so
        // scroll-anchored animations are lost.
        adapter.items = mediaItems;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the detail viewer launched from MediaItemViewHolder.onClick. This
        // branch always returns without calling super, even for a cancelled result.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // 设置回来的数据
                if (data != null && data.getBooleanExtra("UPDATED", false)) {
                    FileSelectDetailViewActivity.SelectionSource updatedData =
                            (FileSelectDetailViewActivity.SelectionSource) ObjectCache.getInstance()
                                    .get("image_select_detail://updated_data");
                    for (MediaFileInfo info : (List<MediaFileInfo>) updatedData.getSource()) {
                        // Each entry's isDeleted flag decides membership. A true flag adds the
                        // file to the set for its date, and a false flag removes it. Entries never
                        // touched stay as they were.
                        if (info.isDeleted) {
                            selectionManager.getSet(info.date).add(info);
                            continue;
                        }
                        selectionManager.getSet(info.date).remove(info);
                    }

                    // The button state and every row are refreshed together, because any number of
                    // check marks may have changed.
                    addButton.setEnabled(selectionManager.hasItems());
                    adapter.notifyDataSetChanged();
                }
            }
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Resources resources = getResources();
        // The span count is read again because the integer resource can differ per configuration,
        // for example between orientations. This cast relies on the GridLayoutManager installed in
        // onCreate.
        int spanItemCount = resources.getInteger(
                pdownloader.social.media.saver.video.downloader.R.integer.grid_span_count_choose_whatsapp_media_items);
        GridLayoutManager layoutManager = (GridLayoutManager) mediaRecyclerView.getLayoutManager();
        layoutManager.setSpanCount(spanItemCount);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If super.onCreate has already started finishing, view setup is skipped, so every view
        // field stays null.
        if (isFinishing()) {
            return;
        }

        // get root uri from intent
        Intent intent = getIntent();
        if (intent != null) {
            rootUri = intent.getParcelableExtra("data_root_file");
        }

        setContentView(pdownloader.social.media.saver.video.downloader.R.layout.activity_choose_whatsapp_media_items);

        // config title bar
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitleBackgroundColor(getColor(pdownloader.social.media.saver.video.downloader.R.color.transparent));
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setDefaults();
        configure.setTitle(pdownloader.social.media.saver.video.downloader.R.string.whats_app);
        int titleColor = getColor(pdownloader.social.media.saver.video.downloader.R.color.text_common_color_first);
        titleBar.titleTextColor = titleColor;
        titleBar.iconColor = getColor(pdownloader.social.media.saver.video.downloader.R.color.text_common_color_first);
        // ActivityClickListener with action 2 handles the back arrow.
        configure.setLeftButton(pdownloader.social.media.saver.video.downloader.R.drawable.th_ic_vector_arrow_back,
                new ActivityClickListener(this, 2));
        titleBar.titleElevation = 0.0F;
        configure.apply();

        // init media items adapter
        adapter = new TypedListAdapter();
        adapter.register(SizeHolder.class, new DateHeaderAdapter());
        ChooseWhatsAppMediaItemsHolder handler = new ChooseWhatsAppMediaItemsHolder(this);
        // The media binder needs the holder that wraps this activity. Through it, bound cells
        // reach selectionManager and mediaItems.
        MediaItemAdapter mediaItemAdapter = new MediaItemAdapter();
        mediaItemAdapter.host = handler;
        adapter.register(FileRecord.class, mediaItemAdapter);

        // config recycler view
        mediaRecyclerView = findViewById(pdownloader.social.media.saver.video.downloader.R.id.rv_items);
        Resources resources = getResources();
        int spanItemCount = resources.getInteger(
                pdownloader.social.media.saver.video.downloader.R.integer.grid_span_count_choose_whatsapp_media_items);
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanItemCount);
        // MediaSpanSizeLookup decides how many spans each row takes. GridSpacingDecoration below
        // pads only the rows given span size 1.
        layoutManager.setSpanSizeLookup(new MediaSpanSizeLookup(this, layoutManager));
        mediaRecyclerView.setLayoutManager(layoutManager);
        int itemSpace = resources.getDimensionPixelSize(
                pdownloader.social.media.saver.video.downloader.R.dimen.grid_item_choose_whatsapp_media_item_margin);
        GridSpacingDecoration spacingDecoration = new GridSpacingDecoration();
        spacingDecoration.spacing = itemSpace;
        mediaRecyclerView.addItemDecoration(spacingDecoration);
        View emptyView = findViewById(pdownloader.social.media.saver.video.downloader.R.id.tv_empty_view);
        // The empty view is attached before the adapter, so the "no items" state is evaluated from
        // the start.
        mediaRecyclerView.emptyViewObserver = null;
        mediaRecyclerView.emptyView = emptyView;
        mediaRecyclerView.updateEmptyView();

        mediaRecyclerView.setAdapter(adapter);

        // 设置 备份后是否保留文件 CheckBox
        CheckBox keepOriginFileCheckBox = findViewById(
                pdownloader.social.media.saver.video.downloader.R.id.cb_keep_origin_files);
        // Defaults to keeping the original files when the preference was never saved. The listener
        // updates the choice when the user toggles it.
        boolean keepOriginFile = AppPrefs.PREFS.getBoolean(this, "keep_original_files_when_adding_files", true);
        keepOriginFileCheckBox.setChecked(keepOriginFile);
        keepOriginFileCheckBox.setOnCheckedChangeListener(new ChooseMediaCheckedListener(this));

        // config add button
        addButton = findViewById(pdownloader.social.media.saver.video.downloader.R.id.btn_add);
        // Starts disabled. Only showWhatsAppItems and the detail-screen result turn it on, once
        // the selection has items.
        addButton.setEnabled(false);
        // The confirm listener gets the keep-originals checkbox so it can read the user's choice
        // at click time.
        addButton.setOnClickListener(new ChooseMediaConfirmClickListener(this, keepOriginFileCheckBox));

        // config select all
        selectAllCheckBox = findViewById(pdownloader.social.media.saver.video.downloader.R.id.cb_select_all);
        Drawable checkDrawable = getDrawable(
                pdownloader.social.media.saver.video.downloader.R.drawable.view_checkbox_in_titlebar);
        selectAllCheckBox.setButtonDrawable(checkDrawable);
        // ViewClickHandler with action 2 handles the select-all box.
        selectAllCheckBox.setOnClickListener(new ViewClickHandler(this, 2));
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Loading runs on every start, not just the first, so the list is re-queried each time the
        // screen returns to the foreground.
        if (rootUri != null) {
            presenterHolder.getPresenter().loadMediaItems();
        }
    }

    @Override
    public final void hideLoadingProgressDialog() {
        if (isFinishing()) {
            return;
        }

        if (isFinishing()) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("ProgressDialogFragment");
        // Only a fragment that really is a ProgressDialogFragment is dismissed.
        // dismissAllowingStateLoss lets this work after onSaveInstanceState as well.
        if (fragment instanceof ProgressDialogFragment) {
            ((ProgressDialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    @Override
    public final void showTransferFilesResult(int countComplete, int countTotal) {
        if (isFinishing()) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Only acts if the transfer dialog, shown elsewhere under this tag, is still attached.
        // Otherwise the result is dropped.
        Fragment fragment = fragmentManager.findFragmentByTag("TransferFilesProgressDialogFragment");
        if (fragment instanceof TransferProgressDialog) {
            // Success means every item finished. With countComplete 10 of countTotal 10, the
            // "download_location" preference is set to 0 and showSucceeded(10) runs. With 7 of 10,
            // showFailed(3) gets the number of failures.
            if (countComplete == countTotal) {
                // 传输完成
                TransferProgressDialog transferProgressDialog = (TransferProgressDialog) fragment;
                AppPrefs.PREFS.putInt(this, 0, "download_location");
                transferProgressDialog.showSucceeded(countTotal);
            } else {
                ((TransferProgressDialog) fragment).showFailed(countTotal - countComplete);
            }
        }
    }

    @Override
    public final void updateTransferProgress(int itemIndex, int itemCount, long itemBytes, long totalBytes) {
        if (isFinishing()) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("TransferFilesProgressDialogFragment");
        // Forwards the per-item index and count and the byte counters unchanged, only while the
        // transfer dialog exists.
        if (fragment instanceof TransferProgressDialog) {
            ((TransferProgressDialog) fragment).updateProgress(itemIndex, itemCount, itemBytes, totalBytes);
        }
    }

    /**
     * Binds date-header rows, which come from SizeHolder objects, to a single label showing a
     * relative or absolute date.
     */
    public static final class DateHeaderAdapter extends TypedItemBinder {

        @Override
        public final RecyclerView.ViewHolder onCreateHolder(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(pdownloader.social.media.saver.video.downloader.R.layout.list_item_msg_media_date,
                    parent, false);
            return new DateViewHolder(view);
        }

        @Override
        public final void onBind(RecyclerView.ViewHolder holder, Object item) {
            DateViewHolder dateViewHolder = (DateViewHolder) holder;
            SizeHolder header = (SizeHolder) item;
            Context context = dateViewHolder.itemView.getContext();
            // The header's byteCount value is used as the epoch time in milliseconds to show. The
            // Date ends up holding that time after setTime.
            long time = header.byteCount;
            long now = System.currentTimeMillis();
            Date date = new Date(now);
            date.setTime(time);
            String text;
            try {
                // A time in the future skips the relative labels and gets the locale's medium
                // date.
                if (now < time) {
                    text = DateFormat.getDateInstance(DateFormat.MEDIUM, LocaleUtil.getLocale()).format(date);
                } else {
                    // Difference in whole days
                    int dayDiff = (int) (now / 86400000L - time / 86400000L);
                    if (dayDiff == 0) {
                        text = context.getString(R.string.today);
                    } else if (dayDiff == 1) {
                        text = context.getString(R.string.yesterday);
                    } else if ((int) (now / 31449600000L - time / 31449600000L) != 0) {
                        // Not within the same 52-week period
                        text = DateFormat.getDateInstance(DateFormat.MEDIUM, LocaleUtil.getLocale()).format(date);
                    } else {
                        Locale locale = Locale.getDefault();
                        // DateUtils.formatDateTime formats with the process default locale, so the
                        // default is swapped to the app's locale for this one call. The finally
                        // block restores it even if formatting throws.
                        Locale.setDefault(LocaleUtil.getLocale());
                        try {
                            // 24 = FORMAT_SHOW_DATE | FORMAT_NO_YEAR
                            text = DateUtils.formatDateTime(context, time, 24);
                        } finally {
                            Locale.setDefault(locale);
                        }
                    }
                }
            } catch (UnknownFormatConversionException e) {
                // A formatting failure falls back to the plain medium date, so the header is never
                // left without text.
                FormatUtils.LOG.warn(e.getMessage(), null);
                text = DateFormat.getDateInstance(DateFormat.MEDIUM, LocaleUtil.getLocale()).format(date);
            }
            dateViewHolder.dateText.setText(text);
        }

        public final class DateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public static final int NONE = 0;

            /**
             * Label filled in onBind. The empty onClick means tapping a header does nothing.
             */
            public final TextView dateText;

            public DateViewHolder(View itemView) {
                super(itemView);
                dateText = itemView.findViewById(pdownloader.social.media.saver.video.downloader.R.id.tv_date);
            }

            @Override
            public final void onClick(View v) {
            }
        }

    }

    /**
     * Binds file-record rows to grid cells with a thumbnail, a video badge and duration, and a
     * selection check mark.
     */
    public static final class MediaItemAdapter extends TypedItemBinder {

        /**
         * Must be set before the first bind, because onBind reads the selection through
         * host.activity.
         */
        public ChooseWhatsAppMediaItemsHolder host;

        @Override
        public final RecyclerView.ViewHolder onCreateHolder(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(pdownloader.social.media.saver.video.downloader.R.layout.grid_item_msg_media,
                    parent, false);
            return new MediaItemViewHolder(view);
        }

        @Override
        public final void onBind(RecyclerView.ViewHolder holder, Object item) {
            MediaItemViewHolder mediaHolder = (MediaItemViewHolder) holder;
            FileRecord fileRecord = (FileRecord) item;
            mediaHolder.item = fileRecord;
            View selectButton = mediaHolder.selectButton;
            TextView durationText = mediaHolder.durationText;
            View fileTypeLayout = mediaHolder.fileTypeLayout;
            ImageView preview = mediaHolder.preview;
            MediaFileInfo info = fileRecord.info;
            // Scoped files are loaded into Glide by their content URI. Any other file object is
            // handed to Glide directly.
            if (info.file instanceof ScopedFileHandler) {
                LOG.debug("file " + info.file.getUri());
                Glide.with(preview.getContext()).load(info.file.getUri()).into(preview);
            } else {
                Glide.with(preview.getContext()).load(info.file).into(preview);
            }

            // 设置预览文件类型图标
            int mediaType = info.type;
            // Type 1 hides both the badge and the duration. Type 2 shows the badge.
            if (mediaType == 1) {
                fileTypeLayout.setVisibility(View.GONE);
                durationText.setVisibility(View.GONE);
            } else if (mediaType == 2) {
                fileTypeLayout.setVisibility(View.VISIBLE);

                // 大于 0 才显示
                long duration = info.sizeBytes;
                if (duration > 0) {
                    durationText.setText(StringUtils.formatDuration((int) Math.floor(duration / 1000.0)));
                    durationText.setVisibility(View.VISIBLE);
                } else {
                    durationText.setVisibility(View.GONE);
                }
            } else {
                fileTypeLayout.setVisibility(View.GONE);
            }

            MediaFileInfo selectedInfo = fileRecord.info;
            // The check mark comes from membership in the selection set for the file's date, so it
            // always follows selectionManager, not any state kept by the view.
            if (host.activity.selectionManager.getSet(selectedInfo.date).contains(selectedInfo)) {
                selectButton.setBackground(mediaHolder.itemView.getContext().getDrawable(
                        pdownloader.social.media.saver.video.downloader.R.drawable.ic_vector_checkbox_checked));
            } else {
                selectButton.setBackground(mediaHolder.itemView.getContext().getDrawable(
                        pdownloader.social.media.saver.video.downloader.R.drawable.ic_vector_checkbox_unchecked));
            }
        }

        @Override
        public final void onBindPayloads(RecyclerView.ViewHolder holder, Object item, List payloads) {
            MediaItemViewHolder mediaHolder = (MediaItemViewHolder) holder;
            View selectButton = mediaHolder.selectButton;
            FileRecord fileRecord = (FileRecord) item;
            // A payload rebind still runs the full onBind, thumbnail load included. The check mark
            // is then set again when the selection payload is present.
            onBind(mediaHolder, fileRecord);
            if (payloads.contains(SELECTION_PAYLOAD)) {
                MediaFileInfo info = fileRecord.info;
                if (host.activity.selectionManager.getSet(info.date).contains(info)) {
                    selectButton.setBackground(mediaHolder.itemView.getContext().getDrawable(
                            pdownloader.social.media.saver.video.downloader.R.drawable.ic_vector_checkbox_checked));
                } else {
                    selectButton.setBackground(mediaHolder.itemView.getContext().getDrawable(
                            pdownloader.social.media.saver.video.downloader.R.drawable.ic_vector_checkbox_unchecked));
                }
            }
        }

        public final class MediaItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            /** The adapter that made this holder (MultiActionClickListener case 3 reads it). */
            public final MediaItemAdapter adapter = MediaItemAdapter.this;

            public FileRecord item;

            public final ImageView preview;

            public final RelativeLayout fileTypeLayout;

            public final TextView durationText;

            public final ImageButton selectButton;

            public MediaItemViewHolder(View itemView) {
                super(itemView);
                preview = itemView.findViewById(pdownloader.social.media.saver.video.downloader.R.id.iv_preview);
                fileTypeLayout = itemView.findViewById(pdownloader.social.media.saver.video.downloader.R.id.rl_file_type);
                durationText = itemView.findViewById(pdownloader.social.media.saver.video.downloader.R.id.tv_video_duration);
                selectButton = itemView.findViewById(pdownloader.social.media.saver.video.downloader.R.id.img_button);
                // The select button uses MultiActionClickListener with action 3, which reads this
                // holder's adapter. A tap anywhere else on the cell runs onClick below.
                selectButton.setOnClickListener(new MultiActionClickListener(this, 3));
                itemView.setOnClickListener(this);
            }

            @Override
            public final void onClick(View view) {
                // This stays null when mediaItems is null or empty, and the detail screen then
                // gets a null item list.
                ArrayList<MediaFileInfo> infoList = null;
                if (view == itemView) {
                    // 在线档案选择界面，Item 点击事件回调
                    FileRecord clickedItem = item;
                    ChooseWhatsAppMediaItemsActivity activity = host.activity;
                    // The count covers every selected file across all date groups, and it is
                    // handed to the detail screen.
                    int selectedCount = activity.selectionManager.getAll().size();
                    TypedItems mediaItems = activity.mediaItems;
                    if (mediaItems != null && !mediaItems.isEmpty()) {
                        infoList = new ArrayList<>();
                        int size = mediaItems.size();
                        int i = 0;
                        while (i < size) {
                            Object mediaItem = mediaItems.get(i);
                            i++;
                            // Date headers are skipped, so the detail list holds only file infos,
                            // in list order.
                            if (mediaItem instanceof FileRecord) {
                                infoList.add(((FileRecord) mediaItem).info);
                            }
                        }
                    }
                    WhatsAppMediaSource detailData = new WhatsAppMediaSource();
                    detailData.items = infoList;
                    detailData.selectedCount = selectedCount;
                    // The start position comes from the record's own index field, not from the
                    // adapter position of the tapped cell.
                    int position = clickedItem.index;
                    Intent intent = new Intent(activity, FileSelectDetailViewActivity.class);
                    ObjectCache.getInstance().put(detailData, "image_select_detail://data");
                    intent.putExtra("CURRENT_POSITION", position);
                    intent.putExtra("SHOW_DETAIL_INFO", false);
                    activity.startActivityForResult(intent, 1);
                    activity.overridePendingTransition(pdownloader.social.media.saver.video.downloader.R.anim.fade_in, 0);
                    return;
                }
                // This is reached only if the listener is attached to some view other than
                // itemView.
                LOG.error("Unknown item clicked!", null);
            }
        }
    }

    /**
     * Warning dialog with a title, a message and an OK button. A null positive listener means OK
     * only closes it.
     */
    public static class ConfirmDeleteDialogFragment extends BaseDialogFragment.ActivityDialogFragment<ChooseWhatsAppMediaItemsActivity> {

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder(getContext());
            builder.setTitle(pdownloader.social.media.saver.video.downloader.R.string.attention);
            builder.setMessage(pdownloader.social.media.saver.video.downloader.R.string.dialog_msg_warn_delete_whatsapp_files_when_add);
            builder.setPositiveButton(R.string.ok, null);
            return builder.create();
        }
    }

    /**
     * Pads grid cells evenly and leaves rows that span more than one column unpadded.
     */
    public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        /**
         * Pixel size set from the grid item margin dimension in onCreate.
         */
        public int spacing;

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            int position = parent.getChildAdapterPosition(view);
            // The span size is looked up by adapter position, using the same MediaSpanSizeLookup
            // that lays out the grid.
            int spanSize = layoutManager.getSpanSizeLookup().getSpanSize(position);
            if (spanSize == 1) {
                // Each single-span cell gets the spacing on all four sides, so two neighboring
                // cells sit two spacings apart. With spacing 8, there are 16 pixels between cells
                // and 8 at the grid edges.
                outRect.set(spacing, spacing, spacing, spacing);
            }
        }
    }
}
