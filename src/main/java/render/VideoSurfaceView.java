package render;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The surface a video player draws into. It tells its SurfaceCallbacks when the surface comes and
 * goes, and measures itself to the video's aspect ratio, letterboxed in the space it is given.
 */
public class VideoSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    public interface SurfaceCallback {
        void onSurfaceAvailable(VideoSurfaceView output);

        void onSurfaceDestroyed();
    }

    public final CopyOnWriteArrayList<SurfaceCallback> surfaceCallbacks = new CopyOnWriteArrayList<>();
    public final AspectRatio aspectRatio = new AspectRatio();
    /** Whether the aspect ratio is the video's own rather than the default. */
    public boolean aspectRatioSet;

    public VideoSurfaceView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public Surface getSurface() {
        return getHolder().getSurface();
    }

    public void onAspectRatioChanged() {
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        float ratio = aspectRatio.getHeight() > 0 ? aspectRatio.getWidth() / aspectRatio.getHeight() : 16f / 9f;
        if (width > 0 && height > 0) {
            if (width > height * ratio) {
                width = Math.round(height * ratio);
            } else {
                height = Math.round(width / ratio);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        for (SurfaceCallback callback : surfaceCallbacks) {
            callback.onSurfaceAvailable(this);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        for (SurfaceCallback callback : surfaceCallbacks) {
            callback.onSurfaceDestroyed();
        }
    }
}
