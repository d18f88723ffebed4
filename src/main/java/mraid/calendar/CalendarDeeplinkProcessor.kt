/*
 * Turns a calendar-scheme URI into an Android calendar insert request. canProcess selects URIs by
 * scheme. processUrl asks toMraidCalendarEvent to parse the eventJson query parameter through the
 * bridge's eventParser, maps the parsed fields onto CalendarContract extras, and launches a
 * chooser. The outcome goes to the callback as a boolean through CallbackHelper.
 */
package mraid.calendar

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import app.video.AdEventListener
import bm.FeatureBridge
import app.mraid2.MraidCalendarEvent
import app.mraid2.MraidLogger
import jz.Logs
import app.mediaui.PpmProvider
import t30.CallbackHelper
import z30.ResultCallback

/**
 * Handles "calendar" deeplinks: parses the MRAID calendar event carried in the
 * "eventJson" query parameter and offers it to a calendar app for insertion.
 */
class CalendarDeeplinkProcessor(
    val nativeFeatureLauncher: FeatureBridge,
    ppmProvider: PpmProvider,
) : DeeplinkProcessor {

    /**
     * The comparison is exact and case-sensitive, so a scheme such as "Calendar", or no scheme at
     * all, is not handled.
     */
    override fun canProcess(uri: Uri): Boolean {
        return "calendar" == uri.scheme
    }

    override fun processUrl(context: Context, uri: Uri, callback: ResultCallback) {
        val mraidCalendarEvent: MraidCalendarEvent? = toMraidCalendarEvent(uri)
        if (mraidCalendarEvent == null) {
            Logs.log("MraidCalendarDeeplinkProcessor", "processUrl (mraidCalendarEvent is null)", 4)
            CallbackHelper.respond(false, callback)
            return
        }

        // insert the calendar event.
        val intent: Intent =
            Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, mraidCalendarEvent.title)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, mraidCalendarEvent.start.time)
        // Each optional field below adds an extra only when it is non-null, so a missing field
        // adds no extra at all.
        val end = mraidCalendarEvent.end
        if (end != null) {
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end.time)
        }
        val description = mraidCalendarEvent.description
        if (description != null) {
            intent.putExtra(CalendarContract.Events.DESCRIPTION, description)
        }
        val location = mraidCalendarEvent.location
        if (location != null) {
            intent.putExtra(CalendarContract.Events.EVENT_LOCATION, location)
        }
        // "confirmed" and "cancelled" map to their own constants; any other non-null text, for
        // example "maybe", falls back to STATUS_TENTATIVE.
        val eventStatus = mraidCalendarEvent.status
        if (eventStatus != null) {
            var status: Int = CalendarContract.Events.STATUS_TENTATIVE
            if ("confirmed" == eventStatus) {
                status = CalendarContract.Events.STATUS_CONFIRMED
            } else if ("cancelled" == eventStatus) {
                status = CalendarContract.Events.STATUS_CANCELED
            }
            intent.putExtra(CalendarContract.Events.STATUS, status)
        }
        // "transparent" gives FREE and "opaque" keeps BUSY; any other text, even "busy", ends as
        // TENTATIVE.
        val eventAvailability = mraidCalendarEvent.availability
        if (eventAvailability != null) {
            var availability: Int = CalendarContract.Events.AVAILABILITY_BUSY
            if ("transparent" == eventAvailability) {
                availability = CalendarContract.Events.AVAILABILITY_FREE
            } else if ("opaque" != eventAvailability) {
                availability = CalendarContract.Events.AVAILABILITY_TENTATIVE
            }
            intent.putExtra(CalendarContract.Events.AVAILABILITY, availability)
        }
        val rrule = mraidCalendarEvent.rrule
        if (rrule != null) {
            intent.putExtra(CalendarContract.Events.RRULE, rrule)
        }
        // The chooser needs FLAG_ACTIVITY_NEW_TASK because it is started from the application
        // context, which is not an activity; without the flag Android refuses the launch.
        val chooserIntent: Intent = Intent.createChooser(intent, "")
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.getApplicationContext().startActivity(chooserIntent)
            // True only means the chooser started, not that an event was saved.
            CallbackHelper.respond(true, callback)
        } catch (e: Exception) {
            AdEventListener.logThrowable(e)
            CallbackHelper.respond(false, callback)
        }
    }

    /**
     * Any exception while reading, decoding or parsing eventJson is logged and leaves the result
     * null, which processUrl reports as failure.
     */
    private fun toMraidCalendarEvent(uri: Uri): MraidCalendarEvent? {
        var res: MraidCalendarEvent? = null
        try {
            val eventJson: String? = uri.getQueryParameter("eventJson")
            val decodedJson: String = Uri.decode(eventJson)
            res = nativeFeatureLauncher.eventParser.parse(decodedJson)
        } catch (e: Exception) {
            MraidLogger.logError(
                "MraidNativeFeatureUrlParser",
                e,
            )
        }
        return res
    }

}
