/*
 * Contract for showing an ad in the Activity passed in.
 */
package app.ads7;

import android.app.Activity;

public interface AdPresenter {
    void show(Activity activity);
}
