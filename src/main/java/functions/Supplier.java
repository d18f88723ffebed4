package functions;

/**
 * Gives a value on demand.
 */
public interface Supplier {
    Object get();
}
