// Stand-in for an internal class of the Facebook SDK (R8-renamed; not rebuilt): called members only; its on-device event processing never starts here.
package ondevice;

/** The on-device processing manager (a guard key only). */
public final class EventProcessor {
}
