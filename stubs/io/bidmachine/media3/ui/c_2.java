// Stand-in for an ExoPlayer/media3 internal class of an ad SDK's player fork (R8-renamed; not rebuilt): called members only; the ad SDKs never start here.
package io.bidmachine.media3.ui;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import mediaplayer.MediaPlayerControl;

/** The fork's player control view: its player, settings popup and the popup's option lists. */
public class c_2 {
    public MediaPlayerControl k0;
    public PopupWindow l;
    public View A;
    public d_2 h;
    public a_2 j;
    public boolean l0;

    public void o() {
    }

    /** Shows an option list in the settings popup, anchored to the view. */
    public void d(RecyclerView.Adapter<?> adapter, View anchor) {
    }

    public void k(boolean favorite) {
        this.l0 = favorite;
    }

    /** A settings row of the popup. */
    public class f_2 extends RecyclerView.ViewHolder {
        public final c_2 this$0 = c_2.this;

        public f_2(View itemView) {
            super(itemView);
        }
    }

    /** The track options' reset item. */
    public class i_2 {
        public final c_2 this$0$ = c_2.this;
    }

    /** The playback speed options. */
    public abstract class d_2 extends RecyclerView.Adapter<f_2> {
    }

    /** The audio track options. */
    public abstract class a_2 extends RecyclerView.Adapter<f_2> {
    }
}
