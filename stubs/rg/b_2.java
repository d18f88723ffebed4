// Stand-in for a listener type of an ad SDK's media3 player fork (R8-renamed; not rebuilt): called members only.
package rg;

public class b_2 {
    /** Where an event of the player happened. */
    public static class a_2 {
    }
}
