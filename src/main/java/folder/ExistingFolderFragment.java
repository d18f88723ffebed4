package folder;

import subtitle2.SetCurrentTextTask;

/** A screen that one merged step hands a task to; the code names only this call. */
public interface ExistingFolderFragment {
    void applyTask(SetCurrentTextTask task);
}
