package app.ads6;

/**
 * A bench ad provider that loads on its own: loadAds starts loading and retrying, stopLoading
 * ends it.
 */
public abstract class ActionTarget extends SignatureFilter {
    public ActionTarget(String signature) {
        super(signature);
    }

    public abstract void loadAds();

    public abstract void stopLoading();
}
