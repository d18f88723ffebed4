/*
 * The contract for one ad phase's controller: attach to top and bottom containers, show, hide,
 * pause, resume, mute, report events and expose its view.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;

import app.icons.AdContent;

public interface AdPhaseController {

    void attachViews(ViewGroup topView, ViewGroup bottomView);

    void hide();

    void destroy();

    boolean isShowing();

    void pause();

    void resume();

    void setMuted(boolean muted);

    void setCallback(AdEventListener callback);

    void setVisible(boolean visible);

    void show();

    AdContent getAdElement();

    View getView();
}
