/*
 * Dispatches a click to one of several screens or views, chosen by the integer action and a target
 * that onClick casts to the type that action expects. Action 0 reopens the player through the
 * background service's open intent. Actions 1 through 4 act on a cast activity, a pending request,
 * the bottom bar and a sync dialog, and any other value finishes the feedback activity. A target
 * of the wrong type for its action only throws ClassCastException when the view is clicked.
 */
package app.player

import android.app.Activity
import android.view.View
import com.welvelix.feedback.ui.activity.AdvancedFeedbackActivity
import com.welvelix.thvideoplayer.business.videoplayer.VideoBackgroundPlayService
import com.welvelix.thvideoplayer.ui.activity.CastWebVideoActivity
import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView
import app.dialog.SyncToAlbumProgressDialogFragment
import q30.PendingRequest2

class ClickHandler(
    val target: Any,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(view:
                         View) {
        when (action) {
            0 -> {
                val activity = target as Activity
                // The card's picture opens the player on the background audio it shows, as the notification does.
                val serviceIntent = VideoBackgroundPlayService.createOpenIntent(activity.applicationContext, true)
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TOP
                serviceIntent.addFlags(872415232)
                activity.startActivity(serviceIntent)
            }
            1 -> {
                (target as CastWebVideoActivity).getCastModeSecondary()
            }
            2 -> (target as PendingRequest2).callback()
            3 -> {
                val barView = target as VideoBottomBarView
                val bottomBarListener = barView.listener
                if (bottomBarListener != null) {
                    // The listener must be a PlaybackSeekCallback, and its owner is the
                    // full-screen controller; with no listener set, the click does nothing.
                    val callback = bottomBarListener as FullScreenVideoController.PlaybackSeekCallback
                    val controller = callback.owner
                    controller.playbackListener?.manager?.playbackController?.let {
                        // Only Playing pauses; any other state, such as Pause or Completed, starts
                        // playback.
                        if (it.playState == model.PlayState.Playing) it.pause() else it.play()
                    }
                    // The hide timer restarts even when no playback controller could be reached.
                    controller.startPendingToHideControls()
                }
            }
            4 -> (target as SyncToAlbumProgressDialogFragment).dismiss()
            else -> {
                (target as AdvancedFeedbackActivity).finish()
            }
        }
    }
}
