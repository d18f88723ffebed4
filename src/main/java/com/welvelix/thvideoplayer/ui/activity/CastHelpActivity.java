/*
 * Static help screen for casting problems. onCreate builds the title bar and fills the subtitle of
 * each of the three expandable sections with the same three product names. Each name is linked to
 * its own listener through CastTextUtil.bindHelpText. It then turns the support email inside a
 * formatted sentence into a clickable span. openUrl launches a browser VIEW intent and, on
 * success, stamps the app-open ad controller's last show time.
 */
package com.welvelix.thvideoplayer.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.thvideoplayer.ui.view.CastHelpExpandView;

import app.ads3.AdsManager;
import app.ads3.BackToFrontAppOpenAdController;
import app.mvp.PresenterLifecycle;
import app.ui.listeners.CastHelpClickListener;
import app.ui.listeners.CloseActionClickListener;
import app.ui.listeners.DeleteAlbumClickListener;
import app.ui.listeners.HelpClickListener;
import app.ui.listeners.HelpLinkClickListener;
import app.ui.listeners.MigrateDownloadClickListener;
import castlisteners.ProductLinkClickListener;
import app.ui.listeners.RenameFilesClickListener;
import app.ui.listeners.SelectableItemClickListener;
import app.ui.listeners.SubtitleMenuClickListener;
import app.ui.listeners.SubtitleTrackClickListener;
import app.ui.listeners.SyncAlbumClickListener;

import common.Logger2;

import pdownloader.social.media.saver.video.downloader.R;

import castutil.CastTextUtil;
import castutil.EmailClickSpan;

public class CastHelpActivity extends BaseCastActivity<PresenterLifecycle> {
    public static final Logger2 LOG = new Logger2("CastHelpActivity");
    public TextView emailText;
    public CastHelpExpandView firstHelpView;
    public CastHelpExpandView secondHelpView;
    public CastHelpExpandView thirdHelpView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cast_help);
        TitleBar titleBar = findViewById(R.id.v_title_bar);
        int textColor = getColor(R.color.th_video_player_text_common_color_first);
        int bgColor = getColor(R.color.th_video_player_bg_color);
        TitleBar.Configure configure = titleBar.getConfigure();
        titleBar.backgroundColor = bgColor;
        titleBar.titleTextColor = textColor;
        titleBar.iconColor = textColor;
        configure.setTitleColor(R.color.th_video_player_text_common_color_first);
        configure.setTitleTypeface(Typeface.DEFAULT_BOLD);
        configure.setLeftImageButton(R.drawable.th_ic_vector_arrow_back, new CloseActionClickListener(this, 0));
        // Elevation is set before apply() so the title bar is drawn flat along with the other
        // settings.
        titleBar.titleElevation = 0.0F;
        configure.apply();
        firstHelpView = findViewById(R.id.chev_1);
        secondHelpView = findViewById(R.id.chev_2);
        thirdHelpView = findViewById(R.id.chev_3);
        emailText = findViewById(R.id.email);
        // All three sections receive these three strings; only the listeners differ from section
        // to section.
        String productChromecast = getString(R.string.chromecast_qa);
        String productFirecast = getString(R.string.firecast_qa);
        String productRoku = getString(R.string.rokucast_qa);
        // The three listeners follow the product order Chromecast, Fire TV, Roku, so each listener
        // gets the product string at the same position.
        CastTextUtil.bindHelpText(this, firstHelpView.getSubtitle(),
                R.string.desc_playback_help_1, productChromecast, productFirecast, productRoku,
                getColor(R.color.browser_selected_color),
                new HelpLinkClickListener(0, this, productChromecast),
                new ProductLinkClickListener(0, this, productFirecast),
                new SelectableItemClickListener(0, this, productRoku));
        CastTextUtil.bindHelpText(this, secondHelpView.getSubtitle(),
                R.string.desc_playback_help_3, productChromecast, productFirecast, productRoku,
                getColor(R.color.browser_selected_color),
                new SubtitleMenuClickListener(0, this, productChromecast),
                new SubtitleTrackClickListener(0, this, productFirecast),
                new CastHelpClickListener(this, productRoku));
        CastTextUtil.bindHelpText(this, thirdHelpView.getSubtitle(),
                R.string.desc_playback_help_4, productChromecast, productFirecast, productRoku,
                getColor(R.color.browser_selected_color),
                new SyncAlbumClickListener(0, this, productChromecast),
                new RenameFilesClickListener(0, this, productFirecast),
                new DeleteAlbumClickListener(0, this, productRoku));
        String email = "support@app.example";
        // Falls back to the email resource string when the constant is empty.
        if (TextUtils.isEmpty(email)) {
            email = getString(R.string.email_qa);
        }
        int color = getColor(R.color.browser_selected_color);
        HelpClickListener listener = new HelpClickListener();
        // The span covers the first place where the email occurs in the formatted text. For
        // example, a 20-character email at index 8 gives the range 8 to 28. If the text did not
        // contain it, indexOf would return -1 and setSpan would throw.
        String content = getString(R.string.cast_help_email, email);
        int startIndex = content.indexOf(email);
        int endIndex = startIndex + email.length();
        final SpannableString spannableString = new SpannableString(content);
        final EmailClickSpan mailSpan = new EmailClickSpan(listener, color);
        int flags = Spannable.SPAN_INCLUSIVE_INCLUSIVE;
        spannableString.setSpan(mailSpan, startIndex, endIndex, flags);
        // The movement method is needed for the EmailClickSpan to receive taps.
        emailText.setMovementMethod(LinkMovementMethod.getInstance());
        emailText.setText(spannableString);
        emailText.setHighlightColor(getColor(R.color.transparent));
        // This listener is attached to the whole TextView in addition to the span, so taps outside
        // the email also reach a listener.
        emailText.setOnClickListener(new MigrateDownloadClickListener(this, 0));
    }

    public final void openUrl(String url) {
        // The action string equals Intent.ACTION_VIEW, so any app that handles the URL's scheme
        // can open it.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        try {
            startActivity(intent);
            AdsManager.getInstance();
            // Runs only if startActivity did not throw. It records the current elapsedRealtime,
            // which keeps counting during deep sleep, as the controller's last show time.
            BackToFrontAppOpenAdController.getInstance().lastShowTime = SystemClock.elapsedRealtime();
        } catch (ActivityNotFoundException e) {
            // ActivityNotFoundException means no installed app can handle the URL. It is only
            // logged, and the user sees no message.
            LOG.error("无法打开网页: " + url, e);
        }
    }
}
