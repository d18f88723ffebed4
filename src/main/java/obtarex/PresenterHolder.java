/*
 * Keeps one presenter per view across recreation. Presenters live in the PresenterRegistry
 * singleton, keyed both ways: id to presenter and presenter to id. saveState writes the
 * presenter's id, and restoreState stores the bundle. The next getOrCreatePresenter looks the
 * presenter up by that id, and creates and registers a new one by reflection when none is found.
 * detachView ends the presenter's life only when told the view is being removed.
 */
package obtarex;

import android.os.Bundle;
import android.os.Parcel;

import androidx.annotation.Nullable;

import app.mvp.PresenterLifecycle;

import registry.PresenterDestroyListener;
import registry.PresenterFactory;
import registry.PresenterRegistry;
import registry.ReflectionPresenterFactory;

public final class PresenterHolder<P extends PresenterLifecycle> {
    public @Nullable Bundle savedState;
    public @Nullable P presenter;
    /**
     * Null means the holder never creates a presenter; getOrCreatePresenter then only returns the
     * current one.
     */
    public final @Nullable PresenterFactory<P> factory;

    public PresenterHolder(ReflectionPresenterFactory pFactory) {
        super();
        factory = pFactory;
    }

    public final @Nullable P getOrCreatePresenter() {
        if (factory == null) {
            return presenter;
        }
        // The saved id is consulted only while no presenter is held. A missing or unknown id
        // yields null and falls through to creation.
        if (presenter == null && savedState != null) {
            PresenterRegistry reg = PresenterRegistry.getInstance();
            String presenterId = savedState.getString("presenter_id");
            //noinspection unchecked
            presenter = (P) reg.presenters.get(presenterId);
        }
        if (presenter == null) {
            // The constructor accepts only a ReflectionPresenterFactory, so this cast matches
            // whatever factory was set.
            ReflectionPresenterFactory reflectionFactory = (ReflectionPresenterFactory) factory;
            PresenterLifecycle created;
            try {
                // The presenter class needs an accessible no-argument constructor; any reflection
                // failure is rethrown as RuntimeException.
                created = (PresenterLifecycle) reflectionFactory.presenterClass.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            //noinspection unchecked
            presenter = (P) created;
            PresenterRegistry reg = PresenterRegistry.getInstance();
            P newPresenter = presenter;
            // Unique id: class name, creation time and a random number
            String presenterId = newPresenter.getClass().getSimpleName() + "/" + System.nanoTime() + "/"
                    + (int) (Math.random() * 2.147483647E09);
            // An id looks like "SomePresenter/81234567890/123456", and its random part ranges from
            // 0 to 2147483646. Both maps are filled, so lookups work by id and by presenter.
            reg.presenters.put(presenterId, newPresenter);
            reg.ids.put(newPresenter, presenterId);
            // The registry and the new presenter go to a PresenterDestroyListener, registered as a
            // destroy callback on the presenter.
            newPresenter.addDestroyCallback(new PresenterDestroyListener(reg, newPresenter));
            if (presenter != null) {
                Bundle ps = savedState;
                // A fresh presenter receives the saved "presenter" bundle when saved state exists
                // but its id was not found. saveState always writes that bundle empty, and with no
                // saved state the presenter gets null.
                presenter.onCreate(ps == null ? null : ps.getBundle("presenter"));
            }
        }
        // Cleared on every call, so restored state serves at most one lookup.
        savedState = null;
        return presenter;
    }

    public final @Nullable P getPresenter() {
        return getOrCreatePresenter();
    }

    public final <V extends PresenterView> void attachView(V view) {
        getOrCreatePresenter();
        if (presenter != null) {
            presenter.attachView(view);
        }
    }

    /**
     * Detach runs whenever a presenter is held. With isRemoving true, the presenter is also
     * destroyed and dropped, so the next attach creates a new one.
     */
    public final void detachView(boolean isRemoving) {
        if (presenter != null) {
            presenter.detachView();
            if (isRemoving) {
                presenter.onDestroy2();
                presenter = null;
            }
        }
    }

    public final void restoreState(Bundle savedInstanceState) {
        // Note: if savedInstanceState not null, this will NOT create the presenter.
        if (presenter != null) {
            // Thrown whenever a presenter is already held, so this has to come before attachView,
            // getPresenter or saveState.
            throw new IllegalArgumentException("onRestoreInstanceState() should be called before onResume()");
        }
        ClassLoader loader = ClassLoaderHolder.classLoader;
        // Copy the bundle through a parcel so that it is read back with this class loader
        Parcel parcel = Parcel.obtain();
        parcel.writeValue(savedInstanceState);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        Parcel copy = Parcel.obtain();
        copy.unmarshall(bytes, 0, bytes.length);
        copy.setDataPosition(0);
        Object value = copy.readValue(ClassLoaderHolder.classLoader);
        copy.recycle();
        savedState = (Bundle) value;
    }

    /**
     * Saves the presenter id, creating the presenter if needed
     */
    public final Bundle saveState() {
        // With no presenter, the returned bundle is empty. Otherwise it carries an empty
        // "presenter" bundle and the registry id under "presenter_id". Calling this also discards
        // any pending restored state, since getOrCreatePresenter clears it.
        Bundle state = new Bundle();
        getOrCreatePresenter();
        if (presenter != null) {
            Bundle presenterState = new Bundle();
            state.putBundle("presenter", presenterState);

            PresenterRegistry reg = PresenterRegistry.getInstance();
            String presenterId = reg.ids.get(presenter);
            state.putString("presenter_id", presenterId);
        }
        return state;
    }
}
