// Stand-in for an internal class of the Facebook SDK (R8-renamed; not rebuilt): called members only; its on-device event processing never starts here.
package facade;

import android.view.View;

/** Observes text fields for suggested events; nothing is observed here. */
public class RevenueEventFacade {
    public void observe(View view) {
    }
}
