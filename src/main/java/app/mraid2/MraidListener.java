/*
 * Receives ad-session events, each naming the AdSessionHolder it concerns. Open, expand and
 * play-video also pass a string and a ClickCallback, the three failure-type events pass
 * AdErrorInfo, and preferences pass a PreferencesUtils.
 */
package app.mraid2;

import common.ClickCallback;
import errors.AdErrorInfo;
import settings.PreferencesUtils;

/**
 * Callback interface for various MRAID ad events.
 */
public interface MraidListener {

    void onLoaded(AdSessionHolder adSessionHolder);

    void onOpen(AdSessionHolder adSessionHolder, String str, ClickCallback callback);

    void onShowFailed(AdSessionHolder adSessionHolder, AdErrorInfo adErrorInfo);

    void onError(AdSessionHolder adSessionHolder, AdErrorInfo adErrorInfo);

    void onExpand(AdSessionHolder adSessionHolder, String str, ClickCallback callback);

    void onHide(AdSessionHolder adSessionHolder);

    /**
     * Receives the calendar event data as a raw string, with no click callback.
     */
    void onCalendarEvent(AdSessionHolder adSessionHolder, String str);

    void onClose(AdSessionHolder adSessionHolder);

    void onDismiss(AdSessionHolder adSessionHolder);

    void onPlayVideo(AdSessionHolder adSessionHolder, String str, ClickCallback callback);

    void onPreferences(AdSessionHolder adSessionHolder, PreferencesUtils preferencesUtils);

    void onFailure(AdSessionHolder adSessionHolder, AdErrorInfo adErrorInfo);
}
