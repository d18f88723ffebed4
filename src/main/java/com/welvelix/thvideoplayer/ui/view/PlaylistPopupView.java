/*
 * A full-screen overlay that lists a DataCursor through a PlaylistAdapter and shows the selected
 * row, a "current / total" counter and a repeat-mode button. showPlaylist re-attaches the view to
 * the activity's content frame, builds a new adapter and slides the panel in. Tapping the mask
 * calls dismissPanel, which slides the panel out and removes the view when the animation ends. The
 * mode button only forwards to the listener; the listener sets the mode back through
 * setVideoPlayRepeatMode and then calls updateModeIcon.
 */
package com.welvelix.thvideoplayer.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PlaylistAdapter;

import app.cursor.DataCursor;

import common.Logger2;

import model.RepeatMode;

import pdownloader.social.media.saver.video.downloader.R;

import app.util.DensityUtils;

public final class PlaylistPopupView extends FrameLayout {
    public static final Logger2 logger = new Logger2("PlaylistPopupView");

    public final Context context;
    public final View rootView;
    /**
     * dismissPanel calls it without a check, so it must be set before the panel can be dismissed.
     */
    public PlaylistPopupListener listener;
    public final RecyclerView playlistView;
    public final TextView currentPageView;
    public final TextView totalPageView;
    public final ImageButton modeButton;
    public final View panelView;

    /**
     * Zero-based; shown to the user plus one.
     */
    public int currentIndex;
    public PlaylistAdapter adapter;
    /**
     * Stays RepeatList until showPlaylist or setVideoPlayRepeatMode replaces it.
     */
    public RepeatMode repeatMode = RepeatMode.RepeatList;

    /**
     * Portrait gives a full-width panel 400dp tall at the bottom with the bg_playlist background.
     * Landscape gives a 400dp wide, full-height panel at the end edge with black at alpha E6 (230
     * of 255). The parent of panelView must be a RelativeLayout.
     */
    public void updatePanelLayout() {
        if (panelView == null || getContext() == null) return;

        Context context = getContext();
        android.content.res.Configuration configuration = context.getResources().getConfiguration();
        int orientation = configuration.orientation;

        RelativeLayout.LayoutParams params;

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(400));
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            panelView.setBackgroundResource(R.drawable.bg_playlist);
        } else {
            params = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(400), ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            panelView.setBackgroundColor(Color.parseColor("#E6000000"));
        }
        panelView.setLayoutParams(params);
    }

    public interface PlaylistPopupListener {
        void onDismissed();

        void onItemClick(int position);

        void onPlayModeClick();
    }

    public PlaylistPopupView(Context context) {
        super(context);

        // Inflating with this as root attaches the layout as the view's child, so the lookups
        // below find their views in it.
        rootView = LayoutInflater.from(context).inflate(R.layout.th_view_playlist_popup, this);

        panelView = rootView.findViewById(R.id.ll_playlist_view);
        playlistView = rootView.findViewById(R.id.playlist_content);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        playlistView.setLayoutManager(linearLayoutManager);

        View maskView = rootView.findViewById(R.id.playlist_mask);
        maskView.setOnClickListener(v -> dismissPanel());

        currentPageView = rootView.findViewById(R.id.playlist_curr_page);
        totalPageView = rootView.findViewById(R.id.playlist_total_page);
        modeButton = rootView.findViewById(R.id.playlist_mode);
        // The lambdas read listener when tapped, so it may be set after construction.
        modeButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPlayModeClick();
            }
        });

        this.context = context;
    }

    /**
     * The listener is told right away, while removal from the content frame waits for the slide to
     * end, so the panel stays visible as it animates.
     */
    public void dismissPanel() {
        if (getContext() == null) {
            return;
        }

        android.content.res.Configuration configuration = getContext().getResources().getConfiguration();
        int orientation = configuration.orientation;
        Animation animation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            animation = AnimationUtils.loadAnimation(context, R.anim.slide_down);
        } else {
            animation = AnimationUtils.loadAnimation(context, R.anim.slide_right);
        }
        rootView.clearAnimation();
        if (animation != null) {
            rootView.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (getContext() == null) {
                        return;
                    }
                    // Assumes the context is an Activity, as showPlaylist does.
                    ViewGroup decorView = ((Activity) getContext()).getWindow().findViewById(android.R.id.content);
                    decorView.removeView(PlaylistPopupView.this);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        listener.onDismissed();
    }

    /**
     * Removing the view first lets a popup that is still attached be shown again without a
     * duplicate add; removing a view that is not a child does nothing. A new adapter is built on
     * every call. setCurrentIndex runs last because it returns early without an adapter.
     */
    public void showPlaylist(DataCursor selectedCursor, int start, RepeatMode initRepeatMode) {
        final Activity activity = (Activity) getContext();
        final ViewGroup decorView = activity.getWindow().findViewById(android.R.id.content);
        decorView.removeView(PlaylistPopupView.this);

        updatePanelLayout();

        adapter = new PlaylistAdapter(context, selectedCursor, start);
        adapter.playback = new com.applovin.impl.sdk.ad.k_2(this);
        playlistView.setAdapter(adapter);
        // Scrolls so the starting item is on screen when the panel opens.
        playlistView.scrollToPosition(start);

        decorView.addView(PlaylistPopupView.this);

        final android.content.res.Configuration configuration = getContext().getResources().getConfiguration();
        final int orientation = configuration.orientation;

        final Animation animation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            animation = AnimationUtils.loadAnimation(context, com.ironsource.adqualitysdk.sdk.R.anim.slide_up);
        } else {
            animation = AnimationUtils.loadAnimation(context, R.anim.slide_left);
        }

        rootView.clearAnimation();
        if (animation != null) {
            rootView.startAnimation(animation);
        }

        repeatMode = initRepeatMode;
        updateModeIcon();

        setCurrentIndex(start);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Example: index 2 in a 10-item cursor shows "3" and "10". Only the old and new rows are
     * rebound; if they are the same row, it is rebound twice.
     */
    public void setCurrentIndex(int index) {
        if (adapter == null) {
            logger.d("mPlaylistAdapter is null", null);
            return;
        }
        currentIndex = index;
        currentPageView.setText(String.valueOf(index + 1));
        totalPageView.setText(String.valueOf(adapter.dataSource.getCount()));

        int oldIndex = adapter.selectedIndex;
        adapter.selectedIndex = index;
        adapter.notifyItemChanged(oldIndex);
        adapter.notifyItemChanged(index);
    }

    public void setPlaylistCallback(PlaylistPopupListener listener) {
        this.listener = listener;
    }

    /** Shows the list and the repeat mode again after either changed. */
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateModeIcon();
    }

    /**
     * Any mode other than the three checked, including null, shows the shuffle icon.
     */
    public void updateModeIcon() {
        if (repeatMode == RepeatMode.RepeatList) {
            modeButton.setImageResource(R.drawable.ic_vector_action_play_mode_loop_all);
        } else if (repeatMode == RepeatMode.RepeatSingle) {
            modeButton.setImageResource(R.drawable.ic_vector_action_play_mode_repeat_one);
        } else if (repeatMode == RepeatMode.InOrder) {
            modeButton.setImageResource(R.drawable.ic_vector_action_play_mode_in_order);
        } else {
            modeButton.setImageResource(R.drawable.ic_vector_action_play_mode_shuffle);
        }
    }

    /**
     * Only stores the mode; the caller must call updateModeIcon for the button to change.
     */
    public void setVideoPlayRepeatMode(RepeatMode repeatMode) {
        this.repeatMode = repeatMode;
    }

}
