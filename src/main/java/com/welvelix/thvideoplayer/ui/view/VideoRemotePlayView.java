/*
 * Panel for remote playback: it inflates its layout, keeps the remote-play icon, the device name
 * label and the stop button, and hands stop clicks to a ControlClickListener. refreshLayout swaps
 * the icon and the top margins to suit the screen orientation.
 */
package com.welvelix.thvideoplayer.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.player.ui2.ControlClickListener;
import app.util.AndroidUtil;
import app.util.DensityUtils;

import pdownloader.social.media.saver.video.downloader.R;

public class VideoRemotePlayView extends LinearLayout {
    public final ImageView remotePlayIcon;
    public final TextView deviceNameView;
    public final Button stopButton;
    public RemotePlayListener actionListener;
    public final Context context;

    public VideoRemotePlayView(Context context, AttributeSet set) {
        super(context,set);
        this.context = context;
        LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout to this view, so the returned view
        // is this and its children are found below.
        View view=inflater.inflate(R.layout.th_view_video_remote_play,this);

        deviceNameView=view.findViewById(R.id.tv_play_device);
        remotePlayIcon=view.findViewById(R.id.iv_remote_play);
        stopButton=view.findViewById(R.id.ib_stop_remote_play);

        // The stop button must exist in the layout; if it does not, this call throws
        // NullPointerException during construction.
        stopButton.setOnClickListener(new ControlClickListener(VideoRemotePlayView.this,0));


    }

    /**
     * Takes an int, so it overloads View.setLayoutParams instead of overriding it. The casts
     * require both views to have margin layout params, or they throw ClassCastException.
     */
    private void setLayoutParams(int topMargin) {
        ViewGroup.MarginLayoutParams params1 = (MarginLayoutParams) deviceNameView.getLayoutParams();
        params1.topMargin = topMargin;
        deviceNameView.setLayoutParams(params1);

        ViewGroup.MarginLayoutParams params2 = (MarginLayoutParams) stopButton.getLayoutParams();
        params2.topMargin = topMargin;
        stopButton.setLayoutParams(params2);
    }


    public final void refreshLayout() {

        // Only landscape gets the landscape icon with a 16dp top margin. Any other orientation
        // value, including portrait, gets the default icon with a 32dp margin.
        if (AndroidUtil.getScreenOrientation(context) == Configuration.ORIENTATION_LANDSCAPE) {
            remotePlayIcon.setImageResource(R.drawable.ic_vector_remote_play_land);
            setLayoutParams(DensityUtils.dpToPx(16));
        } else {
            remotePlayIcon.setImageResource(R.drawable.ic_vector_remote_play);
            setLayoutParams(DensityUtils.dpToPx(32));
        }
    }

    public void setActionListener(RemotePlayListener actionListener) {
        this.actionListener= actionListener;
    }

    /**
     * Has no methods; the listener set through setActionListener is only stored.
     */
    public interface RemotePlayListener{

    }
}
