// Stand-in for an internal class of an ad SDK (R8-renamed; not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package work;

/** A queued unit of an SDK's work. */
public class WorkItem {
}
