/*
 * Shows a feedback form with a topic list, a description field, a contact field, image
 * attachments, an optional star rating and a logs checkbox, and hands the filled form to
 * FeedbackPresenter. onCreate reads the optional "param" extra, which sets the title, whether
 * fields are optional, prefilled text and whether rating is shown. It then asks the presenter for
 * topics, which come back through onTopicsLoaded. Each edit in either text field re-runs
 * updateSubmitState, which enables or disables the submit button. The draft is restored from the
 * presenter in onStart and handed back to it in onStop, and the inherited attachments list is
 * redrawn after each image pick.
 */
package com.welvelix.feedback.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.player.ui2.ActionClickListener3;

import androidx.activity.InsetsPaddingListener;
import androidx.core.view.ViewCompat;

import app.mediaui.CommonAppDelegate;

import feedback.callbacks.AttachmentRemoveClickListener;
import feedback.callbacks.ImageOpenClickListener;

import app.callbacks.DelegatingCallback;

import com.bumptech.glide.Glide;
import com.facebook.login.q_2;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.feedback.model.FeedbackParam;
import com.welvelix.feedback.model.FeedbackTopicInfo;
import com.welvelix.feedback.ui.presenter.FeedbackPresenter;
import com.welvelix.feedback.ui.view.FeedbackTypeOptionsListView;

import data.FeedbackData;

import common.Logger2;

import androidx.activity.result.contract.ActivityResultContracts;

import feedbackconfig.FeedbackHelper;

import insets.Api26WindowController;
import insets.Api30WindowController;
import insets.Api35WindowController;
import insets.DecorViewHelper;
import insets.LegacyWindowController;

import java.util.ArrayList;

import androidx.activity.result.ActivityResultLauncher;

import app.player.ChoiceClickListener;
import listeners.SubmitClickListener;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import mvp.PresenterBinding;

import pdownloader.social.media.saver.video.downloader.R;

import app.popup.PopupClickListener;

import rating.SetCurrentTextTask;

import windowutil.WindowHelper;

@PresenterBinding(FeedbackPresenter.class)
public class FeedbackActivity extends BaseFeedbackActivity {

    public static final Logger2 LOG = new Logger2("FeedbackActivity");
    /**
     * One watcher is added to both text fields, so an edit in either field re-checks the submit
     * button.
     */
    public final FormTextWatcher textWatcher = new FormTextWatcher();

    /**
     * Null when the intent has no "param" extra. Every read checks for null, and null means
     * required fields, a hidden rating area and the default title.
     */
    public FeedbackParam feedbackParam;

    public FeedbackTypeOptionsListView topicOptionsView;
    public EditText contentEdit;
    public EditText contactEdit;
    public MaterialRatingBar ratingBar;
    public LinearLayout attachmentContainer;
    public View addImageButton;
    public Button submitButton;
    public ActivityResultLauncher<Intent> imagePickerLauncher;
    /** Picks an image for the attachments. */
    public ActivityResultLauncher<String> attachmentPicker;
    public CheckBox uploadLogsCheckBox;
    public String extraInfo;

    /**
     * Rebuilds the strip from scratch on every call, so it can take the whole current list each
     * time. Each URI gets a tile tagged with that URI: tapping the tile opens the image, and the
     * remove icon gets a listener holding the tile. A null list draws no tiles and leaves count at
     * 0.
     */
    @Override
    public final void showAttachments(ArrayList<Uri> imageUris) {
        attachmentContainer.removeAllViews();
        int count = 0;
        LayoutInflater inflater = LayoutInflater.from(this);
        if (imageUris != null) {
            count = imageUris.size();
            for (Uri imageUri : imageUris) {
                View itemView = inflater.inflate(R.layout.grid_item_image_attachment, attachmentContainer, false);
                itemView.setTag(imageUri);
                itemView.setOnClickListener(new ImageOpenClickListener(this, imageUri));
                ImageView imageAttachment = (ImageView) itemView.findViewById(R.id.iv_attachment_image);

                ImageView btnRemove = (ImageView) itemView.findViewById(R.id.iv_remove);
                btnRemove.setTag(imageUri);
                btnRemove.setOnClickListener(new AttachmentRemoveClickListener(this, itemView));
                attachmentContainer.addView(itemView);

                // The thumbnail is loaded through Glide using the context held by FeedbackHelper's
                // delegate rather than this activity. A null URI or a layout without the image
                // view still gets a tile, just with no image loaded.
                CommonAppDelegate appDelegate = FeedbackHelper.getInstance(this).delegate.this$0;
                if (imageUri != null && imageAttachment != null) {
                    Glide.with(appDelegate.context).load(imageUri).into(imageAttachment);
                }
            }
        }

        // The add tile goes after the images only below four. Three URIs give three tiles plus the
        // add tile, and four URIs give four tiles and no way to add more.
        if (count < 4) {
            addAddImageButton();
        }
    }

    /**
     * Detaches any earlier add tile before inflating a new one, so at most one is in the
     * container. It reuses the attachment tile layout with the remove icon hidden and a plus
     * image, and a tap on the image goes to PopupClickListener with code 2.
     */
    public final void addAddImageButton() {
        if (addImageButton != null) {
            attachmentContainer.removeView(addImageButton);
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        addImageButton = inflater.inflate(R.layout.grid_item_image_attachment, attachmentContainer, false);
        ImageView imageAttachment = (ImageView) addImageButton.findViewById(R.id.iv_attachment_image);
        addImageButton.findViewById(R.id.iv_remove).setVisibility(View.GONE);
        imageAttachment.setImageResource(R.drawable.ic_add_picture_select);
        imageAttachment.setOnClickListener(new PopupClickListener(this, 2));
        attachmentContainer.addView(addImageButton);
    }

    /**
     * Clears focus from both fields first, then picks a window controller by API level (35 and up,
     * 30, 26, older) and calls hide(8) through it.
     */
    public final void hideKeyboard() {
        contentEdit.clearFocus();
        contactEdit.clearFocus();
        Window windowX = getWindow();
        DecorViewHelper insetsController = new DecorViewHelper(getWindow().getDecorView());
        if (Build.VERSION.SDK_INT >= 35) {
            new Api35WindowController(windowX, insetsController).hide(8);
        } else if (Build.VERSION.SDK_INT >= 30) {
            new Api30WindowController(windowX, insetsController).hide(8);
        } else if (Build.VERSION.SDK_INT >= 26) {
            new Api26WindowController(windowX, insetsController).hide(8);
        } else {
            new LegacyWindowController(windowX, insetsController).hide(8);
        }
    }

    /**
     * Both onTextChanged and afterTextChanged recompute the button state. That runs the check
     * twice per edit, which is harmless because the check only reads the fields.
     */
    private class FormTextWatcher implements TextWatcher {
        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSubmitState();
        }

        @Override
        public final void afterTextChanged(Editable s) {
            updateSubmitState();
        }
    }

    public final void updateSubmitState() {
        Button submitBtn = submitButton;
        boolean enabled;

        // Topic gate: when no topics are loaded, or the list is empty, no choice is needed.
        // Otherwise a topic must be selected, or the button stays disabled whatever the text is.
        if (topicOptionsView.getFeedbackTypeInfos() == null
                || topicOptionsView.getFeedbackTypeInfos().isEmpty()
                || this.topicOptionsView.getSelectedFeedbackTypeInfo() != null) {

            // Content passes if it is empty while fields are optional, or if it has 10 or more
            // characters after trimming. Contact must be non-empty unless fields are optional, and
            // if it is filled it must match Patterns.EMAIL_ADDRESS.
            String content = contentEdit.getText().toString().trim();
            String contactMethod = contactEdit.getText().toString().trim();

            // Content
            boolean contentCheckResult =
                    (feedbackParam != null && feedbackParam.fieldsOptional && TextUtils.isEmpty(content))
                            || (!TextUtils.isEmpty(content) && content.length() >= 10);

            // From
            boolean fromCheckResult =
                    ((feedbackParam != null && feedbackParam.fieldsOptional) || !TextUtils.isEmpty(contactMethod))
                            && (TextUtils.isEmpty(contactMethod)
                            || Patterns.EMAIL_ADDRESS.matcher(contactMethod).matches());

            enabled = contentCheckResult && fromCheckResult;
        } else {
            enabled = false;
        }
        submitBtn.setEnabled(enabled);
    }

    /** Sends the form: content, contact, chosen topic, images, rating and the logs choice. */
    public final void submitFeedback() {
        // The topic name is added only when one is selected, and the inherited attachments are
        // copied in. The data goes to the presenter's setOnSelectListener, which sends it and
        // reports back through onFeedbackSubmitted.
        FeedbackData data = new FeedbackData();
        data.content = contentEdit.getText().toString().trim();
        data.contactMethod = contactEdit.getText().toString().trim();
        FeedbackTopicInfo topic = topicOptionsView.getSelectedFeedbackTypeInfo();
        if (topic != null) {
            data.topics.add(topic.name);
        }
        data.attachments.addAll(attachments);
        // The bar returns a float, and Math.round turns it into an int. For example, 3.5 becomes 4
        // and 2.4 becomes 2.
        data.rating = Math.round(ratingBar.getRating());
        data.uploadLogs = uploadLogsCheckBox.isChecked();
        presenterHolder.getPresenter().setOnSelectListener(data);
    }

    @Override
    public final void onTopicsLoaded(ArrayList<FeedbackTopicInfo> feedbackTypeInfos, int[] selectedFeedbackTypeIds) {
        // Only the first entry is used, and null or an empty array gives -1. FeedbackPresenter
        // fills this array with list positions, not ids.
        int selectedFeedbackTypeId = selectedFeedbackTypeIds != null && selectedFeedbackTypeIds.length > 0 ? selectedFeedbackTypeIds[0] : -1;
        topicOptionsView.setFeedbackTypeInfos(selectedFeedbackTypeId, feedbackTypeInfos);
    }

    @Override
    public final void onFeedbackSubmitted(boolean success) {
        // Text is cleared only on success, so a failed send keeps what the user typed.
        if (success) {
            contentEdit.setText(null);
            contactEdit.setText(null);
        }
        super.onFeedbackSubmitted(success);
    }

    @Override
    public final int getLayoutResId() {
        return 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(getColor(R.color.feedback_bg_color)));
        setContentView(R.layout.activity_feedback);

        // May be null, and everything below copes with that.
        feedbackParam = getIntent().getParcelableExtra("param");

        TitleBar titleBar = this.findViewById(R.id.title_bar);
        String subtitle = null;
        if (feedbackParam != null) {
            subtitle = feedbackParam.title;
        }
        // The title falls back to the feedback string when there is no param or its title is null.
        if (subtitle == null) {
            subtitle = getString(R.string.feedback);
        }
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(subtitle);
        TitleBar bar = configure.titleBar;
        bar.titleTextColor = getColor(R.color.th_text_primary);
        bar.iconColor = getColor(R.color.th_text_primary);
        configure.setBackgroundColorRes(R.color.transparent);
        bar.titleElevation = 0.0F;
        configure.setLeftButton(R.drawable.th_ic_vector_arrow_back, new ActionClickListener3(this, 1));
        configure.apply();

        contentEdit = findViewById(R.id.et_content);
        contactEdit = findViewById(R.id.et_contact_method);
        uploadLogsCheckBox = findViewById(R.id.cb_upload_logs);
        topicOptionsView = findViewById(R.id.v_feedback_type_options);
        ratingBar = findViewById(R.id.rating_bar_view);
        submitButton = findViewById(R.id.btn_submit);
        attachmentContainer = findViewById(R.id.v_attach_images);

        topicOptionsView.setOptionSelectedListener(new q_2(this, 5));

        // Submit button
        submitButton.setOnClickListener(new SubmitClickListener(this, 3));

        if (feedbackParam != null && feedbackParam.fieldsOptional) {
            ((TextView) this.findViewById(R.id.tv_description)).setText(getString(R.string.text_issue_description_optional));
            ((TextView) findViewById(R.id.tv_from)).setText(getString(R.string.text_feedback_from_optional));
        }
        ((TextView) findViewById(R.id.tv_related_images)).setText(getString(R.string.text_add_issue_screenshots_optional));

        // Prefilled content from the param is set here, but onStart runs afterwards and replaces
        // it with any non-empty saved draft.
        if (getIntent() != null && feedbackParam != null) {
            String content = feedbackParam.content;
            if (!TextUtils.isEmpty(content)) {
                contentEdit.setText(content);
            }
        }

        // Form
        contentEdit.addTextChangedListener(textWatcher);
        contactEdit.addTextChangedListener(textWatcher);

        View rateArea = findViewById(R.id.v_rate_area);
        // The rating area is shown only when a param exists and its showRate is true.
        boolean hideRatingBar = feedbackParam == null || !feedbackParam.showRate;
        if (hideRatingBar) {
            rateArea.setVisibility(View.GONE);
        } else {
            rateArea.setVisibility(View.VISIBLE);
        }
        ratingBar.setOnRatingChangeListener(new SetCurrentTextTask(this));

        if (feedbackParam != null) {
            String rateGuide = feedbackParam.rateText;
            if (rateGuide != null) {
                TextView rateGuideTv = this.findViewById(R.id.tv_rate);
                rateGuideTv.setText(feedbackParam.rateText);
            }
        }

        findViewById(R.id.btn_choose_from_account).setOnClickListener(new ChoiceClickListener(this, 2));

        // Computes the button state once before any typing. showAttachments(null) then draws only
        // the add tile.
        updateSubmitState();
        showAttachments(null);

        // Passes the param's selectedTopics, or null, to the presenter, which matches them against
        // its topic names.
        presenterHolder.getPresenter().setLanguages(feedbackParam != null ? feedbackParam.selectedTopics : null);

        View rootView = this.findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new InsetsPaddingListener());

        // Extra window setup through WindowHelper runs only on API 29 and above.
        if (Build.VERSION.SDK_INT >= 29) {
            WindowHelper.configureWindow(getWindow());
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Reads the draft saved by onStop. This runs on every start, so a non-empty saved content
        // overrides the param's prefill, and setText fires the watcher, which re-checks the
        // button.
        Pair<String, String> subtitleInfo = presenterHolder.getPresenter().getSubtitleInfo();
        if (subtitleInfo != null) {
            String title = subtitleInfo.first;
            String contactMethod = subtitleInfo.second;
            if (!TextUtils.isEmpty(title)) {
                contentEdit.setText(title);
            }
            if (!TextUtils.isEmpty(contactMethod)) {
                contactEdit.setText(contactMethod);
            } else {
                FeedbackHelper.getInstance(this);
                String contactHint = null;
                if (!TextUtils.isEmpty(contactHint)) {
                    contactEdit.setText(contactHint);
                }
            }
        }

        imagePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new DelegatingCallback(this, 4));
        // A cancelled pick returns null and is ignored. Otherwise the URI is appended to the
        // inherited list and the whole strip is redrawn.
        attachmentPicker = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            if (uri != null) {
                attachments.add(uri);
                showAttachments(attachments);
            }
        });
    }

    /** The add tile was tapped: an image is picked, then shown among the attachments. */
    public final void pickAttachment() {
        attachmentPicker.launch("image/*", null);
    }

    @Override
    public final void onStop() {
        // Saves the trimmed text as a draft before super.onStop, so the next onStart can restore
        // it.
        String content = contentEdit.getText().toString().trim();
        String contactMethod = contactEdit.getText().toString().trim();
        presenterHolder.getPresenter().setSubtitleTitle(content, contactMethod);
        super.onStop();
    }
}
