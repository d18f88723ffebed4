/*
 * Plain holder of two mutable boolean flags, with no behaviour.
 */
package app.ads5;

public final class InterstitialFlags {
    public boolean adTinyAllowed;
    public boolean benchAdAllowed;
}
