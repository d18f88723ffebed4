/*
 * Declares a lifecycle-bound view that marks one task selected and moves a set of tasks to an
 * assigned value.
 */
package app.download.view;

import app.mvp.PresenterLifecycle;

public interface TaskStateView extends PresenterLifecycle {
    void setTaskSelected(long id);

    void moveTasks(long[] uniqueIds, long assigned);
}
