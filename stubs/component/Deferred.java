// Stand-in for an internal type of Firebase's component runtime (a component that becomes available
// later): called members only.
package component;

public interface Deferred {
    /** Told once the deferred component is there. */
    interface Handler {
        void handle(Provider provider);
    }

    void whenAvailable(Handler handler);
}
