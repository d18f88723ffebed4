/*
 * Abstract base that binds PresenterActivity to the PresenterLifecycle view type and adds no
 * members.
 */
package app.ui;

import app.mvp.PresenterLifecycle;
import obtarex.PresenterActivity;

public abstract class BaseFragmentPresenter extends PresenterActivity<PresenterLifecycle> {
}
