/*
 * Two ad lifecycle events: the ad was rendered, or it became viewable.
 */
package app.bidding;

public enum AdEvent {
    AD_RENDERED,
    AD_VIEWABLE
}
