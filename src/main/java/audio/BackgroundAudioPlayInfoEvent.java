package audio;

/**
 * Posted on the EventBus when background audio play changes (its player is released): the
 * background audio bar and panel refresh from the player that is held now.
 */
public final class BackgroundAudioPlayInfoEvent {
}
