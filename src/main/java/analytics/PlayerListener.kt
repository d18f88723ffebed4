/*
 * Defines an analytics listener for a media player whose callbacks all default to doing nothing,
 * so an implementer overrides only the events it needs. EventTime is an immutable snapshot of
 * where playback stood when an event happened, and it compares by value. Events pairs a flag set
 * with exactly one event time per set flag, and checks that pairing when it is built. isEventSet
 * answers from the flags alone.
 */
@file:OptIn(androidx.media3.common.util.UnstableApi::class)

package analytics

import android.util.SparseArray
import app.events.EventFlags
import androidx.media3.common.Timeline as MediaTimeline
import playback.PlaybackError
import androidx.media3.common.Player as PlayerHandle
import androidx.media3.common.VideoSize as SizedVideo
import app.callbacks.SourceConfig
import androidx.media3.exoplayer.source.MediaLoadData as LoadData
import androidx.media3.exoplayer.source.MediaSource as MediaSourceSpec
import java.util.Objects

public interface PlayerListener {
    /**
     * Holds the current timeline, window and period, the last ones seen, and the playback and
     * buffered positions.
     */
    class EventTime(
        val realtimeMs: Long,
        val timeline: MediaTimeline?,
        val windowIndex: Int,
        val mediaPeriodId: MediaSourceSpec.MediaPeriodId?,
        val eventPlaybackPositionMs: Long,
        val lastTimeline: MediaTimeline?,
        val lastWindowIndex: Int,
        val lastMediaPeriodId: MediaSourceSpec.MediaPeriodId?,
        val currentPlaybackPositionMs: Long,
        val totalBufferedDurationMs: Long
    ) {
        override fun equals(o: Any?): Boolean {
            if (this === o) {
                return true
            }
            // Compares exact classes, so an instance of a subclass is never equal to a plain
            // EventTime.
            if (o == null || EventTime::class.java != o.javaClass) {
                return false
            }
            val that = o as EventTime
            return realtimeMs == that.realtimeMs &&
                    windowIndex == that.windowIndex &&
                    eventPlaybackPositionMs == that.eventPlaybackPositionMs &&
                    lastWindowIndex == that.lastWindowIndex &&
                    currentPlaybackPositionMs == that.currentPlaybackPositionMs &&
                    totalBufferedDurationMs == that.totalBufferedDurationMs &&
                    timeline == that.timeline &&
                    mediaPeriodId == that.mediaPeriodId &&
                    lastTimeline == that.lastTimeline &&
                    lastMediaPeriodId == that.lastMediaPeriodId
        }

        override fun hashCode(): Int {
            // Hashes the same ten fields that equals compares, so equal instances always hash
            // alike.
            return Objects.hash(
                *arrayOf<Any?>(
                    realtimeMs,
                    timeline,
                    windowIndex,
                    mediaPeriodId,
                    eventPlaybackPositionMs,
                    lastTimeline,
                    lastWindowIndex,
                    lastMediaPeriodId,
                    currentPlaybackPositionMs,
                    totalBufferedDurationMs
                )
            )
        }
    }

    /** What an event carried besides its time. */
    class EventInfo

    public class Events(flags: EventFlags, eventTimes: SparseArray<EventTime?>?) {
        val flags: EventFlags
        val eventTimes: SparseArray<EventTime?>

        init {

            this.flags = flags

            // Keeps one event time per set flag; every set flag must have one.
            val flagArray = flags.flags
            // Sizes the copy to the number of set flags; entries for flags that are not set are
            // dropped.
            val newEventTimes = SparseArray<EventTime?>(flagArray.size())
            // With no set flags the loop never runs, so a null eventTimes is accepted and the
            // result is empty.
            for (i in 0 until flagArray.size()) {
                check(i < flagArray.size())
                val eventFlag = flagArray.keyAt(i)
                // If any flag is set, a null eventTimes array throws a NullPointerException here.
                val eventTime = eventTimes!!.get(eventFlag)
                // A set flag with no matching time fails construction with a NullPointerException.
                Objects.requireNonNull<Any>(eventTime)
                newEventTimes.append(eventFlag, eventTime)
            }
            this.eventTimes = newEventTimes
        }

        fun isEventSet(event: Int): Boolean {
            // Reads the flag set directly, without consulting eventTimes.
            return flags.flags.get(event)
        }
    }

    fun onEvents(player: PlayerHandle?, events: Events?) {}
    fun onSeek(windowIndex: Int, positionMs: Long, eventTime: EventTime?){}

    fun onPlayerError(error: PlaybackError?) {}
    fun onMediaLoadStarted(eventTime: EventTime?, mediaLoadData: LoadData?) {}
    fun onMediaLoad(mediaLoadData: LoadData?) {}
    fun onPositionDiscontinuity(reason: Int) {}

    fun onVideoSizeChanged(videoSize: SizedVideo?) {}

    fun onCues(cueGroup: SourceConfig?) {}
}
