// Stand-in for an internal type of the media3 session library (not on the class path here): its
// player listener, which is media3's Player.Listener. Called members only.
package session;

public interface SessionPlayer {
    interface Listener extends androidx.media3.common.Player.Listener {
    }
}
