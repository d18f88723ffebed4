package transforms;

/**
 * Turns one value into another (R8's merged lambdas implement it as apply()).
 */
public interface Transformer {
    Object apply(Object value);
}
