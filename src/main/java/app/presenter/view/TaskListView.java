/*
 * View contract that supplies a Context and shows task buckets, either as history or as items, or
 * an empty state.
 */
package app.presenter.view;

import android.content.Context;

import java.util.List;

import app.download.model.TaskBucket;
import obtarex.PresenterView;

public interface TaskListView extends PresenterView {
    Context getContext();
    void showHistory(List<TaskBucket> list);
    void showItems(List<TaskBucket> list);
    void showEmptyState();
}
