package obtarex;

import android.content.Context;

/**
 * The view side of a presenter: what a PresenterHolder attaches to its presenter.
 */
public interface PresenterView {
    Context getContext();
}
