package contract;

import app.mvp.PresenterLifecycle;

/**
 * What the settings screen asks of its presenter: check and move the download folders.
 */
public interface SettingContract extends PresenterLifecycle {
    /** Checks the folder sizes of a move to the app's own folder (then asks the view). */
    void moveToInternal(int localPath);

    /** Checks the folder sizes of a move to the public folder (then asks the view). */
    void moveToExternal(int error);

    /** Moves the download folders of one kind to the other, on each storage. */
    void moveFilesToFolder(int fromValue, int toValue);

    /** Moves the download folders from one storage to the other. */
    void copyFilesBetweenStorage(int fromSource, int toSource);

    /** The download path kind was changed from oldMode: offer to move its files if it has any. */
    void onDownloadPathModeChanged(int oldMode);

    boolean isCopyFinished();

    void cancelCopy();

    long getCopiedBytes();
}
