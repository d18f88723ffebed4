package com.welvelix.thvideoplayer.ui.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.player.ui2.BottomBarActionClickListener;
import app.util.DensityUtils;
import common.Logger2;
import model.PlayerAction;
import model.RepeatMode;
import pdownloader.social.media.saver.video.downloader.R;

/**
 * The player's bottom bar: the progress bar with the current and total time, play/pause,
 * previous/next and the action items the user put on the bar. Clicks go to the ActionListener;
 * the seek bar's drags to the BottomBarListener (both are the full-screen controller's callback).
 * An A-B loop range limits where the bar can seek (rangeStart..rangeEnd, -1 when none).
 */
public class VideoBottomBarView extends LinearLayout {

    public static final Logger2 LOG = new Logger2("VideoBottomBarView");

    /** Marker of every bottom bar listener. */
    public interface Listener {
    }

    /** Receives the seek bar's drags (BottomBarProgressSeekListener hands them on). */
    public interface BottomBarListener extends Listener {
    }

    /** The full-screen controller's side of the seek bar: a drag starts and stops (in ms). */
    public interface PlaybackSeekCallback extends BottomBarListener {
        void onSeekStart(int progress);

        void onSeekStop(int progress);
    }

    /** Receives the bar's button and item clicks. */
    public interface ActionListener {
        void onPlayClicked();

        void onPauseClicked();

        void onPreviousClicked();

        void onNextClicked();

        void onActionItemClicked(PlayerAction action);
    }

    public final Context context;
    public final SeekBar seekBar;
    public final TextView currentTimeText;
    public final TextView totalTimeText;
    public final ImageButton playButton;
    public final ImageButton pauseButton;
    public final View previousButton;
    public final View nextButton;
    public final LinearLayout itemsContainer;
    public final Map<PlayerAction, View> itemViews = new LinkedHashMap<>();
    public final ArrayList<PlayerAction> items = new ArrayList<>();
    public ArrayList bookmarks = new ArrayList();

    public BottomBarListener listener;
    public ActionListener actionListener;
    public Object callback;
    public Object actionButtonListener;

    /** Milliseconds per unit of the seek bar. */
    public long seekUnit = 1000L;
    public long rangeStart = -1L;
    public long rangeEnd = -1L;
    public long duration;
    public long position;
    public boolean remoteMode;
    public boolean mutedByDragging;
    public boolean abLoopHighlighted;
    public boolean favorite;
    public boolean subtitleHighlighted;
    public boolean seeking;
    public boolean fitScreenEnabled = true;
    public String speedLabel = "1X";
    public RepeatMode repeatMode = RepeatMode.RepeatList;
    public String videoName;
    public View attachedView;

    /** Follows the music volume so the volume item shows mute at 0. */
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            refresh();
        }
    };

    public VideoBottomBarView(Context context) {
        this(context, null);
    }

    public VideoBottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.th_view_video_bottom_bar, this, true);
        seekBar = findViewById(R.id.sb_progress);
        seekBar.setOnSeekBarChangeListener(new BottomBarProgressSeekListener(this));
        currentTimeText = findViewById(R.id.tv_current_time);
        totalTimeText = findViewById(R.id.tv_total_time);
        playButton = findViewById(R.id.btn_play);
        pauseButton = findViewById(R.id.btn_pause);
        previousButton = findViewById(R.id.btn_previous);
        nextButton = findViewById(R.id.btn_next);
        itemsContainer = findViewById(R.id.ll_items);
        playButton.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onPlayClicked();
            }
        });
        pauseButton.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onPauseClicked();
            }
        });
        previousButton.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onPreviousClicked();
            }
        });
        nextButton.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onNextClicked();
            }
        });
        context.registerReceiver(receiver, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
    }

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    /** The seek bar's drags go to this listener. */
    public void setActionListener(BottomBarListener listener) {
        this.listener = listener;
        if (listener instanceof ActionListener) {
            this.actionListener = (ActionListener) listener;
        }
    }

    public void setListener(BottomBarListener listener) {
        this.listener = listener;
    }

    public void setActionButtonListener(Object listener) {
        this.actionButtonListener = listener;
    }

    /** Shows the given actions as the bar's items, in order. */
    public void setItems(List<PlayerAction> actions) {
        items.clear();
        itemViews.clear();
        itemsContainer.removeAllViews();
        if (actions != null) {
            for (PlayerAction action : actions) {
                items.add(action);
                View view;
                if (action == PlayerAction.SPEED) {
                    TextView text = new TextView(context);
                    text.setText(speedLabel);
                    text.setTextColor(0xFFFFFFFF);
                    view = text;
                } else {
                    TextView text = new TextView(context);
                    text.setText(es.ToolbarActionResources.getNameResId(action));
                    text.setTextColor(0xFFFFFFFF);
                    view = text;
                }
                view.setPadding(16, 0, 16, 0);
                // A finger's target: as tall as the row, at least as wide as the bar's buttons.
                view.setMinimumWidth(DensityUtils.dpToPx(48, context));
                ((TextView) view).setGravity(Gravity.CENTER);
                view.setOnClickListener(new BottomBarActionClickListener(this, action));
                itemsContainer.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
                itemViews.put(action, view);
            }
        }
        refresh();
    }

    public void setActionItems(List<PlayerAction> actions) {
        setItems(actions);
    }

    public View getItemView(PlayerAction action) {
        return itemViews.get(action);
    }

    /** An item of the bar was clicked. */
    public void selectSubtitle(PlayerAction action) {
        LOG.debug("item clicked: " + action);
        if (actionListener != null) {
            actionListener.onActionItemClicked(action);
        }
    }

    public void setPlaying(boolean playing) {
        playButton.setVisibility(playing ? GONE : VISIBLE);
        pauseButton.setVisibility(playing ? VISIBLE : GONE);
    }

    /** Limits seeking to the A-B loop range; -1, -1 clears it. */
    public void updateTime(long start, long end) {
        rangeStart = start;
        rangeEnd = end;
    }

    public void setDuration(long durationMs) {
        duration = durationMs;
        seekBar.setMax((int) Math.max(0, durationMs / seekUnit));
        totalTimeText.setText(formatTime(durationMs));
    }

    public void setCurrentPosition(long positionMs) {
        position = positionMs;
        if (seeking) {
            // The thumb stays where the finger holds it.
            return;
        }
        seekBar.setProgress((int) Math.max(0, positionMs / seekUnit));
        currentTimeText.setText(formatTime(positionMs));
    }

    public void setBookmarks(ArrayList bookmarks) {
        this.bookmarks = bookmarks != null ? bookmarks : new ArrayList();
    }

    public void setIsMutedByDragging(boolean muted) {
        mutedByDragging = muted;
        refresh();
    }

    public void setAbLoopButtonHighlighted(boolean highlighted) {
        abLoopHighlighted = highlighted;
        highlight(PlayerAction.AB_LOOP, highlighted);
    }

    public void setFavIconState(boolean favorite) {
        this.favorite = favorite;
        highlight(PlayerAction.FAVORITE, favorite);
    }

    public void setVideoPlayRepeatMode(RepeatMode mode) {
        if (mode != null) {
            repeatMode = mode;
        }
    }

    public void setIsInRemoteMode(boolean remote) {
        remoteMode = remote;
    }

    public void setVideoName(String name) {
        videoName = name;
    }

    /** The video view the bar's items act on (it stays where it is). */
    public void attachView(View view) {
        attachedView = view;
    }

    /** Set while the user drags the seek bar. */
    public void setSeeking(boolean seeking) {
        this.seeking = seeking;
    }

    /** Whether the fit-to-screen item works (not for audio only). */
    public void setFitScreenEnabled(boolean enabled) {
        fitScreenEnabled = enabled;
        View view = itemViews.get(PlayerAction.ROTATE);
        if (view != null) {
            updateButtonState(view, enabled);
        }
    }

    public void setSpeedLabel(String label) {
        speedLabel = label;
        View view = itemViews.get(PlayerAction.SPEED);
        if (view instanceof TextView) {
            ((TextView) view).setText(label);
        }
    }

    public void setSubtitleButtonHighlighted(boolean highlighted) {
        subtitleHighlighted = highlighted;
        highlight(PlayerAction.SUBTITLES, highlighted);
    }

    public void updateButtonState(View button, boolean enabled) {
        button.setAlpha(enabled ? 1.0f : 0.4f);
    }

    /**
     * Brings the items in line with the device state (the mute state of the volume item) and the
     * highlights the bar keeps (favourite, A-B loop, subtitles, fit-to-screen), as rebuilt items start without them.
     */
    public void refresh() {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        boolean muted = mutedByDragging || audio != null && audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
        highlight(PlayerAction.MUTE, muted);
        highlight(PlayerAction.FAVORITE, favorite);
        highlight(PlayerAction.AB_LOOP, abLoopHighlighted);
        highlight(PlayerAction.SUBTITLES, subtitleHighlighted);
        setFitScreenEnabled(fitScreenEnabled);
    }

    public void adjustLayout() {
        requestLayout();
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    void highlight(PlayerAction action, boolean on) {
        View view = itemViews.get(action);
        if (view != null) {
            view.setSelected(on);
        }
    }

    public static String formatTime(long ms) {
        long s = Math.max(0, ms) / 1000;
        return s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
