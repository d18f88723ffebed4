// Stand-in for an R8-renamed ad-renderer SDK interface (a one-argument action); only the member
// its callers name.
package z30;

public interface g_2 {
    void execute(Object argument);
}
