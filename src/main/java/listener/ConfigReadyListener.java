package listener;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;

import lazy.LazyInitializer;
import remote.RemoteConfigController;
import remote.RemoteConfigHelper;

/** Once the remote config's settings, defaults and conditions are in, sets it up and refreshes it. */
public final class ConfigReadyListener implements OnCompleteListener<List<Task<?>>> {
    @Override
    public void onComplete(Task<List<Task<?>>> task) {
        RemoteConfigHelper.logger.debug("Remote config set up, ready: " + task.isSuccessful());
        LazyInitializer initializer = RemoteConfigHelper.initializer;
        if (initializer != null) {
            initializer.init();
        }
        RemoteConfigController.refresh(false);
    }
}
