// Stand-in for the header-bidding mediation SDK (renamed into app packages; not rebuilt): hears a
// view ad.
package app.ads.mediation;

public interface AdViewListener {
    void onAdClicked();

    void onImpression();
}
