// Stand-in for the header-bidding mediation SDK's network ad config (renamed into app packages;
// not rebuilt): called members only.
package app.ads.mediation;

public class AdConfig {
    public final String adUnitId;

    public AdConfig(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
