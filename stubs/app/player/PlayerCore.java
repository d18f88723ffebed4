// Stand-in for the player implementation of an ad SDK's media3 player fork (renamed; not rebuilt): called members only.
package app.player;

import androidx.media3.common.Player;

/** The implementation's outward player, handed to listeners with each round of events. */
public class PlayerCore {
    public Player player;
}
