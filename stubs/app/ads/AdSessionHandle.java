// Stand-in for an internal of the ad SDK's renderer (renamed into app packages; not rebuilt): what
// refers to an ad session.
package app.ads;

public interface AdSessionHandle {
}
