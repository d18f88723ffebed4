/*
 * Mutable holder pairing a title with a raw, untyped list of tasks.
 */
package app.download.model;

import java.util.ArrayList;

public final class TaskBucket {
    public final ArrayList tasks = new ArrayList();
    public String title;
}
