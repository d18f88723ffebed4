/*
 * Dialog for choosing between two download path modes, 1 (the default row) and 2 (the external
 * row), showing a sample file path for each. onViewCreated reads the starting mode from arguments,
 * binds the views and highlights the mode through setDownloadPathMode. It then builds both sample
 * paths from the stored download location and replaces the storage root with a readable label. Row
 * clicks go to PathModeClickListener with the row's mode value, and Save goes to
 * ActionClickListener with code 4. pathMode holds the current choice.
 */
package app.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import app.ads.loader.DownloadDirProvider;
import common.Logger2;
import app.settings2.AppPrefs;
import textutil.SpannableUtils;
import app.ui.BaseFragmentPresenter;
import app.util2.StorageUtils;
import dialogs.ActionClickListener;
import pdownloader.social.media.saver.video.downloader.R;

public class DownloadPathFragment extends BaseFragmentPresenter {
    public static final int UNSET;

    /**
     * Mode value for the default row. setDownloadPathMode treats any other value as the external
     * row.
     */
    private static final int DEFAULT_MODE = 1;

    public RelativeLayout defaultModeLayout, externalLayout;
    public TextView internalSituation, externalSituation;
    public ImageView internalCheck, externalCheck;
    public Button saveButton;

    public int pathMode;


    public static final String ARG_DOWNLOAD_PATH_MODE = "arg_download_path_mode";

    static {
        UNSET = 0;
        String loggerTag = Logger2.defaultTag;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choose_download_path, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments, pathMode keeps the field default 0, which is not 1, so
            // setDownloadPathMode highlights the external row.
            pathMode = getArguments().getInt(ARG_DOWNLOAD_PATH_MODE, DEFAULT_MODE);
        }

        defaultModeLayout = view.findViewById(R.id.rl_default_mode);
        externalLayout = view.findViewById(R.id.rl_external);
        internalSituation = view.findViewById(R.id.tv_internal_situation);
        externalSituation = view.findViewById(R.id.tv_external_situation);
        internalCheck = view.findViewById(R.id.img_internal_check);
        externalCheck = view.findViewById(R.id.img_external_check);
        saveButton = view.findViewById(R.id.btn_save);

        // This must run after the views above are bound, because it dereferences them.
        setDownloadPathMode(pathMode);

        // When the stored location is 1, both paths are matched against the secondary storage
        // root; any other value uses the primary root.
        int targetValue = AppPrefs.getDownloadLocation(requireContext());
        // A third argument of 1 gives the path shown on the default row, and 2 gives the path
        // shown on the external row.
        String defaultDownloadPath = DownloadDirProvider.getDownloadPath(targetValue, requireContext(), 1);
        String universalFilePath = DownloadDirProvider.getDownloadPath(targetValue, requireContext(), 2);
        if (targetValue == 1) {
            String secondaryStorage = StorageUtils.getSecondaryStorage();
            // The replacement is skipped when the root or the default path is empty. Example: root
            // R and path R/Download become "<label>/Download".
            if (!TextUtils.isEmpty(secondaryStorage) && !TextUtils.isEmpty(defaultDownloadPath)) {
                defaultDownloadPath = defaultDownloadPath.replace(secondaryStorage, getString(R.string.sd_card));
                universalFilePath = universalFilePath.replace(secondaryStorage, getString(R.string.sd_card));
            }
        } else {
            String primaryStorage = StorageUtils.getPrimaryStorage();
            if (!TextUtils.isEmpty(primaryStorage) && !TextUtils.isEmpty(defaultDownloadPath)) {
                defaultDownloadPath = defaultDownloadPath.replace(primaryStorage, getString(R.string.internal_storage));
                universalFilePath = universalFilePath.replace(primaryStorage, getString(R.string.internal_storage));
            }
        }
        // Both rows end in a separator and "file" to show where a downloaded file would land. The
        // first is built through SpannableUtils and converted to a plain string.
        this.internalSituation.setText(SpannableUtils.builderOf(defaultDownloadPath).append(File.separator).append("file").toString());
        externalSituation.setText(universalFilePath + File.separator + "file");

        defaultModeLayout.setOnClickListener(new PathModeClickListener(this, DEFAULT_MODE));
        externalLayout.setOnClickListener(new PathModeClickListener(this, 2));
        saveButton.setOnClickListener(new ActionClickListener(this, 4));
    }

    /**
     * Records the mode and moves the highlighted background and check mark. INVISIBLE rather than
     * GONE keeps each row's layout from shifting.
     */
    public final void setDownloadPathMode(int i) {
        pathMode = i;
        if (i == DEFAULT_MODE) {
            defaultModeLayout.setBackgroundResource(R.drawable.shape_bg_download_location);
            externalLayout.setBackgroundResource(R.drawable.shape_bg_download_location_unchecked);
            internalCheck.setVisibility(View.VISIBLE);
            externalCheck.setVisibility(View.INVISIBLE);
        } else {
            defaultModeLayout.setBackgroundResource(R.drawable.shape_bg_download_location_unchecked);
            externalLayout.setBackgroundResource(R.drawable.shape_bg_download_location);
            internalCheck.setVisibility(View.INVISIBLE);
            externalCheck.setVisibility(View.VISIBLE);
        }
    }
}
