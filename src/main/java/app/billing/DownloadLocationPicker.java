package app.billing;

import com.drasavik.main.ui.activity.SettingActivity;

import app.ads.loader.DownloadDirProvider;
import app.dialog.DownloadLocationDialog;
import app.dialog.MediaSelectDialogFragment;
import app.settings2.AppPrefs;

/**
 * R8 merged lambda over one captured value: for the media picker (MediaSelectDialogFragment) it
 * takes the grouped list's selection count; for the settings screen (SettingActivity) it takes the
 * storage picked in DownloadLocationDialog (the picker too: its storage for new downloads); the subtitle result list keeps its sheet in value.
 */
public final class DownloadLocationPicker implements DownloadLocationDialog.LocationListener {
    public final Object value;

    public DownloadLocationPicker(Object value) {
        this.value = value;
    }

    /** selected of total video groups are chosen: the bar's count, its select-all box and the button follow. */
    public final void updateCount(int selected, int total) {
        MediaSelectDialogFragment fragment = (MediaSelectDialogFragment) value;
        fragment.selectedGroupCount = selected;
        if (fragment.videoSelectBar != null) {
            fragment.videoSelectBar.updateCount(selected, total);
            fragment.videoSelectBar.setAllCheckBoxStates(total > 0 && selected == total);
        }
        fragment.updateDownloadButton();
    }

    public final void onSelectionChanged(int selected, int total) {
        updateCount(selected, total);
    }

    /** A new download storage: it is stored and shown on the settings rows, and the downloaded files move there from the old one. */
    @Override
    public void onLocationSelected(int location, boolean cancelled) {
        if (cancelled) {
            return;
        }
        if (value instanceof MediaSelectDialogFragment) {
            // The media picker: new downloads go to the chosen storage, shown under the list.
            MediaSelectDialogFragment fragment = (MediaSelectDialogFragment) value;
            if (location >= 0 && fragment.getContext() != null) {
                AppPrefs.PREFS.putInt(fragment.getContext(), location, "download_location");
                fragment.localPathText.setText(DownloadDirProvider.getDownloadDirPath(fragment.getContext()));
            }
            return;
        }
        SettingActivity activity = (SettingActivity) value;
        int oldLocation = AppPrefs.PREFS.getInt(activity, 0, "download_location");
        if (location < 0 || location == oldLocation) {
            return;
        }
        AppPrefs.PREFS.putInt(activity, location, "download_location");
        activity.refreshSettingItems();
        activity.presenterHolder.getPresenter().copyFilesBetweenStorage(oldLocation, location);
    }
}
