package coreui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.welvelix.common.ui.activity.ThemedBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.mvp.BasePresenter;
import mvp.PresenterBinding;
import obtarex.PresenterView;
import registry.PresenterRegistry;

/** A screen's @PresenterBinding presenter is created, bound to it, follows its lifecycle and is dropped when it finishes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PresenterBindingTest {

    public static class CountingPresenter extends BasePresenter<PresenterView> {
        public int created, started, stopped, destroyed;

        @Override
        public void onPresenterCreated() {
            created++;
        }

        @Override
        public void onPresenterStarted() {
            started++;
        }

        @Override
        public void onPresenterStopped() {
            stopped++;
        }

        @Override
        public void onPresenterDestroyed() {
            destroyed++;
        }
    }

    @PresenterBinding(CountingPresenter.class)
    public static class HostActivity extends ThemedBaseActivity<CountingPresenter> {
    }

    @Test
    public void presenterFollowsTheScreen() {
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        HostActivity activity = controller.get();
        CountingPresenter presenter = activity.presenterHolder.getPresenter();
        assertSame(activity, presenter.view);
        assertEquals(1, presenter.created);
        assertEquals(1, presenter.started);
        assertTrue(PresenterRegistry.getInstance().ids.containsKey(presenter));

        controller.pause().stop();
        assertEquals(1, presenter.stopped);
        activity.finish();
        controller.destroy();
        assertNull(presenter.view);
        assertEquals(1, presenter.destroyed);
        assertFalse(PresenterRegistry.getInstance().ids.containsKey(presenter));
    }
}
