// Stand-in for an ExoPlayer 2 internal under its R8/renamed name (the library is not on the class path; the app plays through media3): called members only.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import media.ConfigRegistry;
import tracks.TrackGroupHolder;

/**
 * The styled player control view: its player (i0), settings popup (l) with its margin (m), the
 * settings button (A) and the settings, speed, audio-track and text-track adapters.
 */
public class d_2 extends FrameLayout {
    public ConfigRegistry i0;
    public PopupWindow l;
    public int m;
    public View A;
    public g_2 g = new g_2();
    public d_3 h = new d_3();
    public a_2 j = new a_2();

    public d_2(Context context) {
        super(context);
    }

    /** Shows the adapter's list in the settings popup under the anchor. */
    public void d(RecyclerView.Adapter<?> adapter, View anchor) {
        if (l != null && anchor != null) {
            l.showAsDropDown(anchor);
        }
    }

    /** Re-measures the settings popup. */
    public void p() {
        if (l != null) {
            l.update();
        }
    }

    /** The settings button: opens the settings list. */
    public static void a(d_2 view) {
        view.d(view.g, view.A);
    }

    /** Applies a playback speed from the speed list. */
    public static void b(d_2 view, float speed) {
        if (view.i0 != null) {
            view.i0.setPlaybackSpeed(speed);
        }
    }

    /** A list of the settings popup. */
    public static class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 0;
        }
    }

    /** The settings list: its row texts. */
    public final class g_2 extends ListAdapter {
        public final String[] j = new String[2];
    }

    /** The speed list: the speeds and the selected index. */
    public final class d_3 extends ListAdapter {
        public final d_2 this$0 = d_2.this;
        public float[] j = {0.25f, 0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f};
        public int k = 3;
    }

    /** The audio track list. */
    public final class a_2 extends ListAdapter {
        public final d_2 this$0$ = d_2.this;
    }

    /** The text track list. */
    public final class i_2 extends ListAdapter {
        public final d_2 this$0$ = d_2.this;
    }

    /** A row of the settings list. */
    /** A settings row's holder (a RecyclerView.ViewHolder in the library). */
    public final class f_2 extends RecyclerView.ViewHolder {
        public final d_2 this$0 = d_2.this;

        public f_2(View itemView) {
            super(itemView);
        }
    }

    /** A track list whose label follows the chosen track. */
    public final class k_2 extends ListAdapter {
        public final d_2 this$0 = d_2.this;
        public String label;

        public void e(String trackName) {
            this.label = trackName;
        }
    }

    /** A track row: its track info (a), the indices in its group (b) and its name (c). */
    public static final class j_2 {
        public final TrackInfo a;
        public final List<Integer> b;
        public final String c;

        public j_2(TrackInfo a, List<Integer> b, String c) {
            this.a = a;
            this.b = b;
            this.c = c;
        }
    }

    public static final class TrackInfo {
        public final TrackGroupHolder trackGroup;

        public TrackInfo(TrackGroupHolder trackGroup) {
            this.trackGroup = trackGroup;
        }
    }
}
