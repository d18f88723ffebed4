// Stand-in for the Facebook SDK's GraphRequest (not rebuilt): called members only; the SDK never
// starts here, so a request is built but never sent and its callback is never called.
package com.facebook;

import graph.RequestMethod;

public class GraphRequest {
    /** Hears a request's response. */
    public interface Callback {
        void onCompleted(Object response);
    }

    /** A batch of requests. */
    public static class b_2 {
    }

    /** A request's callback that is told progress. */
    public static class e_2 extends b_2 {
        public void a() {
        }
    }

    public final String graphPath;
    public final RequestMethod method;
    public final Callback callback;

    public GraphRequest(Object accessToken, String graphPath, Object parameters, RequestMethod method, Callback callback, int flags) {
        this.graphPath = graphPath;
        this.method = method;
        this.callback = callback;
    }

    /** executeAsync: there is no Graph API to reach here. */
    public void d() {
    }

    @Override
    public String toString() {
        return "GraphRequest{" + method + " " + graphPath + "}";
    }
}
