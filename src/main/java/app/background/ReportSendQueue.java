package app.background;

import crashmodel.CrashReport;
import transport.EventTransport;

/**
 * The queue that sends crash reports through their event transport.
 */
public final class ReportSendQueue {
    public final EventTransport<CrashReport> transport;

    public ReportSendQueue(EventTransport<CrashReport> transport) {
        this.transport = transport;
    }
}
