package functions;

/**
 * A lambda of one argument, as Kotlin's Function1.
 */
public interface Function1 extends kotlin.jvm.functions.Function1<Object, Object> {
}
