package supply;

/** Supplies a value when asked (R8's merged lambdas implement it as get()). */
public interface Supplier {
    Object get();
}
