/*
 * Keeps initialization data current. Each session START event cancels any tracked request and
 * starts a new one. A successful response is cached in preferences as Base64 together with a
 * session id, then handed to the w0_2 settings and used to register ad networks. When a request
 * does not succeed, the cached response is read back and given to the callback. Lock e guards the
 * single tracked request d.
 */
package io.bidmachine;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import io.bidmachine.protobuf.AdNetwork;
import io.bidmachine.protobuf.InitResponse;

import java.util.List;

import z30.q_2;

public final class l1_2 {
    public final String b;
    public final Context a;
    public final c_2 c;
    /**
     * Built once with the session id current at construction, so every later request and cache
     * entry carries that id.
     */
    public final b_2 f;

    /**
     * The in-flight request, or null when there is none. It is read and written only under e.
     */
    public k1_2 d = null;
    public final Object e = new Object();

    public final class d_2 implements SessionManager.a_2 {

        @Override
        public final void a(SessionManager.b_2 event) {
            if (event == SessionManager.b_2.START) {
                l1_2.this.b();
            }
        }
    }

    public l1_2(Context context, String appKey, c_2 callback) {
        d_2 sessionObserver = new d_2();
        SessionManager sessionManager = SessionManager.get();
        this.a = context;
        this.b = appKey;
        this.c = callback;
        this.f = new b_2(sessionManager.getSessionId());
        sessionManager.addObserver(sessionObserver);
    }

    /**
     * Detaches the tracked request's listener and forgets the request, so at most one request is
     * tracked. b() re-enters lock e here, which Java monitors allow.
     */
    public final void a() {
        synchronized (e) {
            k1_2 request = d;
            if (request != null) {
                request.g = null;
                d = null;
            }
        }
    }

    public final void b() {
        synchronized (e) {
            a();
            // The request is tracked and its loading event recorded before it is handed to
            // bz.f_2.l inside j1_2.
            k1_2 request = new k1_2(a, b, UrlProvider.getInitUrlQueue());
            d = request;
            request.g = f;
            request.c.eventStart(TrackEventType.InitLoading, null);
            bz.f_2.l(new j1_2(request));
        }
    }

    public final void c(Executable<a_2> executable) {
        InitResponse response = null;

        SharedPreferences preferences = z0_2.a(a);
        String string = preferences.getString("initData", null);

        // A missing value, or a decode or parse failure, lands in the catch, which passes the
        // preferences and the key to q_2.g. In that case response stays null.
        try {
            byte[] decode = Base64.decode(string, 0);
            response = InitResponse.parseFrom(decode);
        } catch (Exception e) {
            q_2.g(preferences, "initData");
        }

        String storedSessionId = q_2.c(z0_2.a(a), "init_data_session_id");

        if (storedSessionId == null) {
            storedSessionId = "";
        }

        // Without a parsed cache the executable is not run, and an empty session id stands in for
        // a missing one.
        if (response != null) {
            executable.execute(new a_2(response, storedSessionId));
        }
    }

    public final class b_2 implements bz.b_2.a_2 {
        public final String a;

        public b_2(String sessionId) {
            this.a = sessionId;
        }

        @Override
        public final void a(Object obj) {
            final l1_2 controller = l1_2.this;

            c_2 callback = controller.c;

            // Ignores its argument and falls back to the cached data for callback c.
            controller.c(new e00.u_2(callback, 1));
        }

        @Override
        public final void onSuccess(Object obj) {
            InitResponse response = (InitResponse) obj;

            String sessionId = this.a;

            l1_2 controller = l1_2.this;
            // The finished request is dropped before its result is processed.
            controller.a();

            if (response != null) {
                Context context = controller.a;

                // Storage failures are swallowed, so the response is still applied below.
                try {
                    byte[] bytes = response.toByteArray();
                    String encoded = Base64.encodeToString(bytes, 0);
                    q_2.f(z0_2.a(context), "initData", encoded);
                    q_2.f(z0_2.a(context), "init_data_session_id", sessionId);
                } catch (Exception ignore) {
                    // ignore
                }

                // c must be a w0_2.b_2 at runtime, or this cast fails.
                w0_2.b_2 callback = (w0_2.b_2) controller.c;

                w0_2 settings = callback.this$0;
                settings.b(SessionManager.get().getSessionId(), response, sessionId);

                // Extras and network registration wait until the settings' context r is set. A
                // null network list registers nothing.
                if (settings.r != null) {
                    ExtraParamsManager.get().setExtras(settings.r, response.getExtras());
                    Context appContext = settings.r;
                    List<AdNetwork> adNetworks = response.getAdNetworksList();
                    if (adNetworks != null) {

                        for (AdNetwork network : adNetworks) {
                            NetworkRegistry.registerInitNetwork(appContext, network);
                        }
                    }
                }
            }
        }
    }

    public static final class a_2 {
        public final InitResponse a;
        public final String b;

        public a_2(InitResponse initResponse, String sessionId) {
            this.a = initResponse;
            this.b = sessionId;
        }
    }

    public interface c_2 {
    }
}
