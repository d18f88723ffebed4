// Stand-in for an R8-renamed ad-renderer SDK enum (a view transition); only the constant its
// callers name.
package s30;

public enum f_2 {
    Disappear
}
