package functions;

import kotlin.jvm.functions.Function0;

/**
 * A lambda of no argument, as Kotlin's Function0.
 */
public interface ComposeAction0 extends Function0<Object> {
}
