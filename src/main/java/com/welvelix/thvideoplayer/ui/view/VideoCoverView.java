/*
 * Turns raw touches into one of three gestures. The GestureDetector classifies a drag on its first
 * scroll event, and the private seeking and adjustingVolume flags keep that choice for the rest of
 * the drag. onTouchEvent runs on every touch, after the detector. On lift or cancel it finishes
 * whichever gesture is active: it commits the seek once, ends fast play and hides the overlays.
 * setDuration and updatePosition supply the duration and position that a horizontal drag measures
 * from, so the hosting screen must keep them current.
 */
package com.welvelix.thvideoplayer.ui.view;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.callbacks.ProgressAdapter;
import common.Logger2;
import pdownloader.social.media.saver.video.downloader.R;

/**
 * The touch layer over the video: a tap clicks it (the controller shows or hides the bars), a
 * horizontal drag seeks (the target time shows in the middle while dragging), a vertical drag on
 * the right half changes the music volume, and a long press plays fast until the finger lifts.
 * It also holds the top and bottom control areas and the album cover of audio files.
 */
public class VideoCoverView extends FrameLayout {

    public static final Logger2 LOG = new Logger2("VideoCoverView");
    public static final Logger2 logger = LOG;

    /** Playback gestures of the cover. */
    public interface ActionListener {
        /** A long press asks for a speed; 0 ends the gesture. */
        void onSpeedGesture(float speed);

        /**
         * Called once, when a horizontal drag ends, with the target time in milliseconds.
         */
        void onSeek(long position);
    }

    /** Other listener of the cover (set by the hosting screen). */
    public interface Listener {
        /** A single tap on the video. */
        void onTap();
    }

    /** The cover's volume slider: hands the volume it sets on to the cover. */
    public static class VolumeSliderListener {
        public final VideoCoverView coverView;

        public VolumeSliderListener(VideoCoverView coverView) {
            this.coverView = coverView;
        }
    }

    public ActionListener actionListener;
    public Listener listener;
    public ProgressAdapter videoViewFetcher;
    public final LinearLayout topControls;
    public final LinearLayout bottomControls;
    public final FrameLayout albumLayout;
    public final TextView seekPreview;
    public final ImageView soundIcon;
    public boolean locked;
    public boolean remoteLocked;
    public boolean inRemote;
    public boolean localVideo;
    public boolean skipTopBottomBarLayout;
    public boolean pivotSet;
    public long abLoopPointA = -1L;
    public long abLoopPointB = -1L;
    public long abLoopStart = -1L;
    public long abLoopEnd = -1L;
    public float offsetX;
    public float offsetY;
    /**
     * The fraction from 0 to 1 that the last volume drag set; null until the first one.
     */
    public Float volume;
    /**
     * Time text in "mm:ss" or "h:mm:ss" form, read by parseTime.
     */
    public String positionText;
    public String timeText;
    public long duration;
    /**
     * Milliseconds; position is the base that a seek drag moves away from.
     */
    public long position;
    public ArrayList bookmarks = new ArrayList();

    private final GestureDetector detector;
    /**
     * Gesture state, cleared in onTouchEvent when the finger lifts or the gesture is cancelled.
     */
    private boolean seeking;
    private boolean speeding;
    private boolean adjustingVolume;
    private long seekTarget;
    private float startVolume;

    public VideoCoverView(Context context) {
        this(context, null);
    }

    public VideoCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        albumLayout = new FrameLayout(context);
        albumLayout.setVisibility(GONE);
        // Added first, so the album cover draws beneath the controls and overlays.
        addView(albumLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        topControls = new LinearLayout(context);
        addView(topControls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        bottomControls = new LinearLayout(context);
        addView(bottomControls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        seekPreview = new TextView(context);
        seekPreview.setTextColor(0xFFFFFFFF);
        seekPreview.setTextSize(24);
        seekPreview.setVisibility(GONE);
        addView(seekPreview, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        soundIcon = new ImageView(context);
        soundIcon.setImageResource(R.drawable.ic_video_sound);
        soundIcon.setVisibility(GONE);
        addView(soundIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes the detector report true, so this view keeps
                // getting the rest of the gesture and taps and scrolls can be detected.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) {
                    listener.onTap();
                }
                // Runs any OnClickListener after the tap listener, which keeps click handling and
                // accessibility working.
                return performClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // A zero width would break the division below, and a missing start event leaves no
                // origin to measure from.
                if (locked || e1 == null || getWidth() == 0) {
                    return false;
                }
                float moveX = e2.getX() - e1.getX();
                float moveY = e2.getY() - e1.getY();
                // Classifies only while neither flag is set. A vertical drag on the left half sets
                // neither, so its later events are classified again and may still turn into a
                // seek.
                if (!seeking && !adjustingVolume) {
                    if (Math.abs(moveX) > Math.abs(moveY)) {
                        seeking = duration > 0;
                    } else {
                        adjustingVolume = e1.getX() > getWidth() / 2f;
                        startVolume = currentVolume();
                    }
                }
                if (seeking) {
                    // A drag over the whole width moves two minutes at most.
                    long shift = (long) (moveX / getWidth() * Math.min(duration, 120000L));
                    seekTarget = Math.max(0L, Math.min(duration, position + shift));
                    timeText = formatTime(seekTarget) + " / " + formatTime(duration);
                    updateTimeView(true);
                } else if (adjustingVolume && getHeight() > 0) {
                    // Dragging up gives a negative moveY and raises the volume. Example: start
                    // 0.5, moveY -300 on a 600 px height gives 1.0.
                    setVolume(startVolume - moveY / getHeight());
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (!locked && actionListener != null) {
                    speeding = true;
                    actionListener.onSpeedGesture(2.0f);
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector runs first, so flags set by this event's scroll or long press are seen
        // below.
        boolean handled = detector.onTouchEvent(event);
        int action = event.getActionMasked();
        // The seek is sent only here, on lift, so the player isn't asked to seek on every move
        // event.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (seeking) {
                seeking = false;
                if (actionListener != null) {
                    actionListener.onSeek(seekTarget);
                }
                hideSeekPreview();
            }
            if (speeding) {
                speeding = false;
                if (actionListener != null) {
                    // Speed 0 tells the listener the long press is over.
                    actionListener.onSpeedGesture(0.0f);
                }
            }
            if (adjustingVolume) {
                adjustingVolume = false;
                soundIcon.setVisibility(GONE);
            }
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    float currentVolume() {
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Guards against a zero maximum and returns the current level as a fraction from 0 to 1.
        return max == 0 ? 0f : audio.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) max;
    }

    void setVolume(float value) {
        // Clamps to 0..1 and rounds to the nearest step. Example: 15 steps at 0.5 gives 7.5, which
        // rounds to 8. Flags 0 means no system volume UI is shown.
        float v = Math.max(0f, Math.min(1f, value));
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC,
                Math.round(v * audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)), 0);
        volume = v;
        soundIcon.setVisibility(VISIBLE);
    }

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    public void setVideoViewFetcher(ProgressAdapter fetcher) {
        this.videoViewFetcher = fetcher;
    }

    public View getTopViewContainer() {
        return topControls;
    }

    public void setBookmarks(ArrayList bookmarks) {
        this.bookmarks = bookmarks != null ? bookmarks : new ArrayList();
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setIsInRemoteMode(boolean remote) {
        this.inRemote = remote;
    }

    /** Whether the zoomed video keeps its own pivot (panning moves it by offsetX/offsetY). */
    public void setMSetPivot(boolean set) {
        this.pivotSet = set;
    }

    public String formatTime(long ms) {
        return VideoBottomBarView.formatTime(ms);
    }

    /** Takes the position whose text positionText holds; while seeking it shows in the middle. */
    public void updatePosition(boolean isSeeking) {
        // While not seeking, position is left alone during a drag seek, so the base of that drag
        // doesn't move under the finger.
        if (isSeeking) {
            timeText = positionText;
            updateTimeView(true);
        } else if (!seeking) {
            try {
                // With null text the old position is kept.
                position = positionText == null ? position : parseTime(positionText);
            } catch (NumberFormatException e) {
                // Text that doesn't parse is logged and the old position stays.
                LOG.warn("bad position text " + positionText, null);
            }
        }
    }

    public void updateTimeView(boolean show) {
        seekPreview.setText(timeText);
        seekPreview.setVisibility(show ? VISIBLE : GONE);
    }

    public void hideSeekPreview() {
        seekPreview.setVisibility(GONE);
    }

    /**
     * Each colon part shifts the total by 60. Example: "01:02:03" gives (1*60+2)*60+3 = 3723,
     * which is 3723000 ms, and "05:30" gives 330000 ms. A part that isn't a number throws
     * NumberFormatException.
     */
    static long parseTime(String text) {
        long ms = 0;
        for (String part : text.split(":")) {
            ms = ms * 60 + Long.parseLong(part.trim());
        }
        return ms * 1000L;
    }
}
