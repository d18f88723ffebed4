package provider;

/** The supplier role of a merged lambda: makes a value when asked. */
public interface ValueSupplier {
    Object get();
}
