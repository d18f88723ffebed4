// Stand-in for an internal type of Firebase's component runtime (gives a component): called members only.
package component;

public interface Provider {
    Object get();
}
