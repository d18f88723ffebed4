/*
 * Handles clicks for three unrelated views through one class: the type given at construction picks
 * the action and decides what target must be cast to. Type 0 expects a LocalVideoPlayer, 1 a
 * BackgroundAudioView, and any other value a VaultSelectParentFragment. A target that does not
 * match its type fails with ClassCastException on the first click. The listener keeps no state of
 * its own; every change lands on the target.
 */
package app.player2;

import android.media.MediaPlayer;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.callbacks.ReadyStateCallback;

import app.downloaded.list.VaultSelectParentFragment;

import app.player.BackgroundAudioWidgets;

import app.player.ui2.BackgroundPlaybackPanel;

import app.tracking.EventTracker;

import app.ui2.VideoViewFragment;

import app.vault.select.SelectionController;

import com.ironsource.kj_2;
import com.welvelix.thvideoplayer.ui.view.BackgroundAudioView;

/**
 * Click listener shared by the mute toggle, the background audio view and the select-all box;
 * {@code type} picks the case.
 */
public final class ControlClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ControlClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                app.player.LocalVideoPlayer holder = (app.player.LocalVideoPlayer) target;
                // A click before the player is ready is ignored, and the muted flag stays as it
                // was.
                if (!holder.isReady()) break;
                // Switches volume between 1 and 0 on both channels. The muted flag flips even when
                // no MediaPlayer exists, so the flag can differ from the actual player volume.
                if (holder.muted) {
                    MediaPlayer player = holder.mediaPlayer;
                    if (player != null) {
                        player.setVolume(1f, 1f);
                    }
                    holder.muted = false;
                } else {
                    MediaPlayer player = holder.mediaPlayer;
                    if (player != null) {
                        player.setVolume(0f, 0f);
                    }
                    holder.muted = true;
                }
                // Runs after the flag has changed, so updateState sees the new muted value.
                holder.updateState();
                break;
            }
            case 1: {
                // Without a listener the click does nothing, not even the tracking event. When a
                // listener exists, it must be a ReadyStateCallback whose target is a
                // BackgroundAudioWidgets.
                BackgroundAudioView.Listener listener = ((BackgroundAudioView) target).listener;
                if (listener != null) {
                    ReadyStateCallback callback = (ReadyStateCallback) listener;
                    BackgroundAudioWidgets host = (BackgroundAudioWidgets) callback.target;
                    // The event is recorded before the controller is checked, so it is logged even
                    // when no fragment is attached.
                    EventTracker.getInstance().trackEvent("click_back_to_video", null);
                    VideoViewFragment fragment = host.controller;
                    if (fragment != null) {
                        BackgroundPlaybackPanel bar = fragment.backgroundAudioUi;
                        if (bar != null) {
                            BackgroundPlaybackPanel.LOG.info("exitFromUserToFullscreen");
                            // The background UI is hidden first. The follow-up task is posted to
                            // the host view's message queue so it runs on a later UI-thread turn,
                            // or it runs at once when the host has no view.
                            bar.activityHost.hideBackgroundPlaybackUi();
                            View view2 = bar.activityHost.getView();
                            Runnable task = new kj_2(bar, 4);
                            if (view2 != null) {
                                view2.post(task);
                            } else {
                                task.run();
                            }
                        } else {
                            // With no panel present, the fragment hides the background playback UI
                            // itself.
                            fragment.hideBackgroundPlaybackUi();
                        }
                    }
                }
                break;
            }
            default: {
                VaultSelectParentFragment fragment = (VaultSelectParentFragment) target;
                // A checked box makes the current child refresh its selection, and an unchecked
                // box clears it. A child that is not a SelectionController is left alone. Either
                // way, the add button is updated afterwards so it reflects the new selection.
                if (fragment.selectAllCheckBox.isChecked()) {
                    Fragment current = fragment.getCurrentFragment();
                    if (current instanceof SelectionController) {
                        ((SelectionController) current).notifySelectionChanged();
                    }
                    fragment.updateAddButtonState();
                } else {
                    Fragment current = fragment.getCurrentFragment();
                    if (current instanceof SelectionController) {
                        ((SelectionController) current).clearSelection();
                    }
                    fragment.updateAddButtonState();
                }
                break;
            }
        }
    }
}
