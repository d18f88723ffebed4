// Stand-in for the bid request layer of an ad SDK (renamed into app packages; not rebuilt): called members only; no bid is ever made here.
package app.bidding;

/** Hears a bid ad's load; only the type is used. */
public interface AdHandler {
}
