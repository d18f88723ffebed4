// Stand-in for Firebase's deferred component type under its R8 name (Firebase is not rebuilt): the
// handler told once the component is there. Called members only.
package pl;

public final class a_2 {
    private a_2() {
    }

    public interface a_3 {
        void a(b_2 provider);
    }
}
