/*
 * Dialog for picking a download location, with rows for internal storage (0), SD card (1) and USB
 * (2) and a highlight on the current choice. onCreateView binds the views and attaches
 * LocationClickListener with codes 0 to 3. onViewCreated reads the current location and USB sizes
 * from arguments, starts a thread with code 4 and refreshes the highlight. It greys out the SD row
 * when canWriteToExternalStorage is false and always greys out the USB row.
 * canWriteToExternalStorage works from static state cached in StorageUtils. On dismiss, the
 * location and the notifyEnabled flag go to the optional listener.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import java.io.File;
import java.util.ArrayList;

import common.Logger2;
import app.ui.BaseFragmentPresenter;
import app.util2.StorageUtils;
import pdownloader.social.media.saver.video.downloader.R;

public class DownloadLocationDialog extends BaseFragmentPresenter {

    public static final Logger2 LOG = Logger2.create(DownloadLocationDialog.class);

    public TextView sdCardTitle;
    public RelativeLayout internalStorageLayout, sdCardLayout, usbLayout;
    public ImageView internalStorageCheck, sdCardCheck, usbCheck;
    public ProgressBar internalStorageProgress, sdCardProgress, usbProgress;
    public int location;
    public TextView internalStorageStatus;
    public TextView sdCardStatus;
    /**
     * USB sizes are set from arguments only when usb_device_exists is true; otherwise both stay at
     * 0.
     */
    public long usbTotalSize;
    public long usbUsedSize;
    public TextView usbTitle;
    public TextView usbStatus;
    @Nullable
    public LocationListener locationListener;

    /**
     * Passed to the listener along with location: true (a cancel) until Save is tapped.
     */
    public boolean notifyEnabled = true;

    /**
     * Returns true only when more than one storage volume is listed and the SD access check
     * passes. The decision is cached in StorageUtils.sdCardAccessMode: the block below runs only
     * while that value is 0, and later calls reuse the stored mode.
     */
    public static boolean canWriteToExternalStorage() {
        if (StorageUtils.getStorages(false).size() > 1) {
            if (StorageUtils.sdCardAccessMode == 0) {
                int size = StorageUtils.getStorages(true).size();
                int mode = -1;
                // With one or fewer volumes from getStorages(true), mode stays -1. Example:
                // getStorages(false) has 2 entries and getStorages(true) has 1, so -1 is stored;
                // because -1 is not 1, the method returns true.
                if (size > 1) {
                    // Probe the second volume by creating and deleting a test directory
                    if (StorageUtils.sdCardWriteTest == 0) {
                        ArrayList list = StorageUtils.getStorages(true);
                        if (list.size() >= 2) {
                            String path = (String) list.get(1);
                            // The current time in milliseconds names the directory. If a directory
                            // with that name already exists, mkdir returns false and the probe
                            // counts as failed.
                            File testFile = new File(path, String.valueOf(System.currentTimeMillis()));
                            if (testFile.mkdir()) {
                                // A failed delete is only logged. The probe still counts as a
                                // success because mkdir worked.
                                if (!testFile.delete()) {
                                    Logger2 storageLog = StorageUtils.logger;
                                    com.google.android.gms.internal.ads.e_2.b(testFile,
                                            new StringBuilder("Failed to delete testFile, path: "), storageLog, null);
                                }
                                StorageUtils.sdCardWriteTest = 1;
                            } else {
                                StorageUtils.sdCardWriteTest = -1;
                            }
                        } else {
                            StorageUtils.sdCardWriteTest = -1;
                        }
                    }
                    // Any cached result other than 1, including an earlier failure, selects mode
                    // 1.
                    if (StorageUtils.sdCardWriteTest != 1) {
                        mode = 1;
                    }
                }
                StorageUtils.sdCardAccessMode = mode;
            }
            // The volume is not directly writable, so separately granted access is required
            if (StorageUtils.sdCardAccessMode == 1) {
                // Access info is loaded lazily, only while it is still null, before the granted
                // flag is read.
                if (StorageUtils.sdCardAccessInfo == null) {
                    StorageUtils.loadSdCardAccessInfo();
                }
                // Example: two volumes and a failed probe give mode 1. The method then returns
                // false without granted access and true with it.
                if (!StorageUtils.sdCardAccessGranted) {
                    return false;
                }
            }
            return true;
        }
        // When one volume or none is listed, the result is false whatever state is cached.
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_choose_download_location, container);
        Context context = getContext();
        // With no context, the view is returned without binding any fields or click listeners.
        if (context == null) {
            return view;
        }
        internalStorageLayout = view.findViewById(R.id.rl_internal_storage);
        // Codes 0, 1 and 2 are the same values that refreshLocationViews uses to pick the checked
        // row. Code 3 goes to the Save button below.
        internalStorageLayout.setOnClickListener(new LocationClickListener(this, 0));
        sdCardLayout = view.findViewById(R.id.rl_sd_card);
        sdCardLayout.setOnClickListener(new LocationClickListener(this, 1));

        usbLayout = view.findViewById(R.id.rl_usb);
        usbLayout.setOnClickListener(new LocationClickListener(this, 2));

        internalStorageCheck = view.findViewById(R.id.img_internal_storage_check);
        sdCardCheck = view.findViewById(R.id.img_sd_check);
        usbCheck = view.findViewById(R.id.img_usb_check);

        internalStorageStatus = view.findViewById(R.id.tv_storage_situation);
        sdCardStatus = view.findViewById(R.id.tv_sd_storage_situation);
        usbStatus = view.findViewById(R.id.tv_usb_storage_situation);
        internalStorageProgress = view.findViewById(R.id.progressbar_storage);
        sdCardProgress = view.findViewById(R.id.progress_sd_storage);
        usbProgress = view.findViewById(R.id.progressbar_usb_storage);


        sdCardTitle = view.findViewById(R.id.tv_sd_card);
        usbTitle = view.findViewById(R.id.tv_usb);

        view.findViewById(R.id.btn_save).setOnClickListener(new LocationClickListener(this, 3));
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // This runs on every dismissal route, so the listener must be set before the dialog closes
        // to receive the final location.
        if (locationListener != null) {
            locationListener.onLocationSelected(location, notifyEnabled);
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // The -1 default matches no case in refreshLocationViews, so no row is highlighted.
        location = arguments.getInt("download_location", -1);
        boolean usbDeviceExists = arguments.getBoolean("usb_device_exists", false);
        if (usbDeviceExists) {
            usbTotalSize = arguments.getLong("usb_device_device_total_size", 0);
            usbUsedSize = arguments.getLong("usb_device_device_used_size", 0);
            com.applovin.impl.adview.c0_2.b(new StringBuilder("total = ").append(usbTotalSize).append(" used "),
                    usbUsedSize, LOG);
        }

        TextView tvTitle = view.findViewById(R.id.tv_title);
        // The title changes only when the dialog is opened for one specific file; otherwise the
        // layout's title stays.
        if (arguments.getBoolean("choose_for_specified_file", false)) {
            tvTitle.setText(getString(R.string.change_storage_location));
        }

        // Code 4 runs on a new plain thread rather than on the main thread.
        new Thread(new LocationClickListener(this, 4)).start();

        // The current location is highlighted before any availability styling is applied below.
        refreshLocationViews();

        // The first time this runs, it may create and delete a test directory on the second
        // storage volume.
        boolean externalStorageExist = canWriteToExternalStorage();

        // When the check fails, the SD row is greyed and marked not detected, but its click
        // listener stays attached.
        if (!externalStorageExist) {
            sdCardTitle.setTextColor(requireContext().getColor(R.color.text_common_color_disabled));
            sdCardStatus.setTextColor(requireContext().getColor(R.color.text_common_color_disabled));
            sdCardStatus.setText(getString(R.string.not_detected));
            sdCardProgress.setVisibility(View.GONE);
        }

        getContext();
        Logger2 storageLog = StorageUtils.logger;
        // The USB row is greyed and marked not detected every time, whatever usb_device_exists and
        // the sizes read above say.
        usbTitle.setTextColor(requireContext().getColor(R.color.text_common_color_disabled));
        usbStatus.setTextColor(requireContext().getColor(R.color.text_common_color_disabled));
        usbStatus.setText(getString(R.string.not_detected));
        usbProgress.setVisibility(View.GONE);
    }

    /**
     * Resets all three rows to unchecked, then checks the row matching location; any other value,
     * such as -1, leaves all rows unchecked. It needs the view fields bound in onCreateView and an
     * attached context.
     */
    public final void refreshLocationViews() {
        internalStorageCheck.setVisibility(View.GONE);
        sdCardCheck.setVisibility(View.GONE);
        usbCheck.setVisibility(View.GONE);

        internalStorageLayout.setBackground(requireContext().getDrawable(R.drawable.shape_bg_download_location_unchecked));
        sdCardLayout.setBackground(requireContext().getDrawable(R.drawable.shape_bg_download_location_unchecked));
        usbLayout.setBackground(requireContext().getDrawable(R.drawable.shape_bg_download_location_unchecked));

        switch (location) {
            case 0:
                internalStorageCheck.setVisibility(View.VISIBLE);
                internalStorageLayout.setBackground(requireContext().getDrawable(R.drawable.shape_bg_download_location));
                break;
            case 1:
                sdCardCheck.setVisibility(View.VISIBLE);
                sdCardLayout.setBackground(requireContext().getDrawable(R.drawable.shape_bg_download_location));
                break;
            case 2:
                usbCheck.setVisibility(View.VISIBLE);
                usbLayout.setBackground(requireContext().getDrawable(R.drawable.shape_bg_download_location));
                break;
            default:
                break;
        }
    }

    /**
     * Receives the final location and the notifyEnabled flag from onDismiss.
     */
    public interface LocationListener {
        void onLocationSelected(int location, boolean notifyEnabled);
    }
}
