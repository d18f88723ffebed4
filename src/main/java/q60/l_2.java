package q60;

/** R8's name of kotlin.jvm.functions.Function1. */
public interface l_2<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
