package contract;

import app.mvp.PresenterLifecycle;
import model.PlayRequest;

/** The presenter of the downloaded-video player: plays the task list and acts on its tasks. */
public interface VideoPlayPresenterBase extends PresenterLifecycle {
    void playVideo(PlayRequest request);

    void renameTask(long taskId, String newName);

    void removeTask(long taskId);

    void deleteTasks(long[] taskIds);

    void shareTask(long taskId);

    void mergeTasks(long[] taskIds, int videoDownloadType, int audioDownloadType);

    void playWebUrl(long taskId);
}
