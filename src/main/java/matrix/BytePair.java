/*
 * Pairs two byte arrays, storing both references exactly as passed in.
 */
package matrix;

public final class BytePair {
    public final byte[] first;
    public final byte[] second;

    public BytePair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }
}
