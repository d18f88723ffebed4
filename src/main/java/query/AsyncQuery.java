package query;

/**
 * A query answered later: its result is handed to the callback on the main thread.
 */
public final class AsyncQuery {
    private AsyncQuery() {
    }

    public interface Callback {
        void onSuccess(Object data);
    }

    /** What a query found. */
    public static final class Result {
        public final Object data;

        public Result(Object data) {
            this.data = data;
        }
    }
}
