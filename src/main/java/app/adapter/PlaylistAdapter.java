package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.mediarouter.app.m_2;
import androidx.recyclerview.widget.RecyclerView;

import analytics.PairedCallback;
import common.AppContextHolder;
import common.ExecutorHolder;
import app.cursor.DataCursor;
import app.mediaui.CommonAppDelegate;
import app.playerconfig.PlayerConfig;
import app.mediaui.DurationLoader;
import app.mediaui.TagMatchTextUpdater;
import model.ActionParams;
import app.player.BackgroundTask;
import app.player.PlaybackInfo;
import app.player.ThumbnailLoader;
import app.playlist.LogHolder;

import pdownloader.social.media.saver.video.downloader.R;

public final class PlaylistAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final DataCursor dataSource;
    public int selectedIndex;
    /**
     * Read by ViewClickListener when a row is clicked; while it is null, clicks do nothing.
     */
    public com.applovin.impl.sdk.ad.k_2 playback;

    public static final class PlaylistViewHolder extends RecyclerView.ViewHolder {
        public final TextView duration;
        public final RelativeLayout root;
        public final View selectedMarker;
        public final ImageView thumbnail;
        public final TextView title;
        public final ImageView triangle;

        public PlaylistViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.item_thumbnail);
            this.title = (TextView) view.findViewById(R.id.item_video_name);
            this.duration = (TextView) view.findViewById(R.id.item_video_duration);
            this.triangle = (ImageView) view.findViewById(R.id.item_triangle);
            this.root = (RelativeLayout) view.findViewById(R.id.rl_playlist_root);
            this.selectedMarker = view.findViewById(R.id.playlist_video_selected);
        }
    }

    public PlaylistAdapter(Context context, DataCursor dataCursor, int selectedIndex) {
        this.context = context;
        this.dataSource = dataCursor;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final int getItemCount() {
        return this.dataSource.getCount();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlaylistViewHolder playlistViewHolder = (PlaylistViewHolder) holder;
        ActionParams item = LogHolder.itemAt(this.dataSource, position);
        ThumbnailLoader.loadThumbnail(this.context, item, playlistViewHolder.thumbnail);
        playlistViewHolder.title.setText(helpers.LogHolder.getVideoName(this.context, item));
        Context context = this.context;
        TextView durationView = playlistViewHolder.duration;
        PairedCallback pairedCallback = new PairedCallback(this, playlistViewHolder);
        CommonAppDelegate.MediaState durationCache = PlayerConfig.components.mediaState;
        // A `break loadDuration` leaves only the duration work, so the selection styling after the
        // block still runs for every row.
        loadDuration:
        {
            if (durationCache != null) {
                // A null context or duration view hides the duration instead of loading it.
                if (context != null && durationView != null) {
                    Uri uri = item.uri;
                    long id = item.id;
                    if (uri == null) {
                        pairedCallback.hideIfAttached();
                    } else {
                        String tag = "uri:" + uri + ",id:" + id;
                        durationView.setTag(tag);
                        boolean cacheable = item.isCacheable();
                        if (cacheable) {
                            // Reuse the cached duration when it belongs to this same item
                            synchronized (durationCache.lock) {
                                // lastUpdate and cachePath are read under the cache's lock so they
                                // form one consistent pair. A positive lastUpdate whose cachePath
                                // equals this row's tag is posted as the duration, and no loader
                                // is started.
                                if (durationCache.lastUpdate > 0L && tag != null && tag.equals(durationCache.cachePath)) {
                                    long cachedDuration = durationCache.lastUpdate;
                                    AppContextHolder.post(new TagMatchTextUpdater(durationView, cachedDuration, tag));
                                    break loadDuration;
                                }
                            }
                        }
                        Bundle extras = item.extras;
                        String uriString = uri.toString();
                        boolean isM3u8 = extras != null && extras.getBoolean("isM3u8", false) || uriString != null && uriString.contains(".m3u8");
                        DurationLoader durationLoader = new DurationLoader(durationCache, isM3u8, item, extras, uriString, context, uri, pairedCallback, cacheable, tag, durationView);
                        // The loader runs on the shared executor, so bind returns before the
                        // duration is known.
                        ExecutorHolder.executor.execute(durationLoader);
                    }
                } else {
                    pairedCallback.hideIfAttached();
                }
            } else {
                Uri uri = item.uri;
                long id = item.id;
                if (uri == null) {
                    // A null uri is only logged, and the duration view keeps whatever it showed
                    // before.
                    ThumbnailLoader.logger.error("videoUri is null", null);
                } else {
                    String uriString = uri.toString();
                    if (!uriString.startsWith("content://") && !uriString.startsWith("file://")) {
                        ThumbnailLoader.logger.warn("Uri not content:// or file://, cancel load duration");
                        pairedCallback.hideIfAttached();
                    } else {
                        // The tag uses the same format as the cached path, so both paths mark the
                        // view the same way.
                        durationView.setTag("uri:" + uri + ",id:" + id);
                        PlaybackInfo playbackInfo = new PlaybackInfo(durationView, uri, id);
                        BackgroundTask backgroundTask = new BackgroundTask(context, uri, playbackInfo, 0);
                        ExecutorHolder.executor.execute(backgroundTask);
                    }
                }
            }
        }
        // The selected row shows its marker and triangle and colours its text #4D83E7; every other
        // row hides them and uses white text.
        if (position == this.selectedIndex) {
            playlistViewHolder.selectedMarker.setVisibility(0);
            playlistViewHolder.title.setTextColor(Color.parseColor("#4D83E7"));
            playlistViewHolder.duration.setTextColor(Color.parseColor("#4D83E7"));
            playlistViewHolder.triangle.setVisibility(0);
        } else {
            playlistViewHolder.selectedMarker.setVisibility(8);
            playlistViewHolder.title.setTextColor(Color.parseColor("#FFFFFF"));
            playlistViewHolder.duration.setTextColor(Color.parseColor("#FFFFFF"));
            playlistViewHolder.triangle.setVisibility(8);
        }
        // The listener holds the position from bind time, so rows must be rebound after items move
        // for clicks to report the right index.
        ViewClickListener viewClickListener = new ViewClickListener(this, position);
        playlistViewHolder.root.setOnClickListener(viewClickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new PlaylistViewHolder(m_2.a(viewGroup, R.layout.th_playlist_item, viewGroup, false));
    }
}
