// Stand-in for an R8-renamed internal of an ad SDK (not rebuilt): a holder of a state with two
// flags. Called members only.
package p7;

public class m_2 {
    public final State a = new State();

    public static class State {
        public boolean enabled;
        public boolean forced;

        public boolean o() {
            return enabled;
        }

        public boolean s() {
            return forced;
        }
    }
}
