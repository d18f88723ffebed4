package app.http;

import com.applovin.impl.b9_2;

import java.util.List;

import server.RequestHandler;

public final class RequestRunner {
    public final List<RequestHandler> runningRequests = b9_2.c();
    public long requestCount;

    /**
     * Each request runs on its own daemon thread, so open requests never keep the process alive.
     * The count is incremented first, so the first thread is named "#1".
     */
    public final void execute(RequestHandler requestHandler) {
        ++this.requestCount;
        this.runningRequests.add(requestHandler);
        Thread t = new Thread(requestHandler);
        t.setDaemon(true);
        t.setName("NanoHttpd Request Processor (#" + this.requestCount + ")");
        t.start();
    }
}
