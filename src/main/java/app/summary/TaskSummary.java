package app.summary;

import app.cursor.DownloadCursor;

/**
 * Result of a downloaded-list load: the cursor over the tasks that the list shows.
 */
public class TaskSummary {
    public DownloadCursor cursor;
}
