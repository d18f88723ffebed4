// Stand-in for the Facebook SDK (not rebuilt): called members only; the SDK never starts here.
package de;

/** A feature of the SDK. */
public class f_2 {
    public static final f_2 a = new f_2();
}
