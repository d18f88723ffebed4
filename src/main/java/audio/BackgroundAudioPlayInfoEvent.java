package audio;

/**
 * Posted on the EventBus when the player's play state or video changes, or its player is released:
 * the player bars and the background audio panel refresh from the player that is held now.
 */
public final class BackgroundAudioPlayInfoEvent {
}
