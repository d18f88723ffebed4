// Stand-in for Firebase components' ComponentContainer (R8 name pk.x_2; Firebase is not rebuilt):
// hands out the components it holds.
package pk;

public interface x_2 {
    <T> T a(Class<T> type);

    <T> T c(w_2 type);

    <T> T d(Class<T> type);

    <T> T g(w_2 type);
}
