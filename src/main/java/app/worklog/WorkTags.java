package app.worklog;

/** Log tag of app.work.WorkController. */
public final class WorkTags {
    public static final String TAG = "WorkController";

    private WorkTags() {
    }
}
