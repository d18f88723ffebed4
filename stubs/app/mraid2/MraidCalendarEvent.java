// Stand-in for the MRAID ad renderer of the ad SDKs (renamed into the app's packages; not rebuilt): called members only. No ad is ever shown here.
package app.mraid2;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** An ad's createCalendarEvent request (MRAID 2.0: W3C calendar event fields). */
public class MraidCalendarEvent {
    public String title;
    public Date start;
    public Date end;
    public String description;
    public String location;
    public String status;
    public String availability;
    public String rrule;

    /** Reads the event's JSON; a missing or unreadable start fails. */
    public static class Parser {
        private static final String[] DATE_FORMATS = {"yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mmXXX",
                "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm", "yyyy-MM-dd"};

        public MraidCalendarEvent parse(String json) throws JSONException, ParseException {
            JSONObject o = new JSONObject(json);
            MraidCalendarEvent event = new MraidCalendarEvent();
            event.title = o.optString("summary", null);
            event.description = o.optString("description", null);
            event.location = o.optString("location", null);
            event.status = o.optString("status", null);
            event.availability = o.optString("transparency", null);
            event.rrule = o.optString("recurrence", null);
            event.start = date(o.getString("start"));
            event.end = o.has("end") ? date(o.getString("end")) : null;
            return event;
        }

        private static Date date(String value) throws ParseException {
            for (String format : DATE_FORMATS) {
                try {
                    return new SimpleDateFormat(format, Locale.US).parse(value);
                } catch (ParseException e) {
                    // try the next form
                }
            }
            throw new ParseException("Unreadable date: " + value, 0);
        }
    }
}
