/*
 * A bottom dialog view that pairs an optional guide content view with an HTML-formatted message
 * and a "got it" button. showContent replaces whatever the container held before. The container is
 * hidden when no content view is given, and setOnPrimaryButtonClicked wires the button to a
 * caller-supplied Runnable.
 */
package com.welvelix.common.permissionguide.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import guide.GuideViewHelper;

import guideview.RunnableClickListener;

import common.Logger2;

import pdownloader.social.media.saver.video.downloader.R;

public class CommonGuideBottomDialogView extends FrameLayout {

    public static final Logger2 LOG = new Logger2("CommonGuideBottomDialogView");

    public final ViewGroup container;
    public final TextView messageView;
    public final Button gotItButton;

    public CommonGuideBottomDialogView(final Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Inflates the layout with this view as parent, so the three child lookups below resolve
        // inside it.
        LayoutInflater.from(context).inflate(R.layout.view_common_guide_bottom_dialog, this);
        container = findViewById(R.id.fl_container);
        messageView = findViewById(R.id.tv_message);
        gotItButton = findViewById(R.id.btn_got_it);
    }

    public void setOnPrimaryButtonClicked(Runnable r) {
        // The Runnable is wrapped in a click listener; a later call replaces the earlier listener.
        RunnableClickListener listener = new RunnableClickListener(r, 0);
        gotItButton.setOnClickListener(listener);
    }

    public final void showContent(View contentView, String content) {
        // Clears earlier content first, so repeated calls never stack guide views.
        container.removeAllViews();
        // With no content view, the container is set to GONE so it takes no space and only the
        // message and button show.
        if (contentView == null) {
            container.setVisibility(GONE);
        } else {
            setAppInfoForGuideViewIfNeeded(contentView);
            container.addView(contentView);
            container.setVisibility(VISIBLE);
        }
        // The message is parsed as HTML, so tags in content style the text instead of being shown
        // literally.
        messageView.setText(Html.fromHtml(content));
        gotItButton.setText(R.string.got_it);
    }

    private void setAppInfoForGuideViewIfNeeded(View guideView) {
        GuideViewHelper.getInstance().getClass();
        GuideViewHelper.getGuideConfig();
        throw null;
    }
}
