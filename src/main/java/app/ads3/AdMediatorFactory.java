/*
 * Builds a mediation adapter from the application object.
 */
package app.ads3;

import com.drasavik.application.MainApplication;

public interface AdMediatorFactory {

    MediationAdapter createAdMediator(MainApplication application);
}
