/*
 * Runnable in which mode picks one of four jobs, each on a target cast to the matching type. Mode
 * 0 builds the media-session metadata, playback state and ongoing media-style notification for a
 * VideoBackgroundPlayService and starts it in the foreground. Mode 1 refreshes a view reached
 * through a CallbackWrapper chain, mode 2 shows a picture-saved toast, and any other mode clears
 * an album picker and finishes the presenter's batch. Mode 0 reads the PlayerHolder singleton and
 * writes contentIntent, contentActivityClass, playbackStateBuilder and notificationShown back onto
 * the service.
 */
package app.player;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.style.StyleSpan;
import android.widget.Toast;

import app.callback.CallbackWrapper;
import app.download.view.AlbumPickerView;
import app.pager.PlayerHolder;
import settings.PlaybackSettingsManager;
import app.ui2.VideoViewFragment;
import app.view.RefreshableView;

import com.welvelix.thvideoplayer.business.videoplayer.VideoBackgroundPlayService;
import com.drasavik.main.business.playlist.presenter.VaultAlbumListSelectPresenter;

import java.util.Objects;

import pdownloader.social.media.saver.video.downloader.R;

public final class MediaNotificationTask implements Runnable {

    /**
     * Chooses the branch in run: 0, 1 and 2 are explicit, and every other value takes the album
     * case.
     */
    public final int mode;
    /**
     * Cast in run to the type that the mode requires; a mismatch throws ClassCastException.
     */
    public final Object target;

    public MediaNotificationTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0 -> {
                var service = (VideoBackgroundPlayService)target;
                int smallIconRes = VideoBackgroundPlayService.notificationIcon;
                var log = VideoBackgroundPlayService.logger;
                // Without a media session nothing is built and no service field changes; the error
                // is only logged.
                if (service.mediaSession == null) {
                    log.error("MediaSession is null, cannot create notification", null);
                } else {
                    var holder = PlayerHolder.getInstance();
                    var savedPlayerClass = holder.playerClass;
                    // The cached pending intent is dropped when the player class now in
                    // PlayerHolder differs from the one it was built for, so the notification
                    // opens the current player. Objects.equals treats two nulls as equal.
                    if (service.contentIntent != null && !Objects.equals(savedPlayerClass, service.contentActivityClass)) {
                        service.contentIntent = null;
                    }
                    var contentIntent = service.contentIntent;
                    // Rebuilt only when it is missing or was just invalidated; the class it
                    // targets is saved so the next run can compare against it.
                    if (contentIntent == null) {
                        var appContext = service.getApplicationContext();
                        var backStackIntent = VideoBackgroundPlayService.createOpenIntent(appContext, true);
                        backStackIntent.addFlags(872415232);
                        service.contentActivityClass = savedPlayerClass;
                        contentIntent = PendingIntent.getActivity(appContext, 0,
                                backStackIntent, 201326592);
                        service.contentIntent = contentIntent;
                    }
                    // The session is activated before the player check, so it stays active even
                    // when no notification is built.
                    service.mediaSession.setActive(true);
                    var activeHolder = PlayerHolder.getInstance();
                    var mediaPlayer = activeHolder.player;
                    // With no player in PlayerHolder, no metadata, state or notification is set,
                    // only the error is logged, and notificationShown keeps its old value.
                    if (mediaPlayer != null) {
                        // A new MediaSessionCallback is installed on each run and replaces any
                        // earlier one on the session.
                        var sessionCallback = new MediaSessionCallback(service);
                        service.mediaSession.setCallback(sessionCallback, null);
                        var metadataBuilder = new MediaMetadataCompat.Builder();
                        metadataBuilder.putString("android.media.metadata.TITLE", service.title);
                        metadataBuilder.putString("android.media.metadata.ARTIST", service.artist);
                        // The album art comes from the service's extraMetadata bitmap.
                        metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, service.extraMetadata);
                        var metadata = metadataBuilder.build();
                        var playbackMediaSession = service.mediaSession;
                        playbackMediaSession.setMetadata(metadata);
                        // Only the service's paused flag picks the state passed to setState; no
                        // other playback condition is checked.
                        int playbackState = service.paused ? 2 : 3;
                        long position = service.position;
                        float speedToUse;
                        // The speed comes from saved playback settings; if reading them throws,
                        // the error is logged and 1.0 is used so the notification is still built.
                        try {
                            var androidContext = service.getApplicationContext();
                            var preferenceManager = PlaybackSettingsManager.getInstance(androidContext);
                            speedToUse = preferenceManager.playSpeed;
                        } catch (Exception error) {
                            VideoBackgroundPlayService.logger.error("Failed to get play speed", error);
                            speedToUse = 1.0f;
                        }
                        // Index 0 says whether previous is available and index 1 whether next is.
                        var flags = VideoBackgroundPlayService.getSkipAvailability();
                        boolean hasPrevious = flags[0];
                        boolean hasNext = flags[1];
                        long capabilities;
                        // The mask starts from one of two bases chosen by hasPrevious and gains
                        // bit 0x20 only when hasNext is true; for example, both true gives 785 |
                        // 32 = 817.
                        if (hasPrevious) {
                            capabilities = 785L;
                        } else {
                            capabilities = 769L;
                        }
                        if (hasNext) {
                            capabilities |= 0x20;
                        }
                        var psBuilder = new PlaybackStateCompat.Builder();
                        long actionsMask = capabilities;
                        // setState expects its update time on the elapsedRealtime clock, from
                        // which the session extrapolates position at the given speed.
                        long currentTime = SystemClock.elapsedRealtime();
                        psBuilder.setState(playbackState, position, speedToUse, currentTime);
                        psBuilder.setActions(actionsMask);
                        String closeActionLabel = service.getString(R.string.close);
                        // Adds a custom action identified by action_close, labelled with the
                        // localized close string.
                        var closeAction = new PlaybackStateCompat.CustomAction.Builder("action_close", closeActionLabel,
                                android.R.drawable.ic_menu_close_clear_cancel).build();
                        psBuilder.addCustomAction(closeAction);
                        var playbackState2 = psBuilder.build();
                        // The builder itself is kept on the service, not only the built state.
                        service.playbackStateBuilder = psBuilder;
                        var mediaSession = service.mediaSession;
                        mediaSession.setPlaybackState(playbackState2);
                        String trackTitle = service.title;
                        // The title is covered by boldStyle over its whole length, so an empty
                        // title gets a zero-length span.
                        var titleSpannable = new android.text.SpannableString(trackTitle);
                        var boldStyle = new StyleSpan(1);
                        int titleLength = titleSpannable.length();
                        titleSpannable.setSpan(boldStyle, 0, titleLength, 33);
                        var expandedStyle = new androidx.media.app.NotificationCompat.MediaStyle();
                        var mediaSession2 = service.mediaSession;
                        var mediaSessionToken = mediaSession2.getSessionToken();
                        // Linking the MediaStyle to the session token lets the system media
                        // controls drive this session.
                        expandedStyle.setMediaSession(mediaSessionToken);
                        Bitmap largeIconBitmap = null;
                        try {
                            var resources = service.getResources();
                            // The large icon is decoded from the same resource as the small icon.
                            // A failed decode leaves largeIconBitmap null, and an exception is
                            // only logged.
                            var rawBitmap = BitmapFactory.decodeResource(resources, smallIconRes);
                            if (rawBitmap != null) {
                                largeIconBitmap = rawBitmap;
                            }
                        } catch (Exception error) {
                            log.error("Failed to get large icon bitmap", error);
                        }
                        boolean showPlayPause = true;
                        var notifCompatBuilder = new androidx.core.app.NotificationCompat.Builder(
                                service, "video_background_play_channel");
                        notifCompatBuilder.setStyle(expandedStyle);
                        notifCompatBuilder.setSmallIcon(smallIconRes);
                        notifCompatBuilder.setLargeIcon(largeIconBitmap);
                        notifCompatBuilder.setContentTitle(titleSpannable);
                        String artistText = service.artist;
                        notifCompatBuilder.setContentText(artistText);
                        notifCompatBuilder.setContentIntent(contentIntent);
                        // Ongoing and not auto-cancelled, so neither a swipe nor a tap removes the
                        // notification.
                        notifCompatBuilder.setAutoCancel(false);
                        notifCompatBuilder.setOngoing(true);
                        // Public visibility shows the full content on the lock screen.
                        notifCompatBuilder.setVisibility(androidx.core.app.NotificationCompat.VISIBILITY_PUBLIC);
                        int sdkVersion = android.os.Build.VERSION.SDK_INT;
                        // Below API 33 the service calls startForeground directly with id 1; from
                        // 33 on, ForegroundNotifier starts it.
                        if (sdkVersion < 33) {
                            var notificationElement = notifCompatBuilder.build();
                            service.startForeground(1, notificationElement);
                        } else {
                            var notificationElement = notifCompatBuilder.build();
                            ForegroundNotifier.startForegroundNotification(service, notificationElement);
                        }
                        // Set to true only after the foreground start returns; any earlier exit
                        // leaves the flag untouched.
                        service.notificationShown = showPlayPause;
                    } else {
                        log.error("createMediaStyleNotification: Controller is null", null);
                    }
                }
            }
            case 1 -> {
                var controller = (CallbackWrapper)target;
                // Walks callback, then outer, then view, and calls refresh only when that view is
                // non-null.
                var presenter = controller.callback;
                var outerCallback = presenter.outer;
                var viewRef = outerCallback.view;
                var adPresenter = (RefreshableView)viewRef;
                if (adPresenter != null) {
                    adPresenter.refresh();
                }
            }
            case 2 -> {
                var videoViewFragment = (VideoViewFragment)target;
                Context ctx = videoViewFragment.requireContext();
                // Shows the localized picture_saved string for the short duration; requireContext
                // throws if the fragment is no longer attached.
                String pictureSaved = videoViewFragment.getResources().getString(R.string.picture_saved);
                Toast.makeText(ctx, pictureSaved, Toast.LENGTH_SHORT).show();
            }
            default -> {
                var albumPresenter = (VaultAlbumListSelectPresenter)target;
                AlbumPickerView viewRef = (AlbumPickerView)albumPresenter.view;
                // With no attached view nothing happens and finishBatch is skipped as well;
                // otherwise the list is cleared before the batch is finished.
                if (viewRef != null) {
                    viewRef.clearAlbumList();
                    albumPresenter.finishBatch();
                }
            }
        }
    }
}
