// Stand-in for an internal of an ad SDK's renderer (R8-renamed into a plain package; not rebuilt):
// a view that refreshes itself. Called members only.
package castview;

public interface CastController {
    void refresh();
}
