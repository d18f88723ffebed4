/*
 * Turns media engine callbacks (buffering, prepared, first frame, completion, error) into
 * LocalVideoPlayer state and, when a holder exists, into its controller's displayed state. Every
 * handler except onRenderingStarted stops early once isStateValid is false. onBufferingStart saves
 * the state to return to in pendingState on both the player and the controller, and onBufferingEnd
 * reads and clears it, so the two work as a pair. onPrepared reapplies speed and the equalizer
 * session, restores a pending seek or the last progress, settles play or pause through the
 * holder's canPause, then fires restoreCallback once.
 */
package app.player

import media.PlayerCallback
import model.PlayState
import model.SourceType
import android.view.View
import android.os.Looper
import app.player.ui2.VideoPlayer
import settings.PlaybackSettingsManager

class PlayerEventListener(val player: LocalVideoPlayer) : PlayerCallback {

    override fun onBufferingStart() {
        val player = player
        LocalVideoPlayer.LOG.debug("onBufferingStart, isPlaying: ${LocalVideoPlayer.isPlaying(player)}")
        if (!player.isStateValid()) {
            LocalVideoPlayer.LOG.debug("VideoPlayer is in ${player.currentState}, cancel onBufferingStart handling.")
            return
        }
        val holder = player.holder
        val buffering = PlayState.Buffering
        if (holder != null) {
            val controller = holder.controller
            val isLocal = controller.sourceType == SourceType.Local
            val isLocalAudio = controller.audioOnly
            // The controller is left alone only for a local audio-only source; a remote source, or
            // local video, shows Buffering on the controller.
            if (!isLocal || !isLocalAudio) {
                val currentState = controller.playState
                // Saved so onBufferingEnd can put the controller back to Pause or Playing.
                controller.pendingState = currentState
                controller.setStateFromPage(buffering, false)
            }
        }
        val currentState = player.currentState
        val playing = PlayState.Playing
        // wasPlaying makes Playing the resume target. Otherwise the current state is kept, so a
        // second start without wasPlaying saves Buffering itself, because setState below has
        // already set it.
        if (player.wasPlaying) {
            player.pendingState = playing
        } else {
            player.pendingState = currentState
        }
        player.setState(buffering)
    }

    override fun onBufferingEnd() {
        val player = player
        LocalVideoPlayer.LOG.debug("onBufferingEnd, isPlaying: ${LocalVideoPlayer.isPlaying(player)}")
        if (!player.isStateValid()) {
            LocalVideoPlayer.LOG.debug("VideoPlayer is in ${player.currentState}, cancel onBufferingEnd handling.")
            return
        }
        val holder = player.holder
        val pause = PlayState.Pause
        val playing = PlayState.Playing
        if (holder != null) {
            val controller = holder.controller
            val isLocal = controller.sourceType == SourceType.Local
            val isLocalAudio = controller.audioOnly
            if (!isLocal || !isLocalAudio) {
                val pendingState = controller.pendingState
                // Only a saved Pause restores Pause; a saved Playing, Buffering or null (no
                // matching start) all end as Playing.
                if (pendingState == pause) {
                    controller.setStateFromPage(pause, false)
                } else {
                    controller.setStateFromPage(playing, false)
                }
                controller.pendingState = null
            }
        }
        // With ignoreStateChange set, the player's own state and its pendingState are left as they
        // are.
        if (!player.ignoreStateChange) {
            val pendingState = player.pendingState
            // Example: a saved Playing, an engine that is not playing and a holder with canPause
            // true give pause and Pause. The same case with no holder resumes and sets Playing. A
            // saved Pause just follows whether the engine is playing.
            if (pendingState != pause) {
                if (LocalVideoPlayer.isPlaying(player)) {
                    player.setState(playing)
                    LocalVideoPlayer.resume(player)
                } else {
                    val holder2 = player.holder
                    if (holder2 != null && holder2.canPause()) {
                        LocalVideoPlayer.pause(player)
                        player.setState(pause)
                    } else {
                        player.setState(playing)
                        LocalVideoPlayer.resume(player)
                    }
                }
            } else if (LocalVideoPlayer.isPlaying(player)) {
                player.setState(playing)
                LocalVideoPlayer.resume(player)
            } else {
                LocalVideoPlayer.pause(player)
                player.setState(pause)
            }
            player.pendingState = null
        }
    }

    /** The first frame is on the screen: the video view shows (the cover hides behind it). */
    fun onRenderingStarted() {
        // Runs without the isStateValid check, so the view is shown in any state.
        LocalVideoPlayer.LOG.debug("onRenderingStarted")
        val videoView = player.videoView
        if (videoView != null) {
            videoView.visibility = View.VISIBLE
        }
    }

    override fun onPlaybackCompleted() {
        val player = player
        if (!player.isStateValid()) {
            LocalVideoPlayer.LOG.debug("VideoPlayer is in ${player.currentState}, cancel onCompletions handling")
            return
        }
        // Completed goes to the player first, then to the controller if both the holder and the
        // controller exist.
        val completed = PlayState.Completed
        player.setState(completed)
        val holder = player.holder
        if (holder != null) {
            val controller = holder.controller
            if (controller != null) {
                controller.setStateFromPage(completed, false)
            }
        }
    }

    override fun onPrepared() {
        val player = player
        // Hidden before the state check, so the loading view goes away even when the rest is
        // skipped.
        val loadingView = player.loadingView
        if (loadingView != null) {
            loadingView.visibility = View.GONE
        }
        if (!player.isStateValid()) {
            LocalVideoPlayer.LOG.debug("VideoPlayer is in ${player.currentState}, cancel setOnPreparedListener handling.")
            return
        }
        val videoView = player.videoView
        if (videoView != null) {
            videoView.visibility = View.VISIBLE
        }
        val videoView2 = player.videoView
        if (videoView2 != null) {
            // Speed is read from the stored settings on every prepare. If both mediaPlayer and
            // exoPlayer are set, both blocks run: speed is applied twice and the equalizer ends up
            // bound to the ExoPlayer session.
            val speed = PlaybackSettingsManager.getInstance(player.context).playSpeed
            val mediaPlayer = player.mediaPlayer
            val generalLogger = LocalVideoPlayer.LOG
            if (mediaPlayer != null) {
                val equalizerController = player.equalizerController
                if (equalizerController != null) {
                    equalizerController.setAudioSession(mediaPlayer.audioSessionId)
                }
                (player.videoView as VideoPlayer).setPlaySpeed(speed.toFloat())
                generalLogger.debug("onPrepared: reapply play speed (MediaPlayer): $speed")
            }
            if (player.exoPlayer != null) {
                (player.videoView as VideoPlayer).setPlaySpeed(speed.toFloat())
                val equalizerController2 = player.equalizerController
                if (equalizerController2 != null) {
                    val exoPlayer = player.exoPlayer!!
                    equalizerController2.setAudioSession(exoPlayer.audioSessionId)
                }
                generalLogger.debug("onPrepared: reapply play speed: $speed")
            }
        }
        // Clearing errorInfo lets onError report again, since onError ignores callbacks while it
        // is set; without a holder it stays set.
        if (player.errorInfo != null && player.holder != null) {
            player.errorInfo = null
        }
        val position = player.currentPosition()
        val lastProgress = player.lastPlayProgress
        val pause = PlayState.Pause
        val playing = PlayState.Playing
        // Example: a position of 0 with lastProgress 45000 takes the restore path below and seeks
        // to 45000. A position of 1200, or a lastProgress of 0, takes this branch.
        if (position > 0 || lastProgress <= 0) {
            val seekPos = player.pendingSeekPosition
            if (seekPos > 0) {
                player.seekToPosition(seekPos.toLong())
                player.pendingSeekPosition = 0
            }
            val holder2 = player.holder!!
            // canPause false means resume, set Playing and tell the holder; true means pause.
            if (!holder2.canPause()) {
                player.setState(playing)
                LocalVideoPlayer.resume(player)
                val holder3 = player.holder
                if (holder3 != null) {
                    holder3.notifyPlaying()
                }
            } else {
                LocalVideoPlayer.pause(player)
                player.setState(pause)
            }
            // restoreCallback gets true once and is then cleared, so it does not fire again on a
            // later prepare.
            val preparedTask = player.restoreCallback
            if (preparedTask != null) {
                preparedTask.onResult(true)
                player.restoreCallback = null
                return
            }
            return
        }
        LocalVideoPlayer.LOG.debug("position is 0 but mLastPlayProgress > 0, set position to last play progress")
        player.seekToPosition(lastProgress)
        // Here the state from before prepare decides: playback resumes only if it was Playing and
        // the holder reports canPause false, and otherwise it pauses. notifyPlaying is not called
        // on this path.
        if (player.currentState == playing && !player.holder!!.canPause()) {
            LocalVideoPlayer.resume(player)
            player.setState(playing)
        } else {
            LocalVideoPlayer.pause(player)
            player.setState(pause)
        }
        val preparedTask2 = player.restoreCallback
        if (preparedTask2 != null) {
            preparedTask2.onResult(true)
            player.restoreCallback = null
        }
    }

    override fun onError(errorCode: Int) {
        LocalVideoPlayer.LOG.error("onError, errorCode:$errorCode", null)
        val player = player
        if (!player.isStateValid()) {
            LocalVideoPlayer.LOG.debug("VideoPlayer is in ${player.currentState}, cancel onError handling. But return true to pass the system handling")
            return
        }
        val errorInfo = player.errorInfo
        // Only the first error is handled until onPrepared clears errorInfo.
        if (errorInfo != null) {
            return
        }
        // With no engine and no view attached, the error is treated as coming from a playback
        // switch and dropped.
        if (player.mediaPlayer == null && player.exoPlayer == null && player.videoView == null) {
            LocalVideoPlayer.LOG.debug("onError: Player is null (switching playback), ignored")
            return
        }
        player.errorInfo = LocalVideoPlayer.ErrorInfo()
        player.setState(PlayState.Error)
        val holder = player.holder
        if (holder != null) {
            // The holder gets the raw errorCode; with no holder, only the player's state changes.
            holder.reportError(errorCode)
        }
    }
}
