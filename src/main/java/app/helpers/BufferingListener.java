/*
 * Forwards each media buffering update, with the player and its buffered percentage, to dn_2.a
 * together with a fixed owner.
 */
package app.helpers;

import android.media.MediaPlayer;

import com.inmobi.media.dn_2;
import com.inmobi.media.t9_2;
import com.inmobi.media.u9_2;

public final class BufferingListener implements MediaPlayer.OnBufferingUpdateListener
{

    public final t9_2 owner;

    /**
     * Accepts a u9_2 but stores it as t9_2, so u9_2 must be assignable to t9_2.
     */
    public BufferingListener(u9_2 owner)
    {
        this.owner = owner;
    }
@Override
public final void onBufferingUpdate(MediaPlayer mediaplayer, int percent)
    {
        dn_2.a(owner, mediaplayer, percent);
    }
}
