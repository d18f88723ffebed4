package model;

/** Repeat modes of the playlist; value is what the settings store. */
public enum RepeatMode {
    RepeatList(0), RepeatSingle(1), RANDOM(2), InOrder(3);

    public final int value;

    RepeatMode(int value) {
        this.value = value;
    }
}
