/*
 * Owns the cast state that the load task, device detector and route callback share: the current
 * CastSession and its RemoteMediaClient, the route selector for the cast category, the registered
 * MediaRouter callback and a pending load. The constructor builds the selector and registers a
 * session listener with the shared CastContext. That listener fills in the session and client when
 * a session starts and runs any pending load at that moment. It clears the session, client and
 * pending load when the session ends. restoreSession picks up an already connected session on
 * demand.
 */
package app.cast2;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import common.Logger2;

import androidx.mediarouter.media.MediaRouteSelector;

import java.util.ArrayList;

public final class GoogleCastController {

    public static final Logger2 LOG = new Logger2("GoogleCastController");

    public final Context context;

    /**
     * Null until a session starts or restoreSession finds a connected one, and reset to null when
     * the session ends; this class sets remoteMediaClient alongside it.
     */
    public CastSession castSession;
    public RemoteMediaClient remoteMediaClient;

    public final MediaRouteSelector mediaRouteSelector;

    /**
     * Kept so that GoogleCastDeviceDetector can remove the previous callback before it adds a new
     * one.
     */
    public RouteCallback routeCallback;
    /**
     * onSessionStarted runs it when non-null without clearing it, and onSessionEnded sets it to
     * null.
     */
    public CastLoadTask pendingLoad;

    public final SessionListener sessionListener = new SessionListener();
    /**
     * The flag starts false on every new instance, so each controller registers its own listener
     * once in its constructor.
     */
    public boolean listenerRegistered;

    public GoogleCastController(Context context) {
        this.context = context;
        ArrayList<String> controlCategories = new ArrayList<>();
        // The application id that categoryForCast turns into the control category routes must
        // support.
        final String appId = "CC1AD845";
        String categoryForCast = CastMediaControlIntent.categoryForCast(appId);
        if (categoryForCast == null) {
            throw new IllegalArgumentException("category must not be null");
        }
        if (!controlCategories.contains(categoryForCast)) {
            controlCategories.add(categoryForCast);
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("controlCategories", controlCategories);
        // The detector uses this selector to filter known routes and passes it to MediaRouter when
        // it adds its callback.
        MediaRouteSelector mediaRouteSelector = new MediaRouteSelector.Builder().addControlCategories(controlCategories).build();
        this.mediaRouteSelector = mediaRouteSelector;
        if (!listenerRegistered) {
            CastContext.getSharedInstance(context).getSessionManager().addSessionManagerListener(sessionListener, CastSession.class);
            listenerRegistered = true;
        }
    }

    // Picks up the current cast session if it is connected.
    public final void restoreSession() {
        // Any exception from the Cast framework is logged and swallowed, and the fields stay as
        // they were.
        try {
            final CastSession currentCastSession = CastContext.getSharedInstance(context).getSessionManager().getCurrentCastSession();
            // A null or unconnected session leaves the old values in place rather than clearing
            // them.
            if (currentCastSession != null && currentCastSession.isConnected()) {
                castSession = currentCastSession;
                remoteMediaClient = castSession.getRemoteMediaClient();
            }
        } catch (Exception e) {
            LOG.error(null, e);
        }
    }

    /**
     * Copies session lifecycle events into the enclosing controller's fields. Only start and end
     * change state; the other callbacks just log.
     */
    final class SessionListener implements SessionManagerListener<CastSession> {

        @Override
        public final void onSessionStarting(CastSession session) {
            LOG.debug("==============> GoogleCastController > onSessionStarting > ");
        }

        @Override
        public final void onSessionStarted(CastSession session, String sessionId) {
            LOG.debug("==============> GoogleCastController > onSessionStarted > ");

            castSession = session;
            remoteMediaClient = castSession.getRemoteMediaClient();

            if (pendingLoad != null) {
                // The pending task calls restoreSession again and then loads through the client
                // set just above.
                pendingLoad.run();
            }
        }

        @Override
        public final void onSessionStartFailed(CastSession session, int i) {
            LOG.error("==============> GoogleCastController > onSessionStartFailed > ", null);
        }

        @Override
        public final void onSessionEnding(CastSession session) {
            LOG.debug("==============> GoogleCastController > onSessionEnding > ");
        }

        @Override
        public final void onSessionEnded(CastSession session, int i) {
            LOG.debug("==============> GoogleCastController > onSessionEnded > ");

            GoogleCastController.this.castSession = null;
            GoogleCastController.this.remoteMediaClient = null;
            // Clearing the pending load stops a later session start from replaying a load
            // requested for the ended session.
            pendingLoad = null;
        }

        @Override
        public final void onSessionResuming(CastSession session, String s) {
            LOG.debug("==============> GoogleCastController > onSessionResuming > ");
        }

        @Override
        public final void onSessionResumed(CastSession session, boolean b) {
            // The fields are left unchanged here, so a resumed session is only picked up by a
            // later restoreSession call.
            LOG.debug("==============> GoogleCastController > onSessionResumed > ");
        }

        @Override
        public final void onSessionResumeFailed(CastSession session, int i) {
            LOG.debug("==============> GoogleCastController > onSessionResumeFailed > ");
        }

        @Override
        public final void onSessionSuspended(CastSession castSession, int i) {
            LOG.debug("==============> GoogleCastController > onSessionSuspended > ");
        }
    }
}
