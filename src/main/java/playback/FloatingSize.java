package playback;

/** Sizes of the floating video window. */
public enum FloatingSize {
    Small, Medium, Large
}
