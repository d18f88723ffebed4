package ui;

/** A presenter whose view can be refreshed from its data (force: even when nothing changed). */
public interface ViewPresenter {
    void refresh(boolean force);
}
