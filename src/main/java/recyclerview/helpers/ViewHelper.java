package recyclerview.helpers;

/**
 * A helper that lays out or measures a list view for its owner (LinearLayoutHelper is one);
 * owners hold it by this type and cast to the kind they know.
 */
public interface ViewHelper {
}
