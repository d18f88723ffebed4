/*
 * Builds the player's equalizer panel, binds all of its controls to the shared
 * EqualizerController, and loads their starting values from that controller's state. The five band
 * bars, bass boost, virtualizer, preset tabs, enable switch and reverb label each get a listener
 * that writes back to the controller. The listeners reach the controller and views through this
 * sheet's public fields. show attaches the sheet to the activity's content view, lays it out as a
 * bottom sheet in portrait or a right side panel otherwise, and animates it in. dismiss animates
 * it out, hides it, and notifies the dismiss listener and then the dismiss callback.
 */
package app.player.ui2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import com.applovin.impl.l9_2;
import com.applovin.impl.qd_2;
import com.google.android.material.tabs.TabLayout;
import com.welvelix.thvideoplayer.ui.view.EqualizerSeekBar;

import java.util.ArrayList;
import java.util.List;

import app.util.AndroidUtil;
import app.util.DensityUtils;
import audio.EqualizerPreset;
import audio.ReverbPreset;
import common.AppContextHolder;
import common.Logger2;
import equalizer.EqualizerController;
import pdownloader.social.media.saver.video.downloader.R;
import ui.subtitle.SubtitleSheetViewManager.Sheet;
import ui.subtitle.SubtitleSheetViewManager.SheetDismissCallback;

/**
 * Equalizer sheet view for the video player
 */
public final class EqualizerSheetView extends FrameLayout implements Sheet {

    public static final Logger2 LOG = new Logger2("EqualizerSheetView");

    /**
     * Kept for loading the show and dismiss animations.
     */
    public final FragmentActivity activity;

    // Top-level views
    public final View rootView;
    /**
     * The panel whose size, position and background applyLayout replaces for each orientation.
     */
    public final View contentView;
    /**
     * Visible only in portrait, where the panel acts as a bottom sheet.
     */
    public final View dragBar;

    // Controls from XML
    public final SwitchCompat switchButton;
    /**
     * Tab 0 is the custom preset, and any manual band edit reselects it.
     */
    public final TabLayout presetTabs;

    /**
     * These five bars drive equalizer bands 0 to 4 in this order (see bindBandListener and
     * syncBandsFromEqualizer).
     */
    public final EqualizerSeekBar band60HzSeek;
    public final EqualizerSeekBar band230HzSeek;
    public final EqualizerSeekBar band910HzSeek;
    public final EqualizerSeekBar band3600HzSeek;
    public final EqualizerSeekBar band14kHzSeek;

    public final AppCompatTextView reverbModeText;

    public final AppCompatTextView bassBoostValueText;
    public final AppCompatSeekBar bassBoostSeekBar;

    public final AppCompatTextView virtualizerValueText;
    public final AppCompatSeekBar virtualizerSeekBar;

    /**
     * Shown while the equalizer is disabled so it covers the controls beneath.
     */
    public final View maskView;

    // State
    public ReverbPreset reverbPreset = ReverbPreset.NONE;
    /**
     * Runs after dismissListener when the sheet is dismissed.
     */
    public Runnable dismissCallback;
    /**
     * Shared instance from getInstance. The seek listeners reach it through this field.
     */
    public final EqualizerController equalizerController;
    public SheetDismissCallback dismissListener;

    @SuppressLint("ClickableViewAccessibility")
    public EqualizerSheetView(@NonNull FragmentActivity activity) {
        super(activity);
        this.activity = activity;

        // Disable clipping
        setClipChildren(false);
        // Clipping is turned off at each nested level so content drawn past a child's bounds is
        // not cut off by any parent.
        setClipToPadding(false);

        // Inflate wrapper
        rootView = LayoutInflater.from(activity).inflate(R.layout.th_view_equalizer_sheet, this);

        // Disable clipping on wrapper
        if (rootView instanceof ViewGroup) {
            ((ViewGroup) rootView).setClipChildren(false);
            ((ViewGroup) rootView).setClipToPadding(false);
        }

        // Content & mask from wrapper
        contentView = rootView.findViewById(R.id.ll_equalizer_content);
        View equalizerMask = rootView.findViewById(R.id.equalizer_mask);
        equalizerMask.setOnClickListener(new qd_2(this, 3));

        // Disable clipping on container
        if (contentView instanceof ViewGroup) {
            ((ViewGroup) contentView).setClipChildren(false);
            ((ViewGroup) contentView).setClipToPadding(false);
        }

        // Inflate content fragment into contentView
        View fragmentView = LayoutInflater.from(activity).inflate(R.layout.fragment_sheet_equalizer, (ViewGroup) contentView, true);

        // Disable clipping on fragment root
        if (fragmentView instanceof ViewGroup) {
            ((ViewGroup) fragmentView).setClipChildren(false);
            ((ViewGroup) fragmentView).setClipToPadding(false);
        }

        // Disable clipping on the scroll view
        View scrollView = fragmentView.findViewById(R.id.scroll_equalizer_content);
        // The scroll view is optional in the layout, so a missing one just skips this step.
        if (scrollView != null && scrollView instanceof ViewGroup) {
            ((ViewGroup) scrollView).setClipChildren(false);
            ((ViewGroup) scrollView).setClipToPadding(false);
        }

        dragBar = fragmentView.findViewById(R.id.v_drag_bar);
        switchButton = fragmentView.findViewById(R.id.sw_switch_button);
        presetTabs = fragmentView.findViewById(R.id.tl_equalizer_preset);

        band60HzSeek = fragmentView.findViewById(R.id.sb_60_hz);
        band230HzSeek = fragmentView.findViewById(R.id.sb_230_hz);
        band910HzSeek = fragmentView.findViewById(R.id.sb_910_hz);
        band3600HzSeek = fragmentView.findViewById(R.id.sb_3600_hz);
        band14kHzSeek = fragmentView.findViewById(R.id.sb_14k_hz);

        reverbModeText = fragmentView.findViewById(R.id.tv_reverb_mode);
        bassBoostValueText = fragmentView.findViewById(R.id.tv_bass_boost_value);
        bassBoostSeekBar = fragmentView.findViewById(R.id.sb_reverb_bass_boost);
        virtualizerValueText = fragmentView.findViewById(R.id.tv_virtualizer_value);
        virtualizerSeekBar = fragmentView.findViewById(R.id.sb_reverb_virtualizer);
        maskView = fragmentView.findViewById(R.id.v_mask);

        // Initialize controller
        equalizerController = EqualizerController.getInstance(activity);
        // init runs before any field of the controller is read, including bandCount, equalizer,
        // bassBoost and preset below.
        equalizerController.init();

        // Configure EQ band center frequencies using EqualizerSeekBar setter
        band60HzSeek.setCurrentHz(60F);
        band230HzSeek.setCurrentHz(230F);
        band910HzSeek.setCurrentHz(910F);
        band3600HzSeek.setCurrentHz(3600F);
        band14kHzSeek.setCurrentHz(14000F);

        // Bind seek listeners to equalizer controller
        bindBandListener(band60HzSeek, (short) 0);
        bindBandListener(band230HzSeek, (short) 1);
        bindBandListener(band910HzSeek, (short) 2);
        bindBandListener(band3600HzSeek, (short) 3);
        bindBandListener(band14kHzSeek, (short) 4);

        // Bind bass boost and virtualizer seek bars
        bassBoostSeekBar.setOnSeekBarChangeListener(new BassBoostSeekListener(this));
        virtualizerSeekBar.setOnSeekBarChangeListener(new VirtualizerSeekListener(this));

        // Preset tabs
        List<String> presets = new ArrayList<>();
        // List order fixes tab positions, so custom is position 0 and rock is position 9.
        presets.add(getContext().getString(R.string.th_video_player_equalizer_preset_custom));
        presets.add(getContext().getString(R.string.th_video_player_equalizer_preset_normal));
        presets.add(getContext().getString(R.string.th_video_player_equalizer_preset_classical));
        presets.add(getContext().getString(R.string.th_video_player_equalizer_preset_dance));
        presets.add(getContext().getString(R.string.th_video_player_equalizer_preset_flat));
        presets.add(getContext().getString(R.string.th_video_player_equalizer_preset_folk));
        presets.add(getContext().getString(R.string.th_video_player_equalizer_preset_heavy_metal));
        presets.add(getContext().getString(R.string.th_video_player_equalizer_preset_pop));
        presets.add(getContext().getString(R.string.th_video_player_equalizer_preset_jazz));
        presets.add(getContext().getString(R.string.th_video_player_equalizer_preset_rock));

        presetTabs.removeAllTabs();
        for (String preset : presets) {
            Typeface regularFont = Typeface.create("sans-serif", Typeface.NORMAL);
            View tabCustomView = LayoutInflater.from(getContext())
                    .inflate(R.layout.th_video_player_view_tab_custom, null);
            final TextView textView = tabCustomView.findViewById(R.id.tab_tv);
            textView.setTypeface(regularFont);
            textView.setText(preset);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(-1, -1);
            layoutParams.setMargins(0, 0, 0, 0);
            layoutParams.gravity = (Gravity.CENTER);
            textView.setLayoutParams(layoutParams);
            TabLayout.Tab tab = presetTabs.newTab();
            tab.setCustomView(tabCustomView);
            // Only the first tab is added as selected. Later tabs are added unselected, so
            // building the list does not move the selection.
            presetTabs.addTab(tab, presetTabs.getTabCount() == 0);
        }

        // The listener is added after all tabs exist, so building the tabs does not invoke it.
        presetTabs.addOnTabSelectedListener(new TabSelectListener(this));

        // Switch listener (Enable/Mask)
        switchButton.setOnCheckedChangeListener(new EqualizerSwitchListener(this));

        // Reverb click
        reverbModeText.setOnClickListener(new ActionClickListener4(this, 0));

        // Initial state from controller
        if (equalizerController != null) {
            boolean enabled = equalizerController.enabled;
            switchButton.setChecked(enabled);
            // A disabled equalizer shows the mask over the controls.
            maskView.setVisibility(enabled ? View.GONE : View.VISIBLE);

            // Set initial label selection from controller state
            int position = 0;
            // Ordinals 1 to 9 map to the same tab position. Ordinal 0 and any ordinal above 9 fall
            // back to tab 0. For example, ordinal 7 selects tab 7.
            switch (equalizerController.preset.ordinal()) {
                case 1: position = 1; break;
                case 2: position = 2; break;
                case 3: position = 3; break;
                case 4: position = 4; break;
                case 5: position = 5; break;
                case 6: position = 6; break;
                case 7: position = 7; break;
                case 8: position = 8; break;
                case 9: position = 9; break;
                default: position = 0; break;
            }
            // Guards against an ordinal with no matching tab.
            if (position < presetTabs.getTabCount()) {
                presetTabs.selectTab(presetTabs.getTabAt(position), true);
                // Tabs use custom views, so the selected look is applied by hand rather than by
                // TabLayout.
                highlightTab(position);

                // Posted once after layout and once more after a delay
                if (presetTabs != null && position < presetTabs.getTabCount()) {
                    presetTabs.post(new TabSelectRunnable(this, position));
                    presetTabs.postDelayed(new TabSelectTask(this, position), 250);
                }
            }

            AppContextHolder.execute(new l9_2(this, 4));

            // Initialize Bass Boost seekbar from controller
            short bassStrength = 0;
            BassBoost bb = equalizerController.bassBoost;
            if (bb != null) {
                try {
                    bassStrength = bb.getRoundedStrength();
                } catch (Exception e) {
                    equalizerController.logger.error("Failed to get BassBoost strength", e);
                }
            }
            // The bar and the label use the raw strength value. The listener's fromUser check
            // keeps this call from writing back.
            bassBoostSeekBar.setProgress(bassStrength);
            bassBoostValueText.setText(bassStrength + "%");

            // Initialize Virtualizer
            short vStrength = equalizerController.getVirtualizerStrength();
            virtualizerSeekBar.setProgress(vStrength);
            virtualizerValueText.setText(vStrength + "%");

            // Show reverb label
            reverbPreset = equalizerController.reverbPreset;
            updateReverbLabel();
        }
    }

    // Bottom sheet in portrait, side panel on the right otherwise
    public void applyLayout() {
        if (contentView != null && getContext() != null) {

            int orientation = AndroidUtil.getScreenOrientation(getContext());
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Converts 500 dp to pixels for the current screen density.
                final int height = DensityUtils.dpToPx(500);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, height);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_END, 0);
                contentView.setLayoutParams(params);
                contentView.setBackgroundResource(R.drawable.th_video_player_shape_bg_bottom_sheet);
                if (dragBar != null) dragBar.setVisibility(View.VISIBLE);
            } else {
                // The side panel is 400 dp wide and fills the full height.
                final int width = DensityUtils.dpToPx(400);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_END);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                contentView.setLayoutParams(params);
                // An alpha byte of CC is 204 of 255, about 80 percent opaque black.
                final int bgColor = Color.parseColor("#CC000000");
                contentView.setBackgroundColor(bgColor);
                // Hide drag bar in landscape
                if (dragBar != null) dragBar.setVisibility(View.GONE);
            }

            final int paddingLeft = contentView.getPaddingLeft();
            final int paddingTop = contentView.getPaddingTop();
            final int paddingRight = contentView.getPaddingRight();
            final int paddingBottom = contentView.getPaddingBottom();
            contentView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

            // Disable clipping
            if (contentView instanceof ViewGroup) {
                ((ViewGroup) contentView).setClipChildren(false);
                ((ViewGroup) contentView).setClipToPadding(false);
            }
        }
    }


    /**
     * Listens on the inner SeekBar of the EqualizerSeekBar. Progress 1500 is 0 dB, and each 100
     * steps is 1 dB. For example, progress 2100 gives 6.0 dB, which is 600 millibels. That level
     * is clamped to the device's band level range, so with a range of -1500 to 1500, progress 3500
     * (2000 mB) is set as 1500.
     */
    public void bindBandListener(final EqualizerSeekBar equalizerSeekBar, final short bandIndex) {
        equalizerSeekBar.getSbEqualizer().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are applied. syncBandsFromEqualizer's setProgress calls arrive
                // with fromUser false and are skipped.
                if (fromUser && equalizerController != null) {
                    if (presetTabs != null && presetTabs.getTabCount() > 0) {
                        // Marks the change as a custom setting by moving the selection to tab 0
                        // first.
                        presetTabs.selectTab(presetTabs.getTabAt(0), true);
                    }
                    float db = (progress - 1500F) / 100F;
                    // The dB label updates even when the equalizer is missing or the band is out
                    // of range.
                    equalizerSeekBar.setCurrentDb(db);
                    short levelMb = (short) (db * 100F);
                    Equalizer eq = equalizerController.equalizer;
                    // Devices reporting fewer bands than five leave the extra bars without effect.
                    if (eq != null && bandIndex >= 0 && bandIndex < equalizerController.bandCount) {
                        try {
                            // Clamp to the range the equalizer supports
                            short[] bandLevelRange = eq.getBandLevelRange();
                            short clampedLevel = (short) Math.max(bandLevelRange[0], Math.min(bandLevelRange[1], levelMb));
                            equalizerController.equalizer.setBandLevel(bandIndex, clampedLevel);
                            // A manual edit switches the stored preset to CUSTOM before the state
                            // is saved.
                            equalizerController.preset = EqualizerPreset.CUSTOM;
                            equalizerController.saveState();
                        } catch (Exception e) {
                            equalizerController.logger.error("Failed to set band level for band: " + bandIndex, e);
                        }
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });
    }

    /**
     * Performs the inverse of the band listener's mapping, reading each band's level in millibels
     * and moving its bar. For example, -300 mB becomes -3.0 dB and progress 1200. A band that
     * can't be read shows 0 dB, which is progress 1500. Bands numbered 5 and above have no bar and
     * are skipped.
     */
    public void syncBandsFromEqualizer() {
        if (equalizerController == null) return;

        for (int band = 0; band < equalizerController.bandCount; band++) {
            short levelMb;
            Equalizer eq = equalizerController.equalizer;
            if (eq != null && band >= 0 && band < equalizerController.bandCount) {
                try {
                    levelMb = eq.getBandLevel((short) band);
                } catch (Exception e) {
                    equalizerController.logger.error("Failed to get band level for band: " + band, e);
                    levelMb = 0;
                }
            } else {
                levelMb = 0;
            }
            float db = levelMb / 100F;

            EqualizerSeekBar seekBar = null;
            switch (band) {
                case 0: seekBar = band60HzSeek; break;
                case 1: seekBar = band230HzSeek; break;
                case 2: seekBar = band910HzSeek; break;
                case 3: seekBar = band3600HzSeek; break;
                case 4: seekBar = band14kHzSeek; break;
            }
            if (seekBar != null) {
                seekBar.setCurrentDb(db);
                // This programmatic progress change has fromUser false, so the band listener does
                // not write it back or switch to the custom tab.
                seekBar.getSbEqualizer().setProgress((int) (db * 100F + 1500F));
            }
        }
    }

    /**
     * Ordinals 1 to 6 each get their own label. Ordinal 0 and anything above 6 show the "none"
     * text.
     */
    public void updateReverbLabel() {
        String label;
        switch (reverbPreset.ordinal()) {
            case 1:
                label = getContext().getString(R.string.th_video_player_reverb_small_room);
                break;
            case 2:
                label = getContext().getString(R.string.th_video_player_reverb_medium_room);
                break;
            case 3:
                label = getContext().getString(R.string.th_video_player_reverb_large_room);
                break;
            case 4:
                label = getContext().getString(R.string.th_video_player_reverb_medium_hall);
                break;
            case 5:
                label = getContext().getString(R.string.th_video_player_reverb_large_hall);
                break;
            case 6:
                label = getContext().getString(R.string.th_video_player_reverb_plate);
                break;
            default:
                label = getContext().getString(R.string.th_video_player_none);
                break;
        }
        reverbModeText.setText(label);
    }

    /**
     * Restyles every tab's custom text view. The tab at selectedIndex gets the first text color,
     * the select background and the medium font, and all other tabs get the second color, the
     * plain background and the normal font. An index outside the tab range leaves every tab
     * unselected.
     */
    public void highlightTab(int selectedIndex) {
        for (int i = 0; i < presetTabs.getTabCount(); i++) {
            TabLayout.Tab tab = presetTabs.getTabAt(i);
            if (tab != null) {
                View tabCustomView = tab.getCustomView();
                if (tabCustomView != null) {
                    Typeface normalFont = Typeface.create("sans-serif", Typeface.NORMAL);
                    Typeface mediumFont = Typeface.create("sans-serif-medium", Typeface.NORMAL);
                    int selectedColor = getContext().getColor(R.color.th_video_player_text_common_color_first);
                    int deselectedColor = getContext().getColor(R.color.th_video_player_text_common_color_second);

                    TextView textView = tabCustomView.findViewById(R.id.tab_tv);

                    int textColor = (selectedIndex == i) ? selectedColor : deselectedColor;
                    textView.setTextColor(textColor);

                    int background = (selectedIndex == i) ? R.drawable.th_video_player_ripple_bg_label_select_radius_28dp :
                            R.drawable.th_video_player_ripple_bg_label_radius_28dp;
                    textView.setBackgroundResource(background);

                    Typeface typeface = (i == selectedIndex) ? mediumFont : normalFont;
                    textView.setTypeface(typeface);
                }
            }
        }
    }

    // Sheet interface
    @Override
    public void setOnDismissListener(@Nullable SheetDismissCallback listener) {
        // Only one listener is kept. A later call replaces it, and null removes it.
        this.dismissListener = listener;
    }

    @Override
    public void setOnKeyListener(OnKeyListener listener) {
        super.setOnKeyListener(listener);
    }

    /**
     * Consumes every touch that reaches the sheet, so taps on its empty areas do not fall through
     * to the views beneath it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public void show() {
        // Needs an Activity context. Otherwise show does nothing.
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            ViewGroup decor = (ViewGroup) activity.getWindow().findViewById(android.R.id.content);

            if (decor != null) {
                // The sheet is added only once. Adding a view that already has a parent would
                // throw, and dismiss leaves the sheet attached.
                if (getParent() == null) {
                    decor.addView(this);
                }
                // Layout is redone on every show so it matches the current orientation before the
                // sheet becomes visible.
                applyLayout();
                setVisibility(View.VISIBLE);
                int orientation = AndroidUtil.getScreenOrientation(getContext());
                Animation anim;
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    anim = AnimationUtils.loadAnimation(this.activity, com.ironsource.adqualitysdk.sdk.R.anim.slide_up);
                } else {
                    anim = AnimationUtils.loadAnimation(this.activity, R.anim.slide_left);
                }
                // Cancels any running enter or exit animation before the new one starts.
                rootView.clearAnimation();
                if (anim != null) {
                    rootView.startAnimation(anim);
                }
            }
        }
    }

    @Override
    public void hide() {
        // Only changes visibility. There is no animation and no callback, and the sheet stays
        // attached.
        setVisibility(View.GONE);
    }

    @Override
    public void resume() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void dismiss() {
        // Portrait slides down and any other orientation slides right. The dismiss listener is
        // notified before the dismiss callback runs.
        if (getContext() != null) {
            int orientation = AndroidUtil.getScreenOrientation(getContext());
            Animation anim;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                anim = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
            } else {
                anim = AnimationUtils.loadAnimation(activity, R.anim.slide_right);
            }
            rootView.clearAnimation();
            if (anim != null) {
                rootView.startAnimation(anim);
            }
            setVisibility(View.GONE);

            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
            if (dismissCallback != null) {
                dismissCallback.run();
            }
        }
    }

    /**
     * Replaces any earlier callback. It runs at the end of each dismiss.
     */
    public void setEqualizerDismissCallback(Runnable dismissCallback) {
        this.dismissCallback = dismissCallback;
    }
}
