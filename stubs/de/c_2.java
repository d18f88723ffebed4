// Stand-in for the Facebook SDK (not rebuilt): called members only; the SDK never starts here.
package de;

/** The background work of a feature. */
public class c_2 implements Runnable {
    @Override
    public void run() {
    }
}
