/*
 * Defers building the calendar-event log line until invoke runs, then appends the stored event
 * data.
 */
package app.mraid2;

public final class CalendarEventLog implements q60.a_2 {
    public final String eventData;

    public CalendarEventLog(String str) {
        eventData = str;
    }

    @Override
    public final Object invoke() {
        return "Callback - onCalendarEvent: " + eventData;
    }
}
