package app.config;

/** Shows the list's item at an adapter position (ItemRefreshRunnable posts it for a data index). */
public interface AdDisplayer {
    void display(int adapterPosition, boolean animate);
}
