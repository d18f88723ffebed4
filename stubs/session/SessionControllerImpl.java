// Stand-in for the media3 session library's media controller implementation (not on the class path
// here): the commands its session offers. Called members only.
package session;

import androidx.media3.common.Player;

public class SessionControllerImpl {
    public Player.Commands availableCommands = Player.Commands.EMPTY;
}
