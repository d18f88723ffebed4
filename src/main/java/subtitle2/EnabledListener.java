package subtitle2;

/** Told whether the subtitle on/off switch of a video was saved. */
public interface EnabledListener {
    void onEnabledSaved(boolean saved);
}
