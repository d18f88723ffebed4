// Stand-in for an ExoPlayer/media3 internal class of an ad SDK's player fork (R8-renamed; not rebuilt): called members only; the ad SDKs never start here.
package qg;

/** A message to a player component: target, type, payload; marked processed once handled. */
public class p1_2 {
    public interface Target {
        void handleMessage(int type, Object payload) throws n_2;
    }

    public Target a;
    public int d;
    public Object e;
    public boolean processed;

    public synchronized void b(boolean isDelivered) {
        processed = true;
        notifyAll();
    }
}
