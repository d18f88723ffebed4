/*
 * Callback that receives each ReportingEvent2 delivered for reporting.
 */
package app.reporting;

public interface ReportingListener {
    void onReport(ReportingEvent2 event);
}
