// Stand-in for a listener type of an ad SDK's media3 player fork (R8-renamed; not rebuilt): called members only.
package rg;

public interface DownloadCallback {
    class DownloadCallbackBinding {
    }
}
