package delegates;

import cast.ui.tasks.SlideshowTask;
import contract.CastImageView;

/**
 * Merged lambdas (R8): a captured target and a kind.
 * Kind 4: after a slideshow tick moved on, the cast screen shows the new image.
 */
public final class DelegateRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DelegateRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4:
                SlideshowTask task = (SlideshowTask) target;
                CastImageView view = (CastImageView) task.presenter.view;
                if (view != null) {
                    view.setPosition(task.presenter.index);
                }
                return;
            default:
        }
    }
}
