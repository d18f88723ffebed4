package b60;

/** R8's name of kotlin.LazyKt. */
public final class m_2 {
    private m_2() {
    }

    /** lazy(initializer): the value is made on first use, once. */
    public static <T> kotlin.Lazy<T> b(kotlin.jvm.functions.Function0<? extends T> initializer) {
        return kotlin.LazyKt.lazy(initializer);
    }
}
