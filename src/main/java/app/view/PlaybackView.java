/*
 * MvpView that can also be dismissed.
 */
package app.view;

public interface PlaybackView extends MvpView {
    void dismiss();
}
