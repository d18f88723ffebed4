package contract;

import android.content.Context;

/**
 * A view told of changes in the media found on its page.
 */
public interface ResumedEvent {
    Context getContext();

    /**
     * The media found on the page changed.
     */
    void handleResult();
}
