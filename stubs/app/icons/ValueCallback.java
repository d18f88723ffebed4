// Stand-in for an internal of the ad SDK's renderer (renamed into app packages; not rebuilt): a
// callback handed one value.
package app.icons;

public interface ValueCallback {
    void accept(Object value);
}
