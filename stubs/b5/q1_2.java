// Stand-in for a media item holder of an ad SDK's media3 fork (R8 name; the app plays through media3 itself): called members only.
package b5;

/** A media item as the fork's player queues it. */
public class q1_2 {
}
