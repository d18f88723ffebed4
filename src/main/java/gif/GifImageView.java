/*
 * Decodes GIF bytes into a Movie and draws the frame matching the time since play(), scaled to fit
 * and centred. play() starts one background thread that asks for a redraw about every 16 ms while
 * playing is true, and release() stops that thread and drops the movie.
 */
package gif;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows an animated GIF given as bytes: a play thread moves the frames on while playing.
 */
public class GifImageView extends AppCompatImageView {
    public Movie movie;
    /**
     * Volatile because the play thread reads it in its loop while release() clears it from the UI
     * thread.
     */
    public volatile boolean playing;
    public Thread playThread;
    private long startTime;

    public GifImageView(Context context) {
        super(context);
    }

    public void setBytes(byte[] bytes) {
        movie = bytes == null ? null : Movie.decodeByteArray(bytes, 0, bytes.length);
        invalidate();
    }

    public void play() {
        // Returning while already playing stops a second loop thread from starting.
        if (movie == null || playing) {
            return;
        }
        playing = true;
        startTime = SystemClock.uptimeMillis();
        playThread = new Thread(() -> {
            while (playing && !Thread.currentThread().isInterrupted()) {
                postInvalidate();
                try {
                    Thread.sleep(16);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        playThread.start();
    }

    public void release() {
        playing = false;
        if (playThread != null) {
            playThread.interrupt();
            playThread = null;
        }
        movie = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null || movie.width() == 0 || movie.height() == 0) {
            super.onDraw(canvas);
            return;
        }
        // A zero duration falls back to 1000 ms, so the modulo cannot divide by zero; for example,
        // 2500 ms after play() with a 1000 ms movie shows the frame at 500 ms.
        int duration = movie.duration() > 0 ? movie.duration() : 1000;
        movie.setTime((int) ((SystemClock.uptimeMillis() - startTime) % duration));
        // For a 300x200 view and a 100x100 movie the scale is min(3, 2) = 2, so the 200x200 image
        // is shifted 50 px right and 0 px down to centre it.
        float scale = Math.min(getWidth() / (float) movie.width(), getHeight() / (float) movie.height());
        canvas.save();
        canvas.translate((getWidth() - movie.width() * scale) / 2, (getHeight() - movie.height() * scale) / 2);
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
    }
}
