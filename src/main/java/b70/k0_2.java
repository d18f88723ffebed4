package b70;

/** R8's name of kotlinx.coroutines' CoroutineScope. */
public interface k0_2 extends kotlinx.coroutines.CoroutineScope {
}
