/*
 * Keeps a fixed reference to a MediaSelectDialogFragment so other objects can reach it.
 */
package app.dialog;

public final class AlbumDialogHolder {
    public final MediaSelectDialogFragment fragment;

    public AlbumDialogHolder(MediaSelectDialogFragment mediaSelectDialogFragment) {
        this.fragment = mediaSelectDialogFragment;
    }
}
