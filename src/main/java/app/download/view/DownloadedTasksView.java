/*
 * Declares the screen contract for downloaded tasks, driven by its presenter. It covers empty,
 * loading and content states, counts and progress, and item or range refreshes. It also covers
 * selection display, detail and action views for a single task, file names, and task statistics.
 * Messages arrive as string-resource ids, and tasks can be opened or removed. Implementers also
 * expose their Context.
 */
package app.download.view;

import android.content.Context;

import com.drasavik.main.business.download.model.DownloadedTaskData;

import java.util.ArrayList;

import app.summary.TaskSummary;
import obtarex.PresenterView;

public interface DownloadedTasksView extends PresenterView {
    void showSelectedTasks(long[] selectedDownloadedTasksIds, ArrayList selectedTaskIds, int loadTaskIndex);

    void hideSelection();

    void animateProgress(float first, float second, float third, int value);

    void showCount(int count);

    void showLoading();

    void setTasksSelected(long[] taskIds, boolean selected, boolean start);

    void showTaskDetail(DownloadedTaskData task);

    void showTaskSource(TaskSummary task, long start);

    void updateTaskCount(int start, long count);

    void showMessage(int messageStringId);

    void updateItemRange(int start, int count, int loadTaskIndex);

    void hideTaskDetail();

    void clearTasks();

    void updateTaskProgress(int totalProgress, int start, int count, long end);

    void removeDownloadedTask(long taskId);

    void showTaskStats(long videoLength, long videoWidth, long videoHeight, long videoSize);

    Context getContext();

    void openDownloadedTask(DownloadedTaskData task);

    void showTaskStatusCode(int codeId);

    void showFileNames(ArrayList<String> fileNames);

    void updateRange(int start, int count);

    void showEmptyState();

    void refreshTasks();

    void setLoadingState(boolean loading);

    void showTaskActions(DownloadedTaskData task);

    void hideEmptyState();

    /** After SetFavouriteTask: the chosen files were marked favourite (true) or unmarked (false). */
    void setProcessing(boolean favourite);
}
