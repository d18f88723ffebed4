/*
 * Runs each NanoHTTPD client connection on its own daemon thread and tracks the live handlers, so
 * closeAll can shut them down.
 */
package app.http;

import com.applovin.impl.b9_2;

import java.util.ArrayList;
import java.util.List;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.ClientHandler;

public final class RequestRunner implements NanoHTTPD.AsyncRunner {
    public final List<ClientHandler> runningRequests = b9_2.c();
    public long requestCount;

    public final void exec(ClientHandler requestHandler) {
        ++this.requestCount;
        this.runningRequests.add(requestHandler);
        Thread t = new Thread(requestHandler);
        t.setDaemon(true);
        // The name uses the running total, so the third request gets "(#3)".
        t.setName("NanoHttpd Request Processor (#" + this.requestCount + ")");
        t.start();
    }

    public final void closed(ClientHandler requestHandler) {
        this.runningRequests.remove(requestHandler);
    }

    public final void closeAll() {
        // Iterates over a copy because closed() may remove handlers from the list while the loop
        // runs.
        for (ClientHandler requestHandler : new ArrayList<>(this.runningRequests)) {
            requestHandler.close();
        }
    }
}
