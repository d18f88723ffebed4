// Stand-in for an internal of the ad SDK's renderer (renamed into app packages; not rebuilt): what
// an ad load is asked with.
package app.model;

public final class AdLoadConfig {
}
