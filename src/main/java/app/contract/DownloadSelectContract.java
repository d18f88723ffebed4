/*
 * Declares the calls the media picker makes on its presenter: scanning local files, loading
 * detected images and video data, tracking and saving the selection, checking storage permission,
 * deleting a task and starting downloads. Through PresenterLifecycle an implementation also
 * carries that interface's lifecycle methods.
 */
package app.contract;

import android.util.SparseArray;

import java.util.ArrayList;

import app.mvp.PresenterLifecycle;
import app.permission.PermissionRequester;

/** What the detected-media picker (MediaSelectDialogFragment) asks of its presenter. */
public interface DownloadSelectContract extends PresenterLifecycle {
    void scanLocalFiles();

    void startDownload(int appType, SparseArray tasks, ArrayList selectedImages, int source);

    void loadImages(int sizeFilter, String groupId, boolean isRefresh);

    void checkStoragePermission(PermissionRequester permissionHandler);

    void saveSelection(ArrayList selectedItems, SparseArray tasks, boolean fromWebBrowser, String referrerUrl, String excludeUrlPrefix);

    void onSelectionChanged(ArrayList items);

    void deleteItem(long downloadId);

    void loadVideoData(String referrerUrl);

    void loadImageItem(int sizeFilter, String groupKey, String imageUrl);
}
