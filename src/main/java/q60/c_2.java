package q60;

/** R8's name of kotlin.jvm.functions.Function11. */
public interface c_2<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, R>
        extends kotlin.jvm.functions.Function11<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, R> {
}
