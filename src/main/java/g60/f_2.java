package g60;

/** R8's name of kotlin.coroutines.Continuation. */
public interface f_2<T> extends kotlin.coroutines.Continuation<T> {
}
