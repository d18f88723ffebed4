/*
 * Dialog that shows the details of one downloaded file, read from the parcelable that newInstance
 * stores under "DOWNLOADED_FILE_DATA". onCreateView fills the name, type, size, dimension,
 * duration, completion date, path, author and storage-usage rows, putting "--" or an empty string
 * in place of missing values. It wires the copy, open-folder and change-storage buttons to
 * listeners that are given this fragment. Album details are fetched by a DeferredResultTask handed
 * to the shared executor; albumView is the only view kept in a field, where code holding this
 * fragment, such as that task, can reach it.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.drasavik.main.business.download.model.DownloadedTaskData;

import org.jetbrains.annotations.NotNull;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.tracking.EventTracker;
import common.ExecutorHolder;
import app.download4.MultiActionClickListener;
import app.player.ui2.SwitchClickListener;
import textutil.SpannableUtils;
import app.ads.loader.AuthorIconLoader;
import errors.StatusCodeMapper;
import app.util2.StorageUtils;
import app.billing.DeferredResultTask;
import app.ui.BaseFragmentPresenter;
import app.util.FileUtils;

import pdownloader.social.media.saver.video.downloader.R;

public class FileDetailsDialogFragment extends BaseFragmentPresenter {

    public TextView albumView;

    /**
     * Logs the detail-info click event before the fragment is built, so each call is counted even
     * if the dialog is never shown.
     */
    public static FileDetailsDialogFragment newInstance(DownloadedTaskData data) {
        EventTracker.getInstance().trackEvent("click_downloaded_detail_info", null);
        FileDetailsDialogFragment fragment = new FileDetailsDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("DOWNLOADED_FILE_DATA", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public @NotNull View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_file_details, container);
        // Without arguments, the bare layout is returned and every row keeps its layout defaults.
        if (getArguments() == null) {
            return view;
        }
        ConstraintLayout clAuthor = view.findViewById(R.id.cl_author);
        TextView tvFileName = view.findViewById(R.id.tv_file_name);
        TextView tvFileType = view.findViewById(R.id.tv_file_type);
        TextView tvFileSize = view.findViewById(R.id.tv_file_size);
        TextView tvFileDimension = view.findViewById(R.id.tv_file_dimension);
        TextView tvFileDuration = view.findViewById(R.id.tv_file_duration);
        TextView tvDownloadTime = view.findViewById(R.id.tv_download_time);
        TextView tvLocalPath = view.findViewById(R.id.tv_local_path);
        TextView tvAlbumTitle = view.findViewById(R.id.tv_album_title);
        TextView tvAuthorName = view.findViewById(R.id.tv_author_name);
        ImageView imgAuthorIcon = view.findViewById(R.id.img_author_icon);
        albumView = view.findViewById(R.id.tv_album);
        Button btnCopy = view.findViewById(R.id.btn_copy);
        Button btnOpenFolder = view.findViewById(R.id.btn_positive);
        TextView tvStorageLocation = view.findViewById(R.id.tv_storage_location);
        TextView tvStorageSituation = view.findViewById(R.id.tv_storage_situation);
        ProgressBar progressBarStorage = view.findViewById(R.id.progress_storage);
        Button btnStorageLocation = view.findViewById(R.id.btn_change_storage_location);
        Group localPathGroup = view.findViewById(R.id.local_path_group);
        DownloadedTaskData downloadedTaskData = getArguments().getParcelable("DOWNLOADED_FILE_DATA");
        String fileName = FileUtils.getDisplayName(downloadedTaskData.fileName);
        // Type shows the MIME type when present, else the path's extension, else the file name.
        String fileType = TextUtils.isEmpty(downloadedTaskData.mimeType) ? downloadedTaskData.filePath != null ? FileUtils.getFileExtension(downloadedTaskData.filePath) : null : downloadedTaskData.mimeType;
        if (fileType == null) {
            fileType = downloadedTaskData.fileName;
        }
        String fileSize = app.util.StringUtils.formatBytes(1, downloadedTaskData.fileSize);
        String fileDuration = downloadedTaskData.duration;
        // String.valueOf turns a null path into the text "null", so the path row and the copy
        // listener never receive null.
        String filePath = String.valueOf(downloadedTaskData.filePath);
        // A path under the primary emulated storage root counts as internal storage and uses the
        // first entry from StorageUtils.getStorages(true); any other path is labelled SD card and
        // uses the second entry, which requires at least two entries.
        if (downloadedTaskData.filePath.startsWith("/storage/emulated/0")) {
            tvStorageLocation.setText(getString(R.string.internal_storage));
            ArrayList<String> storages = StorageUtils.getStorages(true);
            if (storages.size() > 0) {
                FileUtils.StorageStat storage1 = FileUtils.getStorageStat(storages.get(0));
                // Despite its name, free holds the total capacity, and used is the total minus the
                // available space.
                long free = storage1.total;
                long used = free - storage1.available;
                // A zero total skips the usage row, which also keeps the percentage below from
                // dividing by zero.
                if (free != 0L) {
                    CharSequence spanned = SpannableUtils.newBuilder("(").append(app.util.StringUtils.formatBytes(1, used)).append(" / ").append(app.util.StringUtils.formatBytes(1, free)).append(")");
                    tvStorageSituation.setText(spanned);
                    // The used share as a truncated percentage: 48 GB used of a 64 GB total gives
                    // 0.75 * 100 = 75.
                    int progress = (int) (((1.0F * used) / free) * 100.0F);
                    progressBarStorage.setProgress(progress);
                    progressBarStorage.setMax(100);
                    progressBarStorage.invalidate();
                }
            }
        } else {
            tvStorageLocation.setText(getString(R.string.sd_card));
            ArrayList<String> storages = StorageUtils.getStorages(true);
            if (storages.size() > 1) {
                // Same usage computation as in the internal branch, applied to the second storage
                // entry.
                FileUtils.StorageStat storage1 = FileUtils.getStorageStat(storages.get(1));
                long free = storage1.total;
                long used = free - storage1.available;
                if (free != 0L) {
                    CharSequence spanned = SpannableUtils.newBuilder("(").append(app.util.StringUtils.formatBytes(1, used)).append(" / ").append(app.util.StringUtils.formatBytes(1, free)).append(")");
                    tvStorageSituation.setText(spanned);
                    int progress = (int) (((1.0F * used) / free) * 100.0F);
                    progressBarStorage.setProgress(progress);
                    progressBarStorage.setMax(100);
                    progressBarStorage.invalidate();
                }
            }
        }
        btnStorageLocation.setOnClickListener(new MultiActionClickListener(1, this, downloadedTaskData));
        String resolution = downloadedTaskData.resolution;
        // The resolution counts only when it is all digits, e.g. "720" gives 720, while "720p", an
        // empty string or null give 0.
        int statusCode = resolution != null && resolution.matches("\\d+") ? Integer.parseInt(resolution) : 0;
        int fileWidth = downloadedTaskData.width;
        int fileHeight = downloadedTaskData.height;
        String dimension = null;
        // Entries where hasDownloadProgress() is true show the resolution joined with "P" by
        // StatusCodeMapper, or an empty string when it is 0; other entries show pixel dimensions
        // such as "1920px*1080px" when both sides are non-zero, and nothing otherwise.
        if (downloadedTaskData.hasDownloadProgress()) {
            if (statusCode == 0) {
                dimension = "";
            } else {
                dimension = StatusCodeMapper.combine(statusCode, "P");
            }
        } else if (fileWidth != 0 && fileHeight != 0) {
            dimension = fileWidth + "px*" + fileHeight + "px";
        }
        long createTime = downloadedTaskData.completeTime;
        Date date = new Date(createTime);
        // completeTime is read as epoch milliseconds and formatted as year.month.day in the
        // default locale and time zone.
        String formattedDate = new SimpleDateFormat("yyyy.MM.dd").format(date);
        // The author row is hidden without an author name. The name shows "--" only when the
        // author name is empty.
        if (TextUtils.isEmpty(downloadedTaskData.authorName)) {
            clAuthor.setVisibility(View.GONE);
        } else {
            tvAuthorName.setText(TextUtils.isEmpty(downloadedTaskData.authorName) ? "--" : downloadedTaskData.authorName);
            AuthorIconLoader.loadAuthorIcon(getContext(), imgAuthorIcon, downloadedTaskData.filePath, downloadedTaskData.mimeType, downloadedTaskData.authorIconUrl);
        }
        // Each empty value shows "--", except duration and dimension, which show an empty string
        // instead.
        tvFileName.setText(TextUtils.isEmpty(fileName) ? "--" : fileName);
        tvFileType.setText(TextUtils.isEmpty(fileType) ? "--" : fileType);
        tvFileSize.setText(TextUtils.isEmpty(fileSize) ? "--" : fileSize);
        tvFileDuration.setText(TextUtils.isEmpty(fileDuration) ? "" : fileDuration);
        tvDownloadTime.setText(TextUtils.isEmpty(formattedDate) ? "--" : formattedDate);
        tvLocalPath.setText(TextUtils.isEmpty(filePath) ? "--" : filePath);
        tvFileDimension.setText(TextUtils.isEmpty(dimension) ? "" : dimension);
        btnCopy.setOnClickListener(new CopyPathClickListener(this, filePath));
        btnOpenFolder.setOnClickListener(new SwitchClickListener(this, 1));

        // Hidden entries keep the local path rows out of view.
        if (downloadedTaskData.hidden) {
            localPathGroup.setVisibility(View.GONE);
        } else {
            localPathGroup.setVisibility(View.VISIBLE);
        }
        // Only a positive album id shows the album rows; the album lookup is then handed to
        // ExecutorHolder.executor together with this fragment, the entry and the view's context.
        if (downloadedTaskData.albumId > 0L) {
            tvAlbumTitle.setVisibility(View.VISIBLE);
            albumView.setVisibility(View.VISIBLE);
            Context context = view.getContext();
            DeferredResultTask task = new DeferredResultTask(this, downloadedTaskData, context, 1);
            ExecutorHolder.executor.execute(task);
        } else {
            tvAlbumTitle.setVisibility(View.GONE);
            albumView.setVisibility(View.GONE);
        }
        return view;
    }

}
