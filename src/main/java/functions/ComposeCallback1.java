package functions;

/**
 * A lambda of one argument, as Kotlin's Function1.
 */
public interface ComposeCallback1 extends kotlin.jvm.functions.Function1<Object, Object> {
}
