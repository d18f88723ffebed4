/*
 * Factory the ads framework calls to create the AdMob mediation adapter, passing the application
 * as its context.
 */
package admob;

import app.ads3.AdMediatorFactory;
import app.ads3.MediationAdapter;

import com.drasavik.application.MainApplication;

public final class AdmobProviderFactory implements AdMediatorFactory {

    @Override
    public MediationAdapter createAdMediator(MainApplication application) {
        return new AdmobAdProvider(application);
    }

}
