package coreui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.welvelix.common.activity.ThinkActivity;
import com.welvelix.common.ui.activity.DialogFragmentActivity;
import com.welvelix.common.ui.dialog.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.taskqueue.PendingTaskQueue;

/** Work queued while a screen is paused runs when it resumes; dialogs are not shown after the state is saved; a dialog screen with nothing to ask closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThinkActivityTest {

    public static class NothingToAskActivity extends DialogFragmentActivity {
        public int shown;

        @Override
        public boolean shouldShowDialog() {
            return false;
        }

        @Override
        public void showDialogFragment() {
            shown++;
        }
    }

    @Test
    public void dialogScreenWithNothingToAskFinishes() {
        NothingToAskActivity activity = Robolectric.buildActivity(NothingToAskActivity.class).setup().get();
        assertEquals(0, activity.shown);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void queuedWorkRunsOnResume() {
        ActivityController<ThinkActivity> controller = Robolectric.buildActivity(ThinkActivity.class).setup();
        ThinkActivity activity = controller.get();
        controller.pause();
        assertTrue(activity.isPaused);
        List<String> ran = new ArrayList<>();
        PendingTaskQueue.PendingTask task = new PendingTaskQueue.PendingTask();
        task.runnable = () -> ran.add("main");
        activity.pendingTaskQueue.tasks.add(task);
        assertTrue(ran.isEmpty());
        controller.resume();
        assertEquals(List.of("main"), ran);
        assertTrue(activity.pendingTaskQueue.tasks.isEmpty());
    }

    @Test
    public void dialogsAreNotShownOnceStateIsSaved() {
        ActivityController<ThinkActivity> controller = Robolectric.buildActivity(ThinkActivity.class).setup();
        ThinkActivity activity = controller.get();
        new BaseDialogFragment().showSafely(activity, "first");
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("first") != null);

        controller.pause().stop();
        new BaseDialogFragment().showSafely(activity, "second");
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("second"));
    }
}
