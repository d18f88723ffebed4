package settings;

import android.content.Context;
import android.content.SharedPreferences;

import model.PlaySpeedInfo;
import model.RepeatMode;

/**
 * The video player's saved playback settings in its preferences (th_video_player_config): the
 * play speed and the repeat mode (stored as RepeatMode.value under "video_play_repeat_mode").
 */
public final class PlaybackSettingsManager {
    public static final String PREFS_NAME = "th_video_player_config";
    public static final String KEY_PLAY_SPEED = "video_play_speed";
    public static final String KEY_REPEAT_MODE = "video_play_repeat_mode";

    public final float playSpeed;

    public PlaybackSettingsManager(float playSpeed) {
        this.playSpeed = playSpeed;
    }

    /** The settings as saved now (a fresh read each call). */
    public static PlaybackSettingsManager getInstance(Context context) {
        return new PlaybackSettingsManager(getPlaySpeed(context).value);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static PlaySpeedInfo getPlaySpeed(Context context) {
        return PlaySpeedInfo.fromValue(prefs(context).getFloat(KEY_PLAY_SPEED, PlaySpeedInfo.SPEED_1X.value));
    }

    public static void setPlaySpeed(Context context, PlaySpeedInfo speed) {
        prefs(context).edit().putFloat(KEY_PLAY_SPEED, speed.value).apply();
    }

    /** The saved repeat mode; RepeatList when none is saved or the value is unknown. */
    public static RepeatMode getRepeatMode(Context context) {
        int value = prefs(context).getInt(KEY_REPEAT_MODE, RepeatMode.RepeatList.value);
        for (RepeatMode mode : RepeatMode.values()) {
            if (mode.value == value) {
                return mode;
            }
        }
        return RepeatMode.RepeatList;
    }
}
