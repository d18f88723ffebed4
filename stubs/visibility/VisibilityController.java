// Stand-in for an internal of an ad SDK's renderer (R8-renamed into a plain package; not rebuilt):
// the controller that hears an ad container's visibility. No member is called.
package visibility;

public class VisibilityController {
}
