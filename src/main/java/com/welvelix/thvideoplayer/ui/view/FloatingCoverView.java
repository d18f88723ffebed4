package com.welvelix.thvideoplayer.ui.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The picture shown in the floating window while the video has none yet (or plays audio only);
 * its callback is the floating player view it belongs to.
 */
public class FloatingCoverView extends FrameLayout {

    /** The floating player view the cover belongs to. */
    public interface Callback {
    }

    public final ImageView imageView;
    public Callback callback;

    public FloatingCoverView(Context context) {
        super(context);
        setBackgroundColor(0xFF000000);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
