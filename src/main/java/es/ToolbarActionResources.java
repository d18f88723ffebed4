/*
 * Maps each player action to the string and drawable resource ids that the toolbar editor shows
 * for it. Two parallel switches do the work, and each returns 0 when nothing fits.
 */
package es;

import model.PlayerAction;
import pdownloader.social.media.saver.video.downloader.R;

/** The label and icon of each player action in the toolbar editor (0 when an action has none). */
public final class ToolbarActionResources {
    private ToolbarActionResources() {
    }

    /**
     * Returns the label resource. A null action returns 0 before the switch, because switching on
     * a null enum would throw a NullPointerException.
     */
    public static int getNameResId(PlayerAction action) {
        if (action == null) {
            return 0;
        }
        switch (action) {
            case ROTATE: return R.string.th_action_rotate;
            case BOOKMARK: return R.string.th_action_bookmark;
            case SPEED: return R.string.th_action_speed;
            case MUTE: return R.string.th_action_mute;
            case PLAYLIST: return R.string.th_action_playlist;
            case AB_LOOP: return R.string.th_action_ab_loop;
            case STOP: return R.string.th_action_stop;
            case EQUALIZER: return R.string.th_action_equalizer;
            case SUBTITLES: return R.string.th_action_subtitles;
            case SLEEP_TIMER: return R.string.th_action_sleep_timer;
            case BACKGROUND_PLAY: return R.string.th_action_background_play;
            case MINI_PLAYER: return R.string.th_action_mini_player;
            case SCREENSHOT: return R.string.th_action_screenshot;
            case FAVORITE: return R.string.th_action_favorite;
            case OPEN_WITH: return R.string.th_action_open_with;
            case FILE_INFO: return R.string.th_action_file_info;
            case SHARE: return R.string.th_action_share;
            case DELETE: return R.string.th_action_delete;
            case RENAME: return R.string.th_action_rename;
            // Any PlayerAction constant without a case above gets 0, so callers must treat 0 as no
            // label.
            default: return 0;
        }
    }

    /**
     * Returns the icon resource with the same null guard. Its cases differ from getNameResId's:
     * SPEED has a label but no icon case, so it falls to the default and gets 0.
     */
    public static int getIconResId(PlayerAction action) {
        if (action == null) {
            return 0;
        }
        switch (action) {
            case ROTATE: return R.drawable.ic_vector_refresh;
            case BOOKMARK: return R.drawable.ic_vector_save_edit_bookmark;
            case MUTE: return R.drawable.ic_video_sound;
            case PLAYLIST: return R.drawable.ic_vector_tab_playlist;
            case AB_LOOP: return R.drawable.ic_vector_action_play_mode_loop_all;
            case STOP: return R.drawable.ic_vector_stop;
            case EQUALIZER: return R.drawable.ic_vector_setting;
            case SUBTITLES: return R.drawable.ic_vector_subtitle_turn_on;
            case SLEEP_TIMER: return R.drawable.ic_vector_action_sleep_timer;
            case BACKGROUND_PLAY: return R.drawable.ic_default_audio;
            case MINI_PLAYER: return R.drawable.ic_vector_video_floating_button;
            case SCREENSHOT: return R.drawable.ic_vector_open_image_link;
            case FAVORITE: return R.drawable.ic_vector_action_favorite;
            case OPEN_WITH: return R.drawable.ic_vector_open_with;
            case FILE_INFO: return R.drawable.ic_vector_detail_info;
            case SHARE: return R.drawable.ic_vector_share;
            case DELETE: return R.drawable.ic_vector_delete;
            case RENAME: return R.drawable.ic_vector_rename;
            // 0 is never a valid Android resource id, so a caller can test for it before setting
            // an image.
            default: return 0;
        }
    }
}
