package app.main;

/**
 * Styles of the ad countdown; CountDownViewFactory takes ordinal + 1: 1 progress circle, 2 timer
 * ("m:ss"), 3 text ("You can skip ad in Ns").
 */
public enum CountDownStyle {
    PROGRESS,
    TIMER,
    TEXT
}
