// Stand-in for the Firebase crash reports' event transport (Google datatransport, not rebuilt):
// called members only. It keeps what it is handed and sends nothing.
package transport;

public enum SendPriority {
    DEFAULT, VERY_LOW, HIGHEST
}
