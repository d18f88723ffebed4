package app.data;

/**
 * Items of a list that are known by their id.
 */
public interface IdItemSource {
    interface IdItem {
        long getId();
    }
}
