// Stand-in for an internal of the ad SDK's renderer (renamed into app packages; not rebuilt): the
// views an ad is bound to.
package app.model;

public final class AdViews {
}
