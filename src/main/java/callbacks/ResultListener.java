package callbacks;

/** Told whether a piece of background work succeeded. */
public interface ResultListener {
    void onResult(boolean success);
}
