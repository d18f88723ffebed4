package app.util;

/** A one-argument action (the renderer's z30.g_2 under the name the ad layer imports). */
public interface Executable extends z30.g_2 {
}
