package app.coroutine;

/** The coroutine scope a cancellable coroutine task runs its work in. */
public interface Scope extends kotlinx.coroutines.CoroutineScope {
}
