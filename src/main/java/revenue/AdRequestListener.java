package revenue;

/**
 * Impression-level revenue of one shown ad, as the ad layer hands it to its listeners.
 */
public final class AdRequestListener {
    public String network;
    public String adUnitId;
    public String currency;
    public double revenue;
    public String creative;
    public String scene;
    public String requestId;
}
