package callbacks;

/**
 * The result callback role of a merged lambda (its results reach the methods of the other roles).
 */
public interface ResultCallback2 {
}
