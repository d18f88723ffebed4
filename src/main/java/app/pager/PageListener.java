/*
 * Observer of player and page events: page and state changes, position, text, loading, errors,
 * duration, readiness, speed, title, page count and completion. The notifier and callback classes
 * here call these methods on the player's registered listeners, catching and logging anything a
 * listener throws.
 */
package app.pager;

import model.PlaySpeedInfo;
import model.PlayState;
import model.RepeatMode;
import model.SourceType;

public interface PageListener {
    void onPageChanged(int newPage, int playState);

    void onPosition(long position, boolean seeking);

    void onTextChanged(String text, boolean hasText);

    void onLoading(boolean loading);

    void onError(int status);

    void onMetadata(RepeatMode repeatMode);

    void onDuration(long duration);

    void onStateChanged(PlayState state, boolean flag);

    void onAdStatus(int status);

    void onReady(boolean ready);

    void onStateUpdate(PlaySpeedInfo playSpeedInfo);

    void onTitle(String title);

    void onFinished();

    void onPageCount(int count);

    void onEvent(SourceType sourceType);
}
