/*
 * Event and error callbacks whose default bodies do nothing, so implementers override only the
 * ones they need.
 */
package app.events;

import app.metadata.EventMetadata;

public interface EventListener {

    default void onEvent(String command, EventMetadata metadata, String data) {
    }

    default void onError(int errorCode, String message, String frameUrl) {}

}
