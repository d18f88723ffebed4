package app.ads6;

/**
 * Handed to AdInitializer.initialize by a provider whose network was not initialized yet; once
 * it is, the provider's load goes on.
 */
public final class InitRequest implements AdInitializer.InitCallback {
    public final BaseRetryAdProvider provider;

    public InitRequest(BaseRetryAdProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onInitialized() {
        provider.loadAd();
    }
}
