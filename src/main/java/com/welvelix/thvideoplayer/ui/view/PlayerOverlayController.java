/*
 * Keeps the views of the player overlay (title bar, bottom bar, playlist popup, lock and
 * remote-play views) for a player reached through ControllerHolder, and adds the title bar's
 * playlist and More buttons. The view fields are public and assigned from outside; bindViews is
 * meant to run once they are set. playlistPopup tracks the open playlist popup, and
 * PlayerPlaylistListener clears it when that popup is dismissed. fadeView is a static helper that
 * works on any view.
 */
package com.welvelix.thvideoplayer.ui.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvelix.common.ui.view.TitleBar;

import app.player.ControllerHolder;
import app.player.FullScreenVideoController;

import app.player.LandingActivityCallback;

import app.player.TitleBarClickHandler;

import pdownloader.social.media.saver.video.downloader.R;

public final class PlayerOverlayController {

    @NonNull
    public final ControllerHolder player;
    @NonNull
    public final View rootView;

    public View contentView;

    public FrameLayout overlayLayout;
    /** Holds the bottom bar (remote play layout). */
    public FrameLayout bottomContainer;

    public VideoBottomBarView bottomBarView;

    /**
     * The playlist popup currently open, or null; PlayerPlaylistListener.onDismissed resets it.
     */
    public PlaylistPopupView playlistPopup;

    public View playlistButtonView;
    public TitleBar titleBar;

    public LockView lockView;

    public VideoRemotePlayView remotePlayView;
    /**
     * Read only when the buttons are added, so changing it afterwards does not hide or show the
     * playlist button.
     */
    public boolean hidePlaylistButton;

    /**
     * Stays false until a title bar is present, which lets addPlaylistButton be called again
     * safely.
     */
    public boolean playlistButtonAdded;

    /**
     * Null views are ignored, and any running animation is cleared first. With true, the view is
     * made visible, plays fade_out, and is set INVISIBLE by the listener when the animation ends.
     * With false, it is set INVISIBLE at once, without animation.
     */
    public static void fadeView(@Nullable View view, boolean visible) {
        if (view == null) {
            return;
        }
        view.clearAnimation();
        if (visible) {
            final Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            view.setVisibility(View.VISIBLE);
            view.startAnimation(animation);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public PlayerOverlayController(@NonNull View rootView, @NonNull ControllerHolder player) {
        this.rootView = rootView;
        this.player = player;
    }

    /** Once every view field is set: the title bar gets its playlist and More buttons. */
    public void bindViews() {
        addPlaylistButton();
    }

    /**
     * Adds the playlist and More buttons once. The flag is set only on success, so a call made
     * before the title bar exists is retried next time. The buttons read the playback callback
     * when tapped, as it is handed to the controller after the panel is inflated.
     */
    public void addPlaylistButton() {
        if (!playlistButtonAdded) {
            // The controller supplies the context for inflating and labels, and both click
            // handlers receive it.
            final FullScreenVideoController videoController = player.controller;
            final Context context = videoController.context;
            if (titleBar != null) {
                playlistButtonView = View.inflate(context, R.layout.title_button_view_playlist, null);

                TitleBar.MenuItem playListAction = new TitleBar.MenuItem();
                playListAction.name = new TitleBar.Label(context.getString(R.string.playlist));
                playListAction.customView = playlistButtonView;
                playListAction.clickListener = new TitleBarClickHandler(videoController);
                // Index 0 puts the playlist button first, and the More item goes at index 1 right
                // after it.
                titleBar.addButton(playListAction, 0);

                TitleBar.MenuItem menuItem = new TitleBar.MenuItem(new TitleBar.Icon(R.drawable.th_ic_vector_more),
                        new TitleBar.Label(R.string.more),
                        new LandingActivityCallback(videoController));
                titleBar.addButton(menuItem, 1);
                // Redraws the bar so the two new items appear.
                titleBar.refresh();

                if (hidePlaylistButton) {
                    if (playlistButtonView != null) {
                        playlistButtonView.setVisibility(View.GONE);
                    }
                }

                playlistButtonAdded = true;
            }
        }
    }

}
