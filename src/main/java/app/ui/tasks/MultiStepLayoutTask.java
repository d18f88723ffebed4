/*
 * Runnable that runs one of five UI actions on target, chosen by the action code. 0 schedules a
 * tips check, 1 lays out a StickyHeaderHelper's firstView, secondView and label, 2 refreshes the
 * video position, and 3 shows a subtitle-download toast. Any other value loads data for
 * MediaSelectDialogFragment according to its display mode. Branch 1 measures, then places each
 * child with layoutChild, mirroring horizontally for RTL. The target must match the type its
 * branch casts to.
 */
package app.ui.tasks;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ironsource.pk_2;

import java.util.Objects;

import common.AppContextHolder;
import common.Logger2;
import app.player.ActivityVideoPlayManager;
import app.pager.VideoPlayerController;
import recyclerview.helpers.LinearLayoutHelper;
import app.scroll.SectionTextAdapter;
import app.scroll.StickyHeaderHelper;
import maincontract.MainView;
import app.dialog.MediaSelectDialogFragment;
import app.media.MixMediaData;
import app.ui2.VideoViewFragment;
import app.tracking.EventTracker;
import pdownloader.social.media.saver.video.downloader.R;
import obtarex.PresenterHolder;

/** @noinspection ClassEscapesDefinedScope */
public final class MultiStepLayoutTask implements Runnable {

    public final int action;
    public final Object target;
    
    public MultiStepLayoutTask(Object o1, int i) {
        this.action = i;
        this.target = o1;
    }

    @Override
    public final void run() {

        switch (action) {
            case 0:

                ((MainView) target).scheduleTipsCheck();
                return;

            case 1:

                StickyHeaderHelper helper = (StickyHeaderHelper) target;
                // These sizes are read from the helper before measure() is called, so this pass
                // uses the values the helper held at that point.
                int scrollDistance = helper.firstWidth;
                int scrolledDistance = helper.secondHeight;
                View root = helper.container;
                int totalScrollRange = helper.secondWidth;
                View toolbar = helper.secondView;
                AppCompatTextView textView = helper.label;

                // measure layout
                helper.measure();
                // update layout
                View parent = helper.firstView;
                // Both side views follow helper.visible; when hidden, the label is hidden too and
                // no layout is done.
                parent.setVisibility(helper.visible ? View.VISIBLE : View.INVISIBLE);
                toolbar.setVisibility(helper.visible ? View.VISIBLE : View.INVISIBLE);
                if (!helper.visible) {
                    textView.setVisibility(View.INVISIBLE);
                } else {

                    // The container's layout direction is copied to all three children so they
                    // resolve start and end the same way.
                    int direction = root.getLayoutDirection();
                    parent.setLayoutDirection(direction);
                    toolbar.setLayoutDirection(direction);
                    textView.setLayoutDirection(direction);
                    boolean rtl = direction == View.LAYOUT_DIRECTION_RTL;

                    int parentWidth = root.getWidth();
                    int parentHeight = root.getHeight();
                    Rect padding = helper.getPadding();

                    // In LTR, firstView sits against the right padding edge, with left = width -
                    // padding.right - firstWidth; in RTL it starts at padding.left. E.g. width
                    // 1080, right padding 0 and firstWidth 24 give left 1056.
                    int tOffset = rtl ? padding.left : parentWidth - padding.right - scrollDistance;
                    int top = padding.top;
                    // The bottom is held at least equal to top, so a container shorter than its
                    // vertical padding yields a zero-height child rather than an inverted one.
                    helper.layoutChild(parent, tOffset, top, tOffset + scrollDistance, Math.max(parentHeight - padding.bottom, top));
                    // secondView is aligned to the same edge with its own width, and shifted down
                    // by helper.offset with height secondHeight.
                    int left = rtl ? padding.left : parentWidth - padding.right - totalScrollRange;
                    top = padding.top + helper.offset;
                    helper.layoutChild(toolbar, left, top, left + totalScrollRange, top + scrolledDistance);

                    LinearLayoutHelper layoutHelper = (LinearLayoutHelper) helper.helper;
                    RecyclerView recyclerView = layoutHelper.recyclerView;
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    // Section text is looked up only when the RecyclerView's adapter is a
                    // SectionTextAdapter.
                    SectionTextAdapter sectionAdapter = adapter instanceof SectionTextAdapter ? (SectionTextAdapter) adapter : null;
                    String text = null;
                    if (sectionAdapter != null) {
                        int position = -1;
                        // The first attached child's position shows whether an item is laid out;
                        // with no children or no vertical layout manager, position stays -1 and no
                        // text is fetched.
                        if (recyclerView.getChildCount() != 0) {
                            View child = recyclerView.getChildAt(0);
                            RecyclerView.LayoutManager layoutManager = layoutHelper.getVerticalLayoutManager();
                            if (layoutManager != null) {
                                position = layoutManager.getPosition(child);
                            }
                        }
                        if (position != -1) {
                            text = sectionAdapter.getSectionText();
                        }
                    }

                    // Null or empty text hides the label and skips its layout.
                    boolean textVisible = !TextUtils.isEmpty(text);
                    textView.setVisibility(textVisible ? View.VISIBLE : View.INVISIBLE);
                    if (textVisible) {
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) textView.getLayoutParams();

                        // The label is re-measured only when its text changes; otherwise the
                        // previous measured size is reused.
                        if (!Objects.equals(textView.getText(), text)) {
                            textView.setText(text);
                            // The width deducted is both paddings, secondWidth and the label's
                            // side margins, so the label fits beside secondView; the height
                            // deducted is both paddings and the vertical margins.
                            textView.measure(ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY),
                                            padding.left + padding.right + totalScrollRange + lp.leftMargin + lp.rightMargin, lp.width),
                                            ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(parentHeight, View.MeasureSpec.EXACTLY),
                                            padding.top + padding.bottom + lp.topMargin + lp.bottomMargin, lp.height));
                        }

                        int measuredWidth = textView.getMeasuredWidth();
                        int measuredHeight = textView.getMeasuredHeight();

                        // The label sits on secondView's inner side. In LTR its right edge is
                        // lp.rightMargin left of secondView; in RTL its left edge is lp.leftMargin
                        // past it.
                        int textLeft = rtl ? padding.left + totalScrollRange + lp.leftMargin : parentWidth - padding.right - totalScrollRange - lp.rightMargin - measuredWidth;
                        int gravity = lp.gravity;

                        // The horizontal gravity bits pick how far the label is shifted up relative to the thumb
                        int textOffset;
                        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                            case Gravity.RIGHT:
                                // With measuredHeight 40, RIGHT lifts the label by 40, so its
                                // bottom meets the anchor; CENTER_HORIZONTAL lifts it by 20,
                                // centring it; other values lift it by 0.
                                textOffset = measuredHeight;
                                break;
                            case Gravity.CENTER_HORIZONTAL:
                                textOffset = measuredHeight / 2;
                                break;
                            case Gravity.FILL_HORIZONTAL:
                            case Gravity.LEFT:
                            default:
                                textOffset = 0;
                                break;
                        }

                        int startY;
                        // The vertical gravity picks the anchor point inside secondView: its
                        // bottom content edge, the middle of its content area, or its top content
                        // edge.
                        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                            case Gravity.BOTTOM:
                                startY = scrolledDistance - toolbar.getPaddingBottom();
                                break;
                            case Gravity.CENTER_VERTICAL:
                                int paddingTop = toolbar.getPaddingTop();
                                // E.g. secondHeight 100, paddingTop 10 and paddingBottom 20 give
                                // 10 + (100 - 10 - 20) / 2 = 45.
                                startY = paddingTop + (scrolledDistance - paddingTop - toolbar.getPaddingBottom()) / 2;
                                break;
                            case Gravity.FILL_VERTICAL:
                            case Gravity.TOP:
                            default:
                                startY = toolbar.getPaddingTop();
                                break;
                        }

                        // The label top is secondView's top plus the anchor minus the lift, held
                        // between the top padding plus margin and the lowest top that keeps it
                        // inside the bottom padding and margin. E.g. top 50, startY 45 and lift 20
                        // give 75.
                        int textTop = androidx.core.math.MathUtils.clamp(top + startY - textOffset, padding.top + lp.topMargin, parentHeight - padding.bottom - lp.bottomMargin - measuredHeight);
                        helper.layoutChild(textView, textLeft, textTop, textLeft + measuredWidth, textTop + measuredHeight);
                    }
                }
                return;

            case 2:

                VideoViewFragment fragment = (VideoViewFragment) target;
                Logger2 fragmentLog = VideoViewFragment.LOG;

                // Runs only while the fragment is added; a missing play manager or controller
                // makes this a no-op.
                if (fragment.isAdded()) {
                    ActivityVideoPlayManager v = fragment.videoPlayManager;
                    VideoPlayerController ctrl = v != null ? v.playbackController : null;
                    if (ctrl != null) ctrl.updatePosition(true, false);
                }

                return;

            case 3:

                View toast = (View) target;
                // The message is logged at debug under the SubtitleView tag, then shown as a short
                // toast using the target view's context.
                String message = toast.getContext().getString(R.string.subtitle_download_success);
                new Logger2("SubtitleView").debug(message);
                Toast.makeText(toast.getContext(), message, Toast.LENGTH_SHORT).show();
                return;

            default:

                MediaSelectDialogFragment fragment_ = (MediaSelectDialogFragment) target;
                Logger2 logger = MediaSelectDialogFragment.LOG;
                PresenterHolder<app.contract.DownloadSelectContract> holder = fragment_.presenterHolder;
                logger.info("Load Data in " + MediaSelectDialogFragment.class.getSimpleName());

                // Nothing loads once the fragment is detached; the log line above is written
                // either way.
                if (!fragment_.isDetached()) {
                    // displayMode 1 loads images with sizeFilter and referrerUrl, and 0 loads
                    // video data for referrerUrl. Any other mode reads mixed media cached under
                    // mix_media_data in ObjectCache.
                    if (fragment_.displayMode == 1) {
                        holder.getOrCreatePresenter().loadImages(fragment_.sizeFilter, fragment_.referrerUrl, false);
                    } else if (fragment_.displayMode == 0) {
                        holder.getOrCreatePresenter().loadVideoData(fragment_.referrerUrl);
                    } else {
                        MixMediaData mixMediaData = (MixMediaData) util.ObjectCache.getInstance().get("mix_media_data");
                        // A missing cache entry is only logged; otherwise the data goes to the
                        // fragment in a pk_2 runnable of kind 6.
                        if (mixMediaData == null) {
                            logger.info("No mix media data in DataRepository");
                        } else {
                            AppContextHolder.post(new pk_2(6, fragment_, mixMediaData));
                        }
                    }
                }

                return;
        }
    }
}
