/*
 * Selection bar for a media list: it holds views for a thumbnail, a select-all box, a
 * selected-count text and a sort/size spinner, plus the state behind them. Each setter stores its
 * value in a field and, where the view is bound, updates that view's visibility, checked state or
 * text. The constructor only calls super, so the view fields stay null until assigned from
 * outside.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.drasavik.main.ui.view.BothSideSpinnerLayout;

import selectbar.SelectBarListener;
import pdownloader.social.media.saver.video.downloader.R;

public final class MediaSelectionItemView extends RelativeLayout {

    public LottieAnimationView loadingAnimation;
    public FrameLayout expandContainer;
    public ImageView thumbnail;
    public CheckBox selectAllBox;
    public TextView countText;
    public BothSideSpinnerLayout spinner;
    public boolean selectMode;
    public SortPopupWindow sortPopup;
    public SizeFilterPopupWindow sizeFilterPopup;
    public SelectBarListener clickCallback;
    public boolean expanded;
    public boolean spinnerVisible;
    public boolean allChecked;
    public boolean mixShow;  // 是否混合显示图片和视频
    public int sizeFilter;
    public int sortType;
    public int totalCount;

    public void setAllCheckBoxStates(boolean state) {
        allChecked = state;
        // Requires selectAllBox to be bound, because there is no null check; the field is updated
        // before the box.
        selectAllBox.setChecked(state);
    }

    public final void updateCount(int count, int max) {
        // totalCount is stored even when countText is not bound.
        totalCount = max;
        if (countText != null) {
            // Mixed mode shows a bare fraction, so 3 and 10 give "3/10"; otherwise both numbers go
            // into the localized image_selected_count string.
            if (mixShow) {
                countText.setText(count + "/" + max);
            } else {
                countText.setText(this.getContext().getString(R.string.image_selected_count, count, max));
            }
        }
    }


    public boolean getIsMixShow() {
        return mixShow;
    }

    public void setClickCallBack(SelectBarListener callback) {
        // A null callback is ignored, so the earlier callback stays in place.
        if (callback != null) {
            this.clickCallback = callback;
        }
    }

    public void setIsMixShow(boolean isMixShow) {
        mixShow = isMixShow;
    }

    public void setIsShowExpanded(boolean expand) {
        expanded = expand;
        // Requires expandContainer to be bound; the flag is stored first.
        if (expand) {
            expandContainer.setVisibility(View.VISIBLE);
        } else {
            expandContainer.setVisibility(View.GONE);
        }
    }

    public void setShouldShowSpinner(boolean shouldShow) {
        spinnerVisible = shouldShow;
        if (shouldShow) {
            spinner.setVisibility(View.VISIBLE);
        } else {
            spinner.setVisibility(View.GONE);
        }
    }

    public void setSizeFilter(int filter) {
        sizeFilter = filter;
        if (spinner != null) {
            String displayText;
            // Code 12 selects the over-500px label and 11 the over-1000px label; every other
            // value, including 0, shows all dimensions. The field is stored even when the spinner
            // is not bound.
            switch (filter) {
                case 12:
                    displayText = this.getContext().getString(R.string.over_500px);
                    break;
                case 11:
                    displayText = this.getContext().getString(R.string.over_1000px);
                    break;
                default:
                    displayText = this.getContext().getString(R.string.all_dimensions);
                    break;
            }
            spinner.setRightText(displayText);
        }
    }

    public void setSortType(int type) {
        // Only stores the value; nothing is redrawn.
        sortType = type;
    }

    public MediaSelectionItemView(Context context) {
        super(context);
    }
}
