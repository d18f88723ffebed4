package callbacks;

/**
 * The receiver of a download event's listeners and actions.
 */
public interface CallbackData {
}
