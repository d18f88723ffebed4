// Stand-in for Firebase components' ComponentFactory (R8 name pk.d_2; Firebase is not rebuilt):
// makes a component from its container.
package pk;

public interface d_2 {
    Object d(x_2 container);
}
