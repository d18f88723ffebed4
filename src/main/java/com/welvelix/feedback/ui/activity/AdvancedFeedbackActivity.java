/*
 * Runs a feedback form with content text, a checklist of topics, a horizontal strip of image
 * attachments and a contact field, and a Submit button that is enabled only while
 * updateSubmitState passes. onCreate wires the title bar, both RecyclerView adapters, the image
 * picker launcher and the field listeners, then works out the submit state once. The presenter
 * fills the form through onTopicsLoaded and showAttachments. submitFeedback gathers the fields
 * into a FeedbackData and passes it to the presenter. Selected topics live in
 * TopicHolder.selectedTopics keyed by name, and images in ImageAdapter.images.
 */
package com.welvelix.feedback.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.feedback.model.FeedbackTopicInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Consumer;

import app.downloaded.list.ActionClickListener;
import app.downloaded.list.RemoveItemClickListener;
import app.player.PlaybackActionListener;
import data.FeedbackData;
import feedback.callbacks.AccountPickerFocusListener;
import feedback.callbacks.FeedbackTextWatcher;
import feedback.callbacks.KeyboardVisibilityListener;
import feedback.callbacks.MinimumLengthFunction;
import feedback.callbacks.NonEmptySelectionFunction;
import feedback.callbacks.TopicToggleClickListener;
import mvp.PresenterBinding;
import com.welvelix.feedback.ui.presenter.FeedbackPresenter;
import pdownloader.social.media.saver.video.downloader.R;

/**
 * The feedback screen with several topics, up to four images and the Google account as contact
 * (picked when the contact field takes focus, or asked for on submit).
 */
@PresenterBinding(FeedbackPresenter.class)
public class AdvancedFeedbackActivity extends BaseFeedbackActivity {
    /**
     * Request code matched in onActivityResult; only a result with this code reaches
     * accountConsumer.
     */
    public static final int REQUEST_ACCOUNT = 32;

    public EditText contentEdit;
    public EditText contactEdit;
    public Button submitButton;
    public NestedScrollView scroller;
    public TopicHolder topicHolder;
    public ImageAdapter imageAdapter;
    /**
     * Receives the string from an account result; while it is null, onActivityResult drops the
     * result.
     */
    public Consumer accountConsumer;
    public ActivityResultLauncher<String> imagePicker;

    /** Submit is on only with 10+ characters of content and at least one topic. */
    public static void updateSubmitState(AdvancedFeedbackActivity activity) {
        // Runs once in onCreate, before any topics are loaded, and again after they load; both
        // function results are cast to Boolean and unboxed.
        activity.submitButton.setEnabled((Boolean) new MinimumLengthFunction().apply(activity.contentEdit.getText())
                && (Boolean) new NonEmptySelectionFunction().apply(activity.topicHolder));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_advanced_feedback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // The Configure setters only store values; apply() below draws the title and back arrow.
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(getString(R.string.feedback));
        configure.setLeftButton(R.drawable.th_ic_vector_arrow_back, v -> finish());
        configure.apply();

        contentEdit = findViewById(R.id.et_content);
        contactEdit = findViewById(R.id.et_contact_method);
        submitButton = findViewById(R.id.btn_submit);
        scroller = findViewById(R.id.sv_content);

        topicHolder = new TopicHolder(this);
        RecyclerView topics = findViewById(R.id.rv_feedback_types);
        topics.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; onTopicsLoaded fills it later.
        topics.setAdapter(topicHolder);

        imageAdapter = new ImageAdapter(this);
        RecyclerView images = findViewById(R.id.rv_images);
        images.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        images.setAdapter(imageAdapter);
        // Registered during onCreate because the activity result API needs registration before the
        // activity is started.
        imagePicker = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            // A cancelled pick gives a null uri and is dropped; a pick once four images are stored
            // is dropped too, matching the adapter's limit.
            if (uri != null && imageAdapter.images.size() < 4) {
                imageAdapter.images.add(uri);
                imageAdapter.notifyDataSetChanged();
            }
        });

        contentEdit.addTextChangedListener(new FeedbackTextWatcher(this));
        contactEdit.setOnFocusChangeListener(new AccountPickerFocusListener(this));
        findViewById(R.id.main).addOnLayoutChangeListener(new KeyboardVisibilityListener(this));
        submitButton.setOnClickListener(new PlaybackActionListener(this, 4));
        // Sets the initial state, which is disabled while no topic is selected.
        updateSubmitState(this);

        presenterHolder.getPresenter().setLanguages(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that is not RESULT_OK, has no data or arrives with no consumer is ignored.
        if (requestCode == REQUEST_ACCOUNT && resultCode == RESULT_OK && data != null && accountConsumer != null) {
            accountConsumer.accept(data.getStringExtra("authAccount"));
        }
    }

    /** The add-image tile was tapped: pick an image. */
    public void onActionClicked() {
        // The MIME filter accepts any image type.
        imagePicker.launch("image/*");
    }

    public void hideKeyboard() {
        // Focus leaves both fields first; the keyboard is then hidden through the content field's
        // window token.
        contentEdit.clearFocus();
        contactEdit.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
        }
    }

    /** Sends the content, contact, chosen topics and images. */
    public void submitFeedback() {
        FeedbackData data = new FeedbackData();
        // Both texts are trimmed, so blank input is sent as an empty string.
        data.content = contentEdit.getText().toString().trim();
        data.contactMethod = contactEdit.getText().toString().trim();
        // Only topic names are sent, in HashMap iteration order rather than list order.
        data.topics.addAll(topicHolder.selectedTopics.keySet());
        // Images go in the order they were added.
        data.attachments.addAll(imageAdapter.images);
        presenterHolder.getPresenter().setOnSelectListener(data);
    }

    @Override
    public void showAttachments(ArrayList<Uri> imageUris) {
        // Replaces the current images; a null list leaves none.
        imageAdapter.images.clear();
        if (imageUris != null) {
            imageAdapter.images.addAll(imageUris);
        }
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTopicsLoaded(ArrayList<FeedbackTopicInfo> topics, int[] selectedTopicIndexes) {
        // Topics and selection are both replaced. The indexes refer to the new list, so {0, 2}
        // selects the first and third topics, and an index out of range throws
        // IndexOutOfBoundsException.
        topicHolder.topics.clear();
        topicHolder.topics.addAll(topics);
        topicHolder.selectedTopics.clear();
        if (selectedTopicIndexes != null) {
            for (int index : selectedTopicIndexes) {
                FeedbackTopicInfo topic = topics.get(index);
                topicHolder.selectedTopics.put(topic.name, topic);
            }
        }
        topicHolder.notifyDataSetChanged();
        // The selection changed, so the submit state is checked again.
        updateSubmitState(this);
    }

    /** The topic list: tapping a topic selects or deselects it. */
    public static final class TopicHolder extends RecyclerView.Adapter<ItemHolder> {
        public final AdvancedFeedbackActivity activity;
        public final ArrayList<FeedbackTopicInfo> topics = new ArrayList<>();
        /**
         * Keyed by topic name, so topics that share a name count as one selection.
         */
        public final HashMap<String, FeedbackTopicInfo> selectedTopics = new HashMap<>();

        public TopicHolder(AdvancedFeedbackActivity activity) {
            this.activity = activity;
        }

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are built in code; the 16 of padding is in raw pixels.
            CheckedTextView view = new CheckedTextView(parent.getContext());
            view.setCheckMarkDrawable(android.R.drawable.checkbox_off_background);
            view.setPadding(0, 16, 0, 16);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            FeedbackTopicInfo topic = topics.get(position);
            // A row is checked when its name is in the selection map.
            boolean selected = selectedTopics.containsKey(topic.name);
            holder.textView.setText(topic.displayText);
            holder.textView.setChecked(selected);
            // Fixed drawables are set for each state, because setChecked alone does not change
            // them.
            holder.textView.setCheckMarkDrawable(selected ? android.R.drawable.checkbox_on_background
                    : android.R.drawable.checkbox_off_background);
            // A new listener is made on each bind, holding this row's holder and topic.
            holder.itemView.setOnClickListener(new TopicToggleClickListener(this, holder, topic));
        }

        @Override
        public int getItemCount() {
            return topics.size();
        }
    }

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final CheckedTextView textView;

        public ItemHolder(CheckedTextView view) {
            super(view);
            this.textView = view;
        }
    }

    /** Who the add-image tile's click goes to. */
    public static final class ActionCallback {
        public final AdvancedFeedbackActivity outer;

        public ActionCallback(AdvancedFeedbackActivity outer) {
            this.outer = outer;
        }
    }

    /** The chosen images (up to four) and, while there is room, the add tile. */
    public static final class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {
        public final AdvancedFeedbackActivity activity;
        public final Context context;
        public final ArrayList<Uri> images = new ArrayList<>();

        public ImageAdapter(AdvancedFeedbackActivity activity) {
            this.activity = activity;
            this.context = activity;
        }

        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout tile = new FrameLayout(parent.getContext());
            // 72 dp converted to pixels: at density 2.0 a tile is 144 px square and its remove
            // icon 48 px, pinned to the top end.
            int size = (int) (72 * parent.getResources().getDisplayMetrics().density);
            tile.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            tile.addView(image, new FrameLayout.LayoutParams(size, size));
            ImageView remove = new ImageView(parent.getContext());
            remove.setImageResource(android.R.drawable.ic_delete);
            tile.addView(remove, new FrameLayout.LayoutParams(size / 3, size / 3, android.view.Gravity.END));
            return new ImageViewHolder(tile, image, remove);
        }

        @Override
        public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
            // Positions past the stored images show the add tile; with fewer than four images it
            // is the last position.
            if (position >= images.size()) {
                holder.imageView.setImageResource(R.drawable.ic_add_picture_select);
                holder.removeView.setVisibility(View.GONE);
                // The add tile's click goes through ActionCallback, which holds this activity.
                holder.itemView.setOnClickListener(new net.pubnative.lite.sdk.views.c_2(new ActionCallback(activity), 3));
                return;
            }
            Uri uri = images.get(position);
            // Glide loads the picked image into the tile from its uri.
            Glide.with(context).load(uri).into(holder.imageView);
            holder.removeView.setVisibility(View.VISIBLE);
            holder.removeView.setOnClickListener(new RemoveItemClickListener(1, this, holder));
            holder.itemView.setOnClickListener(new ActionClickListener(1, this, uri));
        }

        @Override
        public int getItemCount() {
            // Example: 0 images give 1 (add tile only), 3 give 4 (three images plus add), and 4
            // give 4 (no add tile).
            return Math.min(images.size() + 1, 4);
        }
    }

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final ImageView removeView;

        public ImageViewHolder(View itemView, ImageView imageView, ImageView removeView) {
            super(itemView);
            this.imageView = imageView;
            this.removeView = removeView;
        }
    }
}
