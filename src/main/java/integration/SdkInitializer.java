package integration;

import admob.AdmobProviderFactory;
import app.mediaui.AppDelegate;
import com.drasavik.application.MainApplication;
import common.Logger2;
import startup.AppInitializer;

/**
 * Starts the ad layer with the AdMob mediation when the application starts, and hands the ad
 * layer the new ad config after each remote config refresh.
 */
public final class SdkInitializer implements AppInitializer, AppDelegate {
    public static final Logger2 LOG = new Logger2("SdkInitializer");

    @Override
    public void initialize(MainApplication application) {
        LOG.debug("==> initialize ads");
        AdLayerStarter.start(application, new AdmobProviderFactory().createAdMediator(application));
    }

    @Override
    public void onRemoteConfigRefreshed(MainApplication application) {
        AdLayerStarter.refreshConfig();
    }
}
