/*
 * Builds the file filter dialog from its arguments. It fills the name field, pre-checks one
 * file-type box and one check-status box, and adds one checkbox per source name, pre-checking the
 * selected sources. Listeners are bound only after these presets are in place. Each of the two
 * fixed groups behaves as single-select, while source boxes only recolour independently.
 * clearChecked unchecks every box in a group, and the bound listeners then restore the unchecked
 * colour.
 */
package app.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.Logger2;
import app.ui.BaseFragmentPresenter;
import app.util.DensityUtils;

import com.google.android.flexbox.FlexboxLayout;
import com.drasavik.main.ui.view.AddLayout;

import java.util.ArrayList;

import pdownloader.social.media.saver.video.downloader.R;

public class FilterDialog extends BaseFragmentPresenter {
    /**
     * Assigned 0 in the static block; both checkbox listeners copy it into a local.
     */
    public static final int DEFAULT_VALUE;
    public AddLayout addLayout;
    public FlexboxLayout fileTypeFlexbox;
    public FlexboxLayout checkStatusFlexbox;
    public FlexboxLayout sourceFlexbox;
    public Button resetButton;
    public Button saveButton;
    /**
     * Every source name passed in. When it is null, no source boxes are created.
     */
    public ArrayList<String> sourceList;
    /**
     * Names to pre-check, matched against source names with contains, that is, by equals.
     */
    public ArrayList<String> selectedSourceList;

    static {
        DEFAULT_VALUE = 0;
        String tag = Logger2.tag;
    }

    @Override
    public @NonNull View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dialog_filter, container);
        addLayout = view.findViewById(R.id.add_layout);
        fileTypeFlexbox = view.findViewById(R.id.file_type_flexbox);
        checkStatusFlexbox = view.findViewById(R.id.check_status_flexbox);
        sourceFlexbox = view.findViewById(R.id.source_flexbox);
        resetButton = view.findViewById(R.id.btn_reset);
        saveButton = view.findViewById(R.id.btn_save);
        View child;
        if (getArguments() != null && addLayout != null) {
            String name = getArguments().getString("filter_file_name", null);
            // An empty or missing name leaves the name field as the layout defines it.
            if (!TextUtils.isEmpty(name)) {
                addLayout.setContent(name);
            }
        }
        if (getArguments() != null && fileTypeFlexbox != null) {
            // -1 is the value when the key is missing. Type 1 picks child 0, type 0 picks child 1
            // and type 2 picks child 2; any other value checks nothing.
            int fileType = getArguments().getInt("filter_file_type", -1);

            if (fileType == 1) {
                child = fileTypeFlexbox.getChildAt(0);
            } else if (fileType == 0) {
                child = fileTypeFlexbox.getChildAt(1);
            } else if (fileType == 2) {
                child = fileTypeFlexbox.getChildAt(2);
            } else {
                child = null;
            }
            // The instanceof test also covers getChildAt returning null when the group has fewer
            // children, and children that are not checkboxes.
            if (child instanceof CheckBox) {
                CheckBox checkBox = (CheckBox) child;
                // No listener is bound yet, so the checked colour must be set here by hand.
                checkBox.setTextColor(requireContext().getColor(R.color.primary_color));
                checkBox.setChecked(true);
            }
        }
        if (getArguments() != null && checkStatusFlexbox != null) {
            // Status 0 picks child 0 and status 1 picks child 1; -1 or any other value checks
            // nothing.
            int checkStatus = getArguments().getInt("filter_check_status", -1);
            if (checkStatus == 0) {
                child = checkStatusFlexbox.getChildAt(0);
            } else if (checkStatus == 1) {
                child = checkStatusFlexbox.getChildAt(1);
            } else {
                child = null;
            }

            if (child instanceof CheckBox) {
                CheckBox checkBox = (CheckBox) child;
                checkBox.setTextColor(requireContext().getColor(R.color.primary_color));
                checkBox.setChecked(true);
            }

        }
        if (getArguments() != null) {
            sourceList = getArguments().getStringArrayList("filter_source_list");
            selectedSourceList = getArguments().getStringArrayList("filter_source_list_select");
        }
        if (sourceList != null) {
            for (String sourceName : sourceList) {
                // Empty names are skipped. ["A", "", "B"] adds "A" and "B".
                if (TextUtils.isEmpty(sourceName)) {
                    continue;
                }
                CheckBox box = new CheckBox(requireContext());
                // These parameters are replaced by the margin parameters given to addView below.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                box.setLayoutParams(param);
                box.setPadding(
                        DensityUtils.dpToPx(12.0F),
                        DensityUtils.dpToPx(6.0F),
                        DensityUtils.dpToPx(12.0F),
                        DensityUtils.dpToPx(6.0F));
                box.setBackgroundResource(R.drawable.selector_bg_label);
                // The transparent button drawable removes the standard check mark, so only the
                // background and text colour show the state.
                box.setButtonDrawable(android.R.color.transparent);
                box.setTextColor(requireContext().getColor(R.color.text_common_color_second));
                box.setGravity(Gravity.CENTER_VERTICAL);
                box.setMaxLines(1);
                box.setEllipsize(TextUtils.TruncateAt.END);
                // One line, capped at 140 dp and ellipsised at the end, keeps long source names
                // from widening the flexbox.
                box.setMaxWidth(DensityUtils.dpToPx(140.0F));
                box.setText(sourceName);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // As with the fixed groups, the colour is set by hand because listeners are bound
                // only later.
                if (selectedSourceList != null && selectedSourceList.contains(sourceName)) {
                    box.setChecked(true);
                    box.setTextColor(requireContext().getColor(R.color.primary_color));
                }

                int margin = DensityUtils.dpToPx(4.0F);
                params.setMargins(margin, margin, margin, margin);
                sourceFlexbox.addView(box, params);
            }
        }


        // Binding after all presets means the initial setChecked calls above fire no listener.
        bindCheckListeners(fileTypeFlexbox);
        bindCheckListeners(checkStatusFlexbox);
        // Source boxes get the multi-select FilterCheckListener rather than single-select
        // behaviour.
        for (int i = 0; i < sourceFlexbox.getChildCount(); i++) {
            if (sourceFlexbox.getChildAt(i) instanceof CheckBox) {
                ((CheckBox) sourceFlexbox.getChildAt(i)).setOnCheckedChangeListener(new FilterCheckListener(this));
            }
        }
        resetButton.setOnClickListener(new com.bytedance.sdk.openadsdk.common.b_2(this, 2));
        saveButton.setOnClickListener(new com.bytedance.sdk.openadsdk.common.c_2(this, 3));
        return view;
    }

    /**
     * Each checkbox child gets its own FilterSingleSelectListener tied to this group, so checking
     * one clears its siblings. Children that are not checkboxes are skipped.
     */
    public final void bindCheckListeners(FlexboxLayout flexboxLayout) {
        for (int i = 0; i < flexboxLayout.getChildCount(); i++) {
            if (flexboxLayout.getChildAt(i) instanceof CheckBox) {
                ((CheckBox) flexboxLayout.getChildAt(i)).setOnCheckedChangeListener(new FilterSingleSelectListener(this, flexboxLayout));
            }
        }

    }

    /**
     * Static and independent of any dialog. Each box that changes from checked fires its bound
     * listener with false, which restores the secondary colour.
     */
    public static void clearChecked(FlexboxLayout flexboxLayout) {
        for (int i = 0; i < flexboxLayout.getChildCount(); i++) {
            View child = flexboxLayout.getChildAt(i);
            if (child instanceof CheckBox) {
                ((CheckBox) child).setChecked(false);
            }
        }
    }
}
