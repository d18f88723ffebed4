package com.moloco.sdk.internal.services.usertracker;

/**
 * Saves and loads the tracked identifier.
 */
public interface UserTrackerStorage {
    /**
     * Saves the identifier.
     *
     * @param identifier The identifier to save.
     */
    Object saveIdentifier(String identifier, GetIdentifierContinuation continuation);

    /**
     * Loads the stored identifier.
     */
    Object loadIdentifier(GetIdentifierContinuation continuation);
}
