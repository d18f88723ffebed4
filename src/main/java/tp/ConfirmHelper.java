package tp;

/** A yes/no confirmation and who hears the answer. */
public final class ConfirmHelper {
    private ConfirmHelper() {
    }

    public interface Callback {
        void onResult(boolean confirmed);
    }
}
