// Stand-in for the header-bidding mediation SDK (renamed into app packages; not rebuilt): what hears
// a shown ad.
package app.ads.mediation;

public interface AdCallback {
}
