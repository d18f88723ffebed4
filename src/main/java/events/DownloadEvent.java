package events;

/**
 * A reporting event the ad SDK code posts to its event listeners; the listeners are only told
 * that one arrived.
 */
public class DownloadEvent {
}
