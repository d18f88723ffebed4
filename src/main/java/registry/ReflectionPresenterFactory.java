/*
 * Builds presenters by reflection from the class a view names in its @PresenterBinding.
 * fromViewClass reads the annotation and wraps the named class, and createPresenter instantiates
 * that class through its no-argument constructor on every call.
 */
package registry;

import androidx.annotation.Nullable;

import app.mvp.PresenterLifecycle;
import mvp.PresenterBinding;

/**
 * Creates the presenter that a view class names in its @PresenterBinding annotation.
 */
public final class ReflectionPresenterFactory<P extends PresenterLifecycle> implements PresenterFactory<P> {
    public final Class<P> presenterClass;

    public ReflectionPresenterFactory(Class<P> presenterClass) {
        this.presenterClass = presenterClass;
    }

    /**
     * Null when the view class carries no @PresenterBinding.
     */
    @SuppressWarnings("unchecked")
    public static @Nullable ReflectionPresenterFactory fromViewClass(Class<?> viewClass) {
        PresenterBinding binding = viewClass.getAnnotation(PresenterBinding.class);
        Class<?> presenterClass = binding == null ? null : binding.value();
        return presenterClass == null ? null : new ReflectionPresenterFactory(presenterClass);
    }

    @Override
    public P createPresenter() {
        try {
            // Any failure, such as a missing or inaccessible no-argument constructor or an
            // exception from the constructor, is rethrown unchecked with the cause kept.
            return presenterClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
