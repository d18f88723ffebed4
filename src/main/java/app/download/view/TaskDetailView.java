/*
 * Declares a view that shows a loading state, then a task summary, and supplies its Context.
 */
package app.download.view;

import android.content.Context;

import app.summary.TaskSummary;
import obtarex.PresenterView;

public interface TaskDetailView extends PresenterView {
    Context getContext();

    void showTaskLoading();

    void showTaskSummary(TaskSummary summary);
}
