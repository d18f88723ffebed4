/*
 * Casts the argument to String, passes it to a_2.b and returns that result; non-String input
 * throws ClassCastException.
 */
package bindings;

import java.util.function.Function;

public final class BindingFunction implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        String value = (String) obj;
        return com.mbridge.msdk.config.dynamic.binddata.wrapper.a_2.b(value);
    }
}
