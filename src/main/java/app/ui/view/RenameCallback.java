package app.ui.view;

/** Told, on the main thread, the new name of a renamed album. */
public interface RenameCallback {
    void onRenamed(String newName);
}
