/*
 * Casts a list of local media files to a web-page player and drives play, pause, seeking, volume,
 * play-mode cycling and exit from one screen. A static launcher parks a cursor in ObjectCache, and
 * onCreate builds the title bar and controls before initData restores a takeover session or starts
 * a fresh one. shuffledList maps play-order positions to rows of fileInfos, and currentIndex is a
 * position in that order; both are mirrored into the CastSession singleton so another screen can
 * take the session over later. Callbacks of the view contract mostly post UI work to mainHandler,
 * and URIs sent before the page is ready wait in pendingUri.
 */
package com.welvelix.thvideoplayer.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v4.media.session.TimerStateNames;

import androidx.activity.OnBackPressedCallback;
import androidx.datastore.preferences.protobuf.w_2;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.o_2;

import adcallback.CastVideoCallback;
import config.AdConfig;
import app.ads3.AdsManager;
import app.ads5.ActionTarget;
import app.ads5.InterstitialAdManager;
import app.ads4.AdType;

import analytics.MediaTypeMapper;
import analytics.SubtitlePauseListener;

import mvp.PresenterBinding;
import app.adapter.CastFileAdapter;
import app.ui2.CastListFragment;
import castmodel.CastLog;
import castmodel.FileInfo;
import castmodel.PlayMode;
import listeners.ActionClickListener;
import listeners.ActivityClickListener;
import listeners.NavigationClickListener;
import contract.CastPresenter;
import contract.CastWebVideoView;
import common.AppContextHolder;
import common.ExecutorHolder;
import common.Logger2;
import app.cursor.DataCursor;
import app.player.ClickHandler;
import app.ui.listeners.AdsDebugClickListener;
import app.ui.listeners.BookmarkActionClickListener;
import app.ui.listeners.CastErrorDialogRunnable;
import app.ui.listeners.CastListClickListener;
import app.ui.listeners.CastSeekBarCallback;
import app.ui.listeners.CastVideoVisibilityRunnable;
import app.ui.listeners.DialogDismissListener2;
import listeners.ForwardClickListener;
import app.ui.listeners.HistoryClickListener;
import app.ui.listeners.LicenseClickListener;
import app.ui.listeners.MediaActionClickListener;
import app.ui.listeners.MultiRunnable;
import app.ui.listeners.PlayProgressRunnable;
import app.ui.listeners.ProgressTextRunnable;
import navigation.PlayPreviousRunnable;
import obtarex.PresenterHolder;
import report.ErrorReportTask;
import session.CastSession;
import webcast.MediaControl;
import app.tracking.EventTracker;
import app.util.CollectionUtil;
import util.ObjectCache;
import app.util.StringUtils;

import com.adjust.sdk.k_2;
import com.adjust.sdk.x_2;
import com.applovin.impl.mediation.debugger.ui.testmode.d_2;
import com.applovin.impl.sdk.nativeAd.l_2;
import com.applovin.impl.sdk.network.g_2;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.thvideoplayer.ui.presenter.CastWebVideoPresenter;
import com.welvelix.thvideoplayer.ui.view.CastSeekBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * Besides the presenter's view contract, the class is the list fragment's host, so the list panel
 * reads the file list and start index from it and hands picked rows back through playFile.
 */
@PresenterBinding(CastWebVideoPresenter.class)
public class CastWebVideoActivity extends BaseCastActivity<CastPresenter> implements CastWebVideoView, CastListFragment.CastListHost
{
    public static final Logger2 LOG = new Logger2("CastWebVideoActivity");

    // UI组件
    public TitleBar titleBar;
    public CastSeekBar progressSeekBar;
    public ImageButton playButton;
    public ImageButton pauseButton;
    public TextView currentTimeText;
    public TextView durationText;
    public ImageView modeImageView;
    /**
     * Set by initData to 1 for "Video" and 2 for "Audio"; any other type string leaves it 0, the
     * value startCastingVideo refuses.
     */
    public int mediaType;
    /**
     * Rows in their original order; shuffling reorders only shuffledList, so indexes into this
     * list stay stable.
     */
    public List<FileInfo> fileInfos = new ArrayList<>();
    /**
     * A position in shuffledList, not a row of fileInfos; the row that plays is
     * shuffledList.get(currentIndex).
     */
    public int currentIndex = 0;
    /**
     * Holds the chosen file's duration right after a file is picked, then the last position
     * reported through onPositionUpdated.
     */
    public long currentPositionMs;
    /**
     * Runs posted work on the main thread; exitCasting drops every pending callback on it so
     * nothing posted runs after the session is torn down.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Cycles List to Random to Single and back to List through getCastModeSecondary; a takeover
     * restores it from the session.
     */
    public PlayMode playMode = PlayMode.List;
    /**
     * Raw list of Integer rows; for example [2, 0, 1] means position 0 plays row 2, and sorting it
     * back gives the identity order [0, 1, 2].
     */
    public final ArrayList shuffledList = new ArrayList<>();

    /**
     * Starts true, so showAutoPlayFailedDialog shows until onAutoPlayStarted clears it; each
     * onMediaAutoPlayFailed sets it again.
     */
    public boolean autoPlayFailed = true;
    /**
     * Read by onMediaAutoPlayFailed, which shows no new error dialog while this is true.
     */
    public boolean dialogShowing = false;
    /**
     * False until onWebPageReady; while false, doPlayMedia parks the URI instead of loading it.
     */
    public boolean webPageReady = false;
    /**
     * Only the latest deferred URI is kept; a second call before the page is ready overwrites the
     * first.
     */
    public String pendingUri = null;
    public float playbackSpeed = 1.0F;
    /** True while the web page reports playback (kept by setPlaying). */
    public boolean isCasting = false;


    /**
     * 启动投屏Web视频播放Activity
     */
    public static void startCastingVideo(Activity activity, DataCursor adapter, int index, int mediaType)
    {
        // A null or empty cursor returns before anything is cached or started, so no activity
        // opens.
        if(adapter == null || adapter.getCount() == 0)
        {
            LOG.debug("start CastingVideo failed: adapter is null or empty", null);
            return;
        }

        // Type 0 has no name to map, so the launch stops here as well.
        if(mediaType == 0)
        {
            LOG.debug("start CastingVideo failed: type is null", null);
            return;
        }

        // The mapped name travels as a string extra and is compared with "Video" and "Audio" in
        // initData.
        String type = MediaTypeMapper.mediaTypeName(mediaType);
        LOG.info("start CastingVideo: index=" + index + ", type=" + type + ", adapterCount=" + adapter.getCount());

        // 将Adapter存入数据管理器
        ObjectCache.getInstance().put(adapter, "casting_activity_adapter");

        // The cursor is cached before this try, so a failed startActivity still leaves it in
        // ObjectCache under the same key.
        try
        {
            Intent intent = new Intent(activity, CastWebVideoActivity.class);
            // A play-order position; initData uses it directly as currentIndex for a fresh
            // session.
            intent.putExtra("index", index);
            // 将type存入Intent（字符串格式）
            intent.putExtra("type", type);

            activity.startActivity(intent);
            // 禁用转场动画
            activity.overridePendingTransition(0, 0);
        }
        catch(Exception e)
        {
            LOG.debug("startCastingVideoActivity: failed", e);
        }
    }

    /**
     * initViews must run before initData, because initData writes to titleBar, modeImageView,
     * progressSeekBar and durationText, which stay null until findViewById fills them.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_casting_video);

        initViews();
        initData();

        // 注册后退键处理 - 统一使用退出投屏逻辑
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true)
        {
            @Override
            public final void handleOnBackPressed()
            {
                // The system back key goes through the same exit path as the stop and back
                // buttons, so the cast is stopped and the session cleared instead of the activity
                // just closing.
                exitCasting();
            }
        });
    }

    /**
     * Builds the title bar with two right-hand buttons and binds each control to a listener built
     * from this activity and an int; the behaviour of each button lives in those listener classes.
     */
    private void initViews()
    {
        // 初始化TitleBar
        TitleBar.MenuItem titleModeAction = new TitleBar.MenuItem();
        titleModeAction.icon = new TitleBar.Icon(R.drawable.ic_vector_casting_video_title);
        titleModeAction.clickListener = new l_2(this, 2);
        TitleBar.MenuItem titleHelpAction = new TitleBar.MenuItem();
        titleHelpAction.icon = new TitleBar.Icon(R.drawable.ic_vector_round_question);
        titleHelpAction.clickListener = new AdsDebugClickListener(this, 0);

        titleBar = findViewById(R.id.v_title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitleRes(R.string.cast);
        configure.setTitleTypeface(Typeface.DEFAULT_BOLD);
        TitleBar bar = titleBar;
        bar.rightButtons.add(titleModeAction);
        bar.rightButtons.add(titleHelpAction);
        // -1 is the ARGB int 0xFFFFFFFF, opaque white, for both the title text and the icons.
        bar.titleTextColor = -1;
        bar.backgroundColor = getColor(R.color.cast_video_background);
        bar.titleElevation = 0.0F;
        bar.iconColor = -1;
        // The title-bar back arrow gets its own listener, separate from the system back callback
        // registered in onCreate.
        configure.setBackButton(R.drawable.th_ic_vector_arrow_back, new BookmarkActionClickListener(this, 0));
        configure.apply();

        // 初始化其他组件
        ImageButton previousButton = findViewById(R.id.btn_previous);
        playButton = findViewById(R.id.btn_play);
        pauseButton = findViewById(R.id.btn_pause);
        ImageButton nextButton = findViewById(R.id.btn_next);
        progressSeekBar = findViewById(R.id.fw_progress);
        View stopContainer = findViewById(R.id.rl_stop_container);
        View listContainer = findViewById(R.id.rl_list_container);
        View modeContainer = findViewById(R.id.rl_mode_container);
        modeImageView = findViewById(R.id.iv_mode);
        View muteContainer = findViewById(R.id.rl_mute_container);
        View increaseContainer = findViewById(R.id.rl_increase_container);
        View reduceContainer = findViewById(R.id.rl_reduce_container);
        currentTimeText = findViewById(R.id.tv_current_time);
        durationText = findViewById(R.id.tv_duration);
        View rewindContainer = findViewById(R.id.rl_rewind_container);
        View forwardContainer = findViewById(R.id.rl_forward_container);

        // SeekBar值范围：0-100（百分比）
        progressSeekBar.setMax(100);

        // Previous, play, pause, next and the container views each take a listener holding this
        // activity, which calls back into the public methods below.
        previousButton.setOnClickListener(new d_2(this, 2));
        playButton.setOnClickListener(new app.ui.listeners.ActionClickListener(this, 0));
        pauseButton.setOnClickListener(new app.ui.listeners.MultiActionClickListener(this, 0));
        nextButton.setOnClickListener(new NavigationClickListener(this, 1));
        stopContainer.setOnClickListener(new ActionClickListener(this, 1));
        listContainer.setOnClickListener(new CastListClickListener(this, 0));
        modeContainer.setOnClickListener(new ClickHandler(this, 1));
        muteContainer.setOnClickListener(new MediaActionClickListener(this, 0));
        increaseContainer.setOnClickListener(new HistoryClickListener(this, 0));
        reduceContainer.setOnClickListener(new LicenseClickListener(this, 0));
        rewindContainer.setOnClickListener(new ActivityClickListener(this, 1));
        forwardContainer.setOnClickListener(new ForwardClickListener(this, 0));
    }

    /**
     * Two paths lead here: a takeover copies index, order, cursor, files and mode out of
     * CastSession, and a fresh start reads index and type from the intent and the cursor from
     * ObjectCache. Both then build the play order, store it in the session, start the presenter
     * timer and set the title. Only a fresh start sends a URI; a takeover acts on the session's
     * start mode.
     */
    private void initData()
    {
        Intent intent = getIntent();
        // Reset before the branches so a takeover or an intent index can replace it.
        currentIndex = 0; // 默认从第一个开始

        // With no intent there is nothing to restore, so the session is cleared before finishing
        // to keep it from pointing at stale data.
        if(intent == null)
        {
            LOG.debug("initData: intent is null", null);
            CastSession.Holder.INSTANCE.clear();
            finish();
            return;
        }

        // 检查是否为会话接管（从底部View进入）
        boolean isTakeover = intent.getBooleanExtra("takeover", false);
        String type = null;
        DataCursor adapter = null;

        // A takeover arrives with shuffledList already filled from the session, so the identity
        // order below is not rebuilt and the existing shuffle is kept.
        if(isTakeover)
        {
            // 会话接管：从CastSession恢复数据
            CastSession session = CastSession.Holder.INSTANCE;
            currentIndex = session.currentIndex;

            // 设置shuffledList
            shuffledList.addAll(session.shuffledList);

            // 获取type和adapter
            type = MediaTypeMapper.mediaTypeName(session.mediaType);
            adapter = session.adapter;

            // 从session恢复文件列表和播放模式
            fileInfos.addAll(session.getFiles());
            playMode = session.playMode;

            LOG.info("initData: takeover session, index=" + currentIndex + ", files=" + fileInfos.size());

            // 更新播放模式图标
            int modeIcon;
            // The icon is set only for a takeover; a fresh start keeps playMode List and leaves
            // the icon as it is.
            switch(playMode)
            {
            case Random:
                modeIcon = R.drawable.ic_vector_cast_mode_shuffle;
                break;
            case Single:
                modeIcon = R.drawable.ic_vector_cast_mode_single;
                break;
            case List:
            default:
                modeIcon = R.drawable.ic_vector_cast_mode_list;
                break;
            }
            modeImageView.setImageResource(modeIcon);
        }
        else
        {
            // 首次开始投屏：从Intent获取数据
            currentIndex = intent.getIntExtra("index", 0);

            // 获取type
            type = intent.getStringExtra("type");
            // Without a type the media kind cannot be chosen, so the session is cleared and the
            // screen closes.
            if(type == null)
            {
                LOG.debug("initData: type is null", null);
                CastSession.Holder.INSTANCE.clear();
                finish();
                return;
            }

            // 获取Adapter
            adapter = (DataCursor) ObjectCache.getInstance().get("casting_activity_adapter");
            // A closed cursor is treated like a missing one. The session's adapter is set before
            // getFiles is called, because the file list is read back through the session.
            if(adapter != null && !adapter.isClosed())
            {
                // 初始化CastSession
                CastSession session = CastSession.Holder.INSTANCE;
                session.adapter = adapter;
                fileInfos.addAll(session.getFiles());
                LOG.info("initData: new session, index=" + currentIndex + ", type=" + type + ", files=" + fileInfos.size());
            }
            else
            {
                // Fallback source: a prebuilt list cached under "casting_activity_video" replaces
                // the fileInfos list object itself.
                fileInfos = (List<FileInfo>) ObjectCache.getInstance().get("casting_activity_video");
                if(fileInfos == null || fileInfos.isEmpty())
                {
                    LOG.debug("initData: no files available", null);
                    CastSession.Holder.INSTANCE.clear();
                    finish();
                    return;
                }
            }
        }

        // 根据类型字符串确定媒体类型
        if(type.equals("Video"))
        {
            // Other strings leave mediaType unchanged, which is 0 on a fresh activity.
            mediaType = 1;
        }
        else if(type.equals("Audio"))
        {
            mediaType = 2;
        }

        // 初始化shuffledList（仅当首次进入时）
        int size = fileInfos.size();
        // Checked before building the order so the fileInfos.get call further down never runs on
        // an empty list.
        if(size == 0)
        {
            LOG.debug("initData: no files to cast", null);
            CastSession.Holder.INSTANCE.clear();
            finish();
            return;
        }
        // Fills the identity order only when nothing was restored; for three files this gives [0,
        // 1, 2].
        if(CollectionUtil.isNullOrEmpty(shuffledList))
            for(int i = 0; i < size; i++)
                shuffledList.add(i);

        // 保存shuffledList到CastSession
        CastSession session = CastSession.Holder.INSTANCE;
        // The session's copy is replaced rather than merged, so it always mirrors this activity's
        // order.
        session.shuffledList.clear();
        session.shuffledList.addAll(shuffledList);

        // 若adapter == null，直接关闭当前Activity，不执行任何操作
        if(adapter == null)
        {
            // Unlike the other early exits, this one leaves the session as it is.
            LOG.debug("initData: adapter is null", null);
            finish();
            return;
        }

        // 更新CastSession的投屏状态
        session.adapter = adapter;
        // Position and media type are written to the session only after the adapter check passes.
        session.currentIndex = currentIndex;
        session.mediaType = mediaType;

        // A background task holding this activity runs on the shared task executor.
        ExecutorHolder.taskExecutor.execute(new k_2(this, 4));

        // getOrCreatePresenter creates the presenter if it does not exist yet, so the timer starts
        // on the same instance the later play calls use.
        presenterHolder.getOrCreatePresenter().startTimer();

        // 设置进度条拖动监听
        progressSeekBar.setOnSeekBarChangeListener(new CastSeekBarCallback(this));

        // 设置标题显示当前文件名
        FileInfo fileInfo = fileInfos.get((Integer) shuffledList.get(currentIndex));
        // The title comes from the row at the current play position, not from the row at the same
        // index.
        String title = fileInfo.getFileName();
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitleText(title);
        configure.apply();

        // The "from" value records which path was taken: "bottom view" for a takeover, "file pick"
        // for a fresh start.
        HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put("from", isTakeover ? "bottom view" : "file pick");
        EventTracker.getInstance().trackEvent("act_start_web_video_cast", eventParams);

        // A fresh start shows the duration and sends the URI; the page is usually not ready yet,
        // so doPlayMedia parks it in pendingUri until onWebPageReady.
        if(!isTakeover)
        {
            // 获取当前要播放的FileInfo并更新duration显示
            long duration = fileInfo.duration;
            // Durations are in milliseconds and formatClock takes seconds; for example 125000 ms
            // becomes 125 seconds. A zero or unknown duration shows "00:00".
            if(duration > 0)
            {
                // The field holds the duration here until the first position report overwrites it.
                currentPositionMs = duration;
                durationText.setText(StringUtils.formatClock(duration / 1000));
            }
            else
            {
                durationText.setText("00:00");
            }
            // 获取URI并发送到投屏设备
            String uri = fileInfo.getUri();
            // Only reached on the non-takeover path, so a takeover never resends the current
            // media.
            doPlayMedia(uri);
        }
        else
        {
            // 会话接管：根据用户选择的初始模式处理
            switch(session.startMode.ordinal())
            {
            // Start-mode ordinal 0 calls startPlaybackFromBeginning(true) and ordinal 1 calls it
            // with false; any other mode does nothing, leaving the receiver as it was.
            case 0:
                startPlaybackFromBeginning(true);
                break;
            case 1:
                startPlaybackFromBeginning(false);
                break;
            default:
                break;
            }
        }
        // 会话接管时：不调用doPlayMedia，保持原有状态不变
    }

    /**
     * Null or empty URIs are ignored. Before the page is ready the URI is stored and sent later by
     * onWebPageReady; otherwise the progress bar is reset and the presenter gets load, play and
     * startPlayback in that order.
     */
    public final void doPlayMedia(String uri)
    {
        if(uri == null || uri.isEmpty())
        {
            LOG.debug("doPlayMedia: uri is null or empty", null);
            return;
        }

        LOG.debug("doPlayMedia: uri=" + uri + ", type=" + (mediaType != 0 ? MediaTypeMapper.mediaTypeName(mediaType) : "null") + ", isWebPageReady=" + webPageReady, null);

        // 检查网页是否就绪，如果未就绪则保存URI等待
        if(!webPageReady)
        {
            // Only one URI waits; a newer call replaces it, so only the last request plays once
            // the page is ready.
            LOG.warn("doPlayMedia: web page not ready yet, saving URI for later: ".concat(uri), null);
            pendingUri = uri;
            return;
        }

        // 重置进度条
        progressSeekBar.setProgress(0);

        // 主动加载媒体
        PresenterHolder<CastPresenter> holder = presenterHolder;
        // Load comes first so that play and startPlayback act on the new media rather than the
        // previous one.
        holder.getOrCreatePresenter().loadMedia(mediaType, uri);
        holder.getOrCreatePresenter().play();
        holder.getOrCreatePresenter().startPlayback();

        // 清空待播放的URI
        pendingUri = null;
    }

    /**
     * index is a play-order position; it is bounds-checked against fileInfos, which has the same
     * size as the order built in initData. With order [2, 0, 1], index 1 plays row 0 and sets
     * currentIndex to 1.
     */
    public final void playMediaByIndex(int index)
    {

        if(fileInfos == null || shuffledList == null || index < 0 || index >= fileInfos.size())
        {
            LOG.debug("playMediaByIndex: invalid index " + index, null);
            return;
        }


        LOG.debug("playMediaByIndex: playing index " + index, null);
        currentIndex = index;
        FileInfo fileInfo = fileInfos.get((Integer) shuffledList.get(index));

        // 设置当前播放的duration
        currentPositionMs = fileInfo.duration;

        // 直接设置duration
        durationText.setText(StringUtils.formatClock(currentPositionMs / 1000));

        // 使用doPlayMedia方法获取URI并发送到投屏设备
        String mediaUri = fileInfo.getUri();
        // Runs before the title update, so the title and highlight change even when the URI is
        // parked or empty.
        doPlayMedia(mediaUri);

        // 更新标题
        String title = fileInfo.getFileName();
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitleText(title);
        configure.apply();

        // Keeps the open list panel's highlight on the row now playing.
        updateListSelection();
    }

    /**
     * With two or more files, Random and List both step one position forward and wrap; for example
     * position 4 of 5 goes to 0. In Random the step follows the shuffled order. Single, or a
     * one-file list, replays instead of moving.
     */
    public final void playNext()
    {
        LOG.debug("playNext: currentIndex=" + currentIndex +
                ", fileInfos.size=" + (fileInfos != null ? fileInfos.size() : 0) +
                ", playMode=" + playMode, null);

        if(fileInfos == null || fileInfos.isEmpty())
        {
            LOG.debug("playNext: fileInfos is null or empty", null);
            return;
        }

        // 如果只有1个文件，直接重新播放
        if(fileInfos.size() == 1)
        {
            // With one file every mode would land on the same row, so the presenter replays
            // instead of reloading.
            LOG.debug("playNext: single file, replaying current", null);
            replayCurrent();
            return;
        }

        if(shuffledList != null && !shuffledList.isEmpty())
        {
            switch(playMode)
            {
            case Random:
                // 随机播放
                int nextRandomIndex = (currentIndex + 1) % shuffledList.size();
                // Moves through shuffledList, which holds the shuffled order in this mode, so the
                // next position plays a different row than in List mode.
                playMediaByIndex(nextRandomIndex);
                break;
            case Single:
                // 单曲循环：重新播放当前歌曲
                LOG.debug("playNext: Single mode, replaying current", null);
                replayCurrent();
                break;
            default:
                // Uses the size of fileInfos, which equals the size of shuffledList because the
                // order holds one entry per file.
                int nextListIndex = (currentIndex + 1) % fileInfos.size();
                playMediaByIndex(nextListIndex);
                break;
            }
        }
        else
        {
            LOG.debug("playNext: shuffledList is null or empty", null);
        }
    }

    /**
     * Mirrors playNext but steps back one position; adding the size before the modulo keeps the
     * result non-negative, for example (0 - 1 + 5) % 5 = 4.
     */
    public final void playPrevious()
    {
        LOG.debug("playPrevious: currentIndex=" + currentIndex +
                ", fileInfos.size=" + (fileInfos != null ? fileInfos.size() : 0) +
                ", playMode=" + playMode, null);

        if(fileInfos == null || fileInfos.isEmpty())
        {
            LOG.debug("playPrevious: fileInfos is null or empty", null);
            return;
        }

        // 如果只有1个文件，直接重新播放
        if(fileInfos.size() == 1)
        {
            LOG.debug("playPrevious: single file, replaying current", null);
            replayCurrent();
            return;
        }

        if(shuffledList != null && !shuffledList.isEmpty())
        {
            switch(playMode)
            {
            case Random:
                // 随机播放
                int prevRandomIndex = (currentIndex - 1 + shuffledList.size()) % shuffledList.size();
                // With shuffledList [2, 0, 1] and currentIndex 0, this gives position 2, which
                // plays row 1.
                playMediaByIndex(prevRandomIndex);
                break;
            case Single:
                // 单曲循环：重新播放当前歌曲
                LOG.debug("playPrevious: Single mode, replaying current", null);
                replayCurrent();
                break;
            default:
                int prevListIndex = (currentIndex - 1 + fileInfos.size()) % fileInfos.size();
                playMediaByIndex(prevListIndex);
                break;
            }
        }
        else
        {
            LOG.debug("playPrevious: shuffledList is null or empty", null);
        }
    }

    /**
     * Restarts on the receiver through the presenter without changing currentIndex, the title or
     * the duration text.
     */
    public final void replayCurrent()
    {
        // 通过Presenter的replay()方法来重播
        presenterHolder.getOrCreatePresenter().replay();
    }


    @Override
    public final void setPlaying(boolean playing)
    {
        // Mirrors what the page reports, so it follows the receiver rather than button taps.
        isCasting = playing;
        // Exactly one of play and pause shows: pause while the TV plays.
        playButton.setVisibility(playing ? View.GONE : View.VISIBLE);
        pauseButton.setVisibility(playing ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void setSpeed(float speed)
    {
        LOG.debug("setSpeed: " + speed, null);
        // Only stored; nothing in this class sends it back to the page.
        playbackSpeed = speed;
    }

    @Override
    public final void setVolume(float volume)
    {
        // Kept where the mute toggle reads it back when unmuting.
        if(volume > 0)
            MediaControl.volume = volume;
    }

    /**
     * Cleared here so a later showAutoPlayFailedDialog call returns without showing anything.
     */
    @Override
    public final void onAutoPlayStarted()
    {
        // 自动播放成功，重置失败标志
        autoPlayFailed = false;
    }

    /**
     * Shows only while autoPlayFailed is true. The dialog cannot be cancelled, so it closes only
     * through its OK button.
     */
    public final void showAutoPlayFailedDialog()
    {
        if(!autoPlayFailed)
        {
            return;
        }
        Dialog dialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(getString(R.string.title_dialog_cast_auto_play_failed))
                .setPositiveButton(android.R.string.ok, new DialogDismissListener2())
                .create();
        dialog.setOwnerActivity(this);
        dialog.show();
    }

    /**
     * Reorders the play order and keeps the same row playing: the row at currentIndex is
     * remembered, the list is shuffled or sorted, and currentIndex becomes that row's new
     * position. For example [0, 1, 2] at position 1 holds row 1; after shuffling to [1, 2, 0],
     * currentIndex becomes 0.
     */
    public final void applyShuffleMode(boolean isShuffle)
    {
        // An alias, not a copy, so shuffling or sorting tempList reorders the shuffledList field
        // itself.
        ArrayList tempList = shuffledList;
        // 记录当前播放的文件索引，重新排序后据此定位currentIndex
        Object currentFile = currentIndex >= 0 && currentIndex < tempList.size() ? tempList.get(currentIndex) : currentIndex;

        // If currentIndex is outside the list, the boxed index itself is looked up as the row.
        if(isShuffle)
        {
            // 随机模式：打乱列表顺序
            Collections.shuffle(tempList);
            // Finds the remembered row's new position after shuffling.
            currentIndex = tempList.indexOf(currentFile);
        }
        else
        {
            // 列表循环、单曲循环：恢复顺序
            Collections.sort(tempList);
            // 刷新currentIndex指向正确的歌曲
            currentIndex = tempList.indexOf(currentFile);
        }

        // Order and position are both copied into the session so a takeover resumes at the same
        // row in the same order.
        CastSession session = CastSession.Holder.INSTANCE;

        session.shuffledList.clear();
        session.shuffledList.addAll(tempList);

        // 更新CastSession的shuffledList和currentIndex
        // 注意：不覆盖fileInfos，fileInfos只存储从下拉面板传入的原始顺序
        session.currentIndex = currentIndex;
    }

    /**
     * Stops the cast through the presenter, drops posted callbacks and clears the session before
     * choosing how to leave. When an ad provider is configured, the activity is handed to the
     * interstitial manager with a callback instead of calling finish here; otherwise it finishes
     * at once.
     */
    public final void exitCasting()
    {
        // 停止投屏
        PresenterHolder<CastPresenter> holder = presenterHolder;
        holder.getOrCreatePresenter().stopCast();
        holder.getOrCreatePresenter().play();

        // 取消所有postDelayed回调，避免泄漏
        mainHandler.removeCallbacksAndMessages(null);

        // 清除CastSession
        CastSession.Holder.INSTANCE.clear();

        // The branch depends only on whether AdConfig has a provider object.
        if(AdConfig.instance.adProvider != null)
        {
            SubtitlePauseListener listener = new SubtitlePauseListener(this);
            InterstitialAdManager adManager = InterstitialAdManager.getInstance();
            CastVideoCallback callback = new CastVideoCallback(listener);
            String configuredMode = ActionTarget.getPreloadMode("I_CastWebVideoEnd");
            // 根据配置的名称查找广告展示模式，找不到时默认为2
            int showMode = 2;
            // Takes the first candidate whose state name equals the preload mode configured for
            // "I_CastWebVideoEnd"; if none match, showMode keeps 2.
            for(int candidate : w_2.b(3))
            {
                if(TimerStateNames.stateName(candidate).equals(configuredMode))
                {
                    showMode = candidate;
                    break;
                }
            }
            AdsManager.getInstance().notifyAdError(AdType.Interstitial, "I_CastWebVideoEnd");
            adManager.tryShowInterstitial(this, "I_CastWebVideoEnd", showMode, callback);
        }
        else
            finish();
    }

    /** Opens the casting list panel over the player (what the list button does). */
    public final void showCastingPanel()
    {
        // When the panel is already open, only the highlight is refreshed. Otherwise the list
        // button's own listener runs with a null view, so the panel opens exactly as a tap on the
        // list button would.
        if(getSupportFragmentManager().findFragmentByTag("CastingListFragment") != null)
        {
            updateListSelection();
            return;
        }
        new CastListClickListener(this, 0).onClick(null);
    }

    /**
     * Moves the list highlight to the row now playing. The lookup uses the tag
     * "CastingListFragment"; a detached fragment leaves it untouched, and a host that is missing
     * or is not a list host makes the fragment go back. For example, if row 3 was selected and
     * getStartIndex returns 0, rows 3 and 0 both redraw.
     */
    public final void updateListSelection()
    {
        CastListFragment fragment = (CastListFragment) getSupportFragmentManager().findFragmentByTag("CastingListFragment");
        if(fragment == null || !fragment.isAdded() || fragment.getContext() == null)
        {
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        if(activity == null)
        {
            fragment.showPreviousFragment();
            return;
        }
        if(! ( activity instanceof CastListFragment.CastListHost ))
        {
            fragment.showPreviousFragment();
            return;
        }
        // getStartIndex returns a row of fileInfos, which matches the adapter positions, not a
        // play-order position.
        int startIndex = ((CastListFragment.CastListHost)activity).getStartIndex();

        CastFileAdapter adapter = fragment.adapter;
        if(adapter == null)
        {
            return;
        }
        // Both the old and new rows are notified so the previous highlight is cleared as well as
        // the new one drawn.
        int oldPos = adapter.selectedPosition;
        adapter.selectedPosition = startIndex;
        adapter.notifyItemChanged(oldPos);
        adapter.notifyItemChanged(startIndex);
    }

    /**
     * Resolves the current row's path and name through shuffledList, logs the failure with a
     * readable error type, reports it on the report executor, and shows one dialog unless
     * dialogShowing is true. Error 1005 gets its own hint dialog, and every other code gets
     * CastErrorDialogRunnable with the code and whether the path is an http or https URL.
     */
    @Override
    public final void onMediaAutoPlayFailed(int errorCode, int browserErrorCode, String errorMessage)
    {
        LOG.debug("onMediaAutoPlayFailed: errorCode=" + errorCode + ", errorMessage=" + errorMessage + ", browserErrorCode=" + browserErrorCode, null);
        autoPlayFailed = true;
        ArrayList ArrayList = shuffledList;

        String currentFilePath = null;
        try
        {
            // Each lookup is bounds-checked and wrapped in try, so a bad index or a failing getter
            // leaves the value null instead of stopping the error handling.
            if(fileInfos != null && !fileInfos.isEmpty() && ArrayList != null && !ArrayList.isEmpty() &&
                    currentIndex >= 0 && currentIndex < ArrayList.size())
            {
                int actualIndex = (int)ArrayList.get(currentIndex);
                if(actualIndex >= 0 && actualIndex < fileInfos.size())
                {
                    FileInfo fileInfo = fileInfos.get(actualIndex);
                    if(fileInfo != null)
                    {
                        currentFilePath = fileInfo.path;
                    }
                }
            }
        }
        catch(Exception e)
        {
            LOG.debug("getCurrentFilePath error: " + e.getMessage(), null);
        }

        String currentFileName = null;
        try
        {
            if(fileInfos != null && !fileInfos.isEmpty() && ArrayList != null && !ArrayList.isEmpty() &&
                    currentIndex >= 0 && currentIndex < ArrayList.size())
            {
                int actualIndex = (int)ArrayList.get(currentIndex);
                if(actualIndex >= 0 && actualIndex < fileInfos.size())
                {
                    FileInfo fileInfo = fileInfos.get(actualIndex);
                    if(fileInfo != null)
                    {
                        currentFileName = fileInfo.getFileName();
                    }
                }
            }
        }
        catch(Exception e)
        {
            LOG.debug("getCurrentFileName error: " + e.getMessage(), null);
        }

        boolean isNetwork = currentFilePath != null && (currentFilePath.startsWith("http://") || currentFilePath.startsWith("https://"));

        // 打印详细的投屏播放错误信息
        CastLog.logger.debug("Cast playback error - errorCode=" + errorCode + ", path=" + currentFilePath, null);
        // Empty names, empty messages and a browser code of 0 are left out of the log.
        if(currentFileName != null && !currentFileName.isEmpty())
        {
            CastLog.logger.debug("Cast playback error - fileName=".concat(currentFileName), null);
        }
        if(errorMessage != null && !errorMessage.isEmpty())
        {
            CastLog.logger.debug("Cast playback error - browser error message: ".concat(errorMessage), null);
        }
        if(browserErrorCode != 0)
        {
            CastLog.logger.debug("Cast playback error - browser error code: " + browserErrorCode, null);
        }

        // Only 1000 to 1003 and 1005 have names; any other code, such as 1004, logs as
        // "UNKNOWN(1004)".
        String errorTypeName = switch(errorCode)
        {
        case 1000 -> "UNKNOWN_OR_FORMAT_NOT_SUPPORTED";
        case 1001 -> "MEDIA_ABORTED";
        case 1002 -> "NETWORK_ERROR";
        case 1003 -> "DECODE_ERROR";
        case 1005 -> "AUTOPLAY_BLOCKED";
        default -> "UNKNOWN(" + errorCode + ")";
        };
        CastLog.logger.debug("Cast playback error type: " + errorTypeName, null);

        // The report carries only the code and the path, which may be null if the lookup above
        // failed.
        ExecutorHolder.reportExecutor.execute(new ErrorReportTask(errorCode, currentFilePath));

        // Dialogs are created through AppContextHolder.runOnMain because they must be built on the
        // main thread.
        if(!dialogShowing)
        {
            // 根据不同的错误类型显示不同的提示信息
            if(errorCode == 1005)
            {
                LOG.info("onMediaAutoPlayFailed: autoplay blocked, showing hint dialog");
                AppContextHolder.runOnMain(new g_2(this, 4));
            }
            else
            {
                LOG.info("onMediaAutoPlayFailed: showing error dialog for errorCode=" + errorCode);
                AppContextHolder.runOnMain(new CastErrorDialogRunnable(this, errorCode, isNetwork));
            }
        }
        else
        {
            LOG.info("dialog is showing, do not show again");
        }

    }

    @Override
    public final void onMediaEnded()
    {
        LOG.verbose("媒体播放结束");
        // Single mode and a one-file list post one runnable; every other case posts MultiRunnable,
        // the same runnable that playNextMedia posts.
        if(playMode == PlayMode.Single || fileInfos.size() == 1)
            mainHandler.post(new x_2(this, 2));
        else
            mainHandler.post(new MultiRunnable(this, 0));
    }

    /**
     * The flag is set before the pending URI is sent, so doPlayMedia reaches the presenter instead
     * of parking the URI again. pendingUri is cleared before the call, so the URI is sent once.
     */
    @Override
    public final void onWebPageReady()
    {
        LOG.info("onWebPageReady: web page is ready, sending pending media if any");
        webPageReady = true;

        // 如果有待播放的URI，现在发送
        if(pendingUri != null && !pendingUri.isEmpty())
        {
            o_2.c(new StringBuilder("onWebPageReady: sending pending media: "), pendingUri, LOG);
            String uriToPlay = pendingUri;
            pendingUri = null;

            doPlayMedia(uriToPlay);
        }
    }

    @Override
    public final void playPreviousMedia()
    {
        LOG.info("playPreviousMedia called");
        // Navigation is posted to mainHandler rather than run in the caller's thread, as
        // playNextMedia does.
        mainHandler.post(new PlayPreviousRunnable(this, 1));
    }


    @Override
    public final void playNextMedia()
    {
        LOG.debug("playNextMedia called", null);
        mainHandler.post(new MultiRunnable(this, 0));
    }

    @Override
    public final PlayMode getCastMode()
    {
        return playMode;
    }

    /**
     * Despite its name, each call advances the mode: List goes to Random and shuffles; Random goes
     * to Single and Single goes to List, and both sort back into file order. The new mode is
     * written to the session, the icon is swapped and the new mode is returned.
     */
    @Override
    public final PlayMode getCastModeSecondary()
    {
        switch(playMode)
        {
        case List:
            // The mode is assigned before applyShuffleMode so the session gets the new mode right
            // after the order changes.
            playMode = PlayMode.Random;
            // 从List切换到Random：打乱
            applyShuffleMode(true);
            // 更新CastSession中的playMode
            CastSession.Holder.INSTANCE.playMode = playMode;
            modeImageView.setImageResource(R.drawable.ic_vector_cast_mode_shuffle);
            break;
        case Random:
            playMode = PlayMode.Single;
            // 从Random切换到Single：恢复顺序
            applyShuffleMode(false);
            // 更新CastSession中的playMode
            CastSession.Holder.INSTANCE.playMode = playMode;
            modeImageView.setImageResource(R.drawable.ic_vector_cast_mode_single);
            break;
        case Single:
            playMode = PlayMode.List;
            // 从Single切换到List：恢复顺序
            applyShuffleMode(false);
            // 更新CastSession中的playMode
            CastSession.Holder.INSTANCE.playMode = playMode;
            modeImageView.setImageResource(R.drawable.ic_vector_cast_mode_list);
            break;
        }

        return playMode;
    }

    @Override
    public final void onExitRequested()
    {
        // Exit requests from the presenter take the same path as the back key.
        exitCasting();
    }

    @Override
    public final void onPositionUpdated(float seconds)
    {
        // Seconds arrive as a float; for example 12.5 becomes 12500 ms, with any fraction of a
        // millisecond truncated.
        currentPositionMs = (long)( seconds * 1000 );
        mainHandler.post(new ProgressTextRunnable(this, seconds));
        LOG.verbose("媒体时长: ".concat(MediaControl.formatTime(seconds)));
    }

    @Override
    public final void startPlaybackFromBeginning(boolean isListMode)
    {
        // Asks the presenter for the duration, then posts a runnable that receives isListMode;
        // takeovers call this with true or false from the session's start mode.
        PresenterHolder<CastPresenter> holder = presenterHolder;
        holder.getOrCreatePresenter().getDuration();

        mainHandler.post(new CastVideoVisibilityRunnable(this, isListMode));
    }

    @Override
    public final void onSeekProgress(float progress)
    {
        // The progress value is passed as received to a runnable on the main thread.
        mainHandler.post(new PlayProgressRunnable(this, progress));
    }

    @Override
    public final Context getContext()
    {
        return this;
    }

    @Override
    public final List<FileInfo> getFileList()
    {
        // Returns the field itself, so the list panel sees rows in original file order regardless
        // of shuffling.
        return fileInfos;
    }

    @Override
    public final void playFile(FileInfo fileInfo, int position)
    {
        // 1. 同步状态
        // position is the row in fileInfos; currentIndex is its place in the play order.
        currentIndex = shuffledList.indexOf(position);
        // The session's position is updated before playback so a takeover resumes at the picked
        // row; with order [2, 0, 1], picking row 0 sets currentIndex to 1.
        CastSession.Holder.INSTANCE.currentIndex = currentIndex;
        // 立即从 fileInfo 读取时长并更新 UI
        currentPositionMs = fileInfo.duration;
        // The duration is shown at once from the file data, before the receiver reports anything.
        durationText.setText(StringUtils.formatClock(currentPositionMs / 1000));

        // 2. 更新标题
        String title = fileInfo.getFileName();
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitleText(title);
        configure.apply();
        updateListSelection();
        // 3. 播放操作
        String uri = fileInfo.getUri();
        // Sent last, after the title and highlight already show the picked row.
        doPlayMedia(uri);
    }

    @Override
    public final int getStartIndex()
    {
        // Maps the current position back to a row; with order [2, 0, 1] and currentIndex 0 this
        // returns 2.
        return ( int )shuffledList.get(currentIndex);
    }
}
