/*
 * Runs one of several captured actions chosen by kind. Kind 4 finishes a download whose media was
 * joined, finding its record by the numeric id held in the task's tag.
 */
package com.applovin.impl.adview;

import app.videotask.VideoDownloadTask;
import app.downloadtask.CancellableTask;
import download.DownloadController;

/** R8 merged lambdas (kind, a, b). */
public final class r_2 implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;

    public r_2(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4: {
                // An m3u8 task's segments are joined: the file moves to the task's path and the
                // task completes.
                DownloadController controller = ((DownloadController.DownloadListener2) this.a).controller;
                VideoDownloadTask task = (VideoDownloadTask) this.b;
                // The tag must be a decimal number, or parseLong throws; a tag of "42" gives id
                // 42.
                long taskId = Long.parseLong(task.tag);
                CancellableTask cancellableTask = controller.tasksById.get(taskId);
                // Nothing happens when the id has no live record or there is no store, so a
                // completion for a record that was already removed is ignored.
                if (cancellableTask == null || controller.taskStore == null) {
                    return;
                }
                // The file is moved only when its name differs from the record's path;
                // resolveFilePath runs first, and the move then targets the record's filePath.
                if (!task.name.equals(cancellableTask.filePath)) {
                    DownloadController.resolveFilePath(controller, cancellableTask);
                    DownloadController.moveFile(controller, task.name, cancellableTask.filePath);
                }
                // The record leaves the map before the store is told, so a repeat run for the same
                // id stops at the null check.
                controller.tasksById.remove(taskId);
                controller.taskStore.onComplete(taskId);
                return;
            }
            default:
        }
    }
}
