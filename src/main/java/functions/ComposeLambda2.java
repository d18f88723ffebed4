package functions;

import kotlin.jvm.functions.Function2;

/**
 * A lambda of two arguments, as Kotlin's Function2.
 */
public interface ComposeLambda2 extends Function2<Object, Object, Object> {
}
