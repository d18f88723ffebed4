package castmodel;

/** How the cast list plays on: the one file, the list in order, or in random order. */
public enum PlayMode {
    Single, List, Random
}
