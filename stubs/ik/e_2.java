// Stand-in for a Firebase internal (R8-renamed; not rebuilt): called members only; Firebase never starts here.
package ik;

/** The Firebase app; d() is its persistence key. */
public class e_2 {
    public String d() {
        return "[DEFAULT]";
    }
}
