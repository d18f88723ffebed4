/*
 * Takes the feedback form from its SubtitlePanel view, builds the topic list, stores and restores
 * a draft, and runs the send in a background SubmitFeedbackTask. Drafts live in the
 * "feedback_draft" preferences under "content" and "contact_method". setSubtitleTitle writes both
 * keys, getSubtitleInfo reads them, and a finished send clears only content. Each method returns
 * early when no view is attached. onPresenterDetached cuts a running task's callback and cancels
 * it.
 */
package com.welvelix.feedback.ui.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Pair;

import app.mediaui.CommonAppDelegate;

import com.welvelix.feedback.model.FeedbackTopicInfo;

import common.AsyncExecutor;
import common.Logger2;

import data.FeedbackData;

import feedbackconfig.FeedbackHelper;

import app.subtitle.ui.SubtitleCallback;
import app.subtitle.ui.SubtitlePanel;

import java.util.ArrayList;
import java.util.Iterator;

import app.mvp.BasePresenter;

import org.json.JSONException;
import org.json.JSONObject;

import pdownloader.social.media.saver.video.downloader.R;

import tasks.SubmitFeedbackTask;

import app.util.AndroidUtil;
import app.util.StringUtils;

public class FeedbackPresenter extends BasePresenter<SubtitlePanel> implements SubtitleCallback {

    public static final Logger2 LOG = new Logger2("FeedbackPresenter");

    /**
     * One callback instance serves every task. setOnSelectListener also calls it directly when
     * there is nothing to send.
     */
    public final SubmitResultCallback submitResultCallback = new SubmitResultCallback();
    public SubmitFeedbackTask submitTask;

    @Override
    public final void setOnSelectListener(FeedbackData feedbackData) {
        SubtitlePanel subtitlePanel = view;
        if (subtitlePanel == null) {
            return;
        }
        Context context = subtitlePanel.getContext();
        if (!AndroidUtil.isNetworkAvailable(context)) {
            subtitlePanel.clearSelection();
            return;
        }
        String content = feedbackData.content;
        if (!TextUtils.isEmpty(content)) {
            if (feedbackData.extras != null) {
                // When extras exist, they are appended after "\n extra: " as a JSON object of
                // strings. For example, content "text" with extras os=14 and id=null becomes
                // "text\n extra: " followed by an object mapping os to "14" and id to "null", in
                // whatever key order JSONObject gives.
                StringBuilder builder = new StringBuilder().append(feedbackData.content).append("\n extra: ");
                BaseBundle extras = feedbackData.extras;
                // Serialize the extras bundle as JSON, writing null values as "null"
                JSONObject object = new JSONObject();
                for (String key : extras.keySet()) {
                    Object value = extras.get(key);
                    try {
                        object.put(key, value == null ? "null" : value.toString());
                    } catch (JSONException e) {
                        // A key that fails is logged and skipped, and the remaining keys are still
                        // written.
                        StringUtils.LOG.error(null, e);
                    }
                }
                feedbackData.content = builder.append(object.toString()).toString();
            }
            this.submitTask = new SubmitFeedbackTask(context, feedbackData);
            this.submitTask.callback = this.submitResultCallback;
            // The task runs through AsyncExecutor with no arguments, and its result comes back
            // through submitResultCallback.
            AsyncExecutor.execute(this.submitTask, new Void[0]);
        } else {
            LOG.info("feedbackData.content is null, don't send to freshdesk");
            submitResultCallback.onSubmitResult(true);
        }
        FeedbackHelper.getInstance(context);
    }

    @Override
    public final void onPresenterDetached() {
        if (this.submitTask != null) {
            this.submitTask.callback = null;
            this.submitTask.cancel(true);
            this.submitTask = null;
        }
    }

    @Override
    public final Pair<String, String> getSubtitleInfo() {
        SubtitlePanel subtitlePanel = view;
        if (subtitlePanel == null) {
            return null;
        }
        SharedPreferences contentPreferences = subtitlePanel.getContext()
                .getSharedPreferences("feedback_draft", Context.MODE_PRIVATE);
        SharedPreferences contactPreferences = subtitlePanel.getContext()
                .getSharedPreferences("feedback_draft", Context.MODE_PRIVATE);
        return new Pair<>(contentPreferences == null ? null
                : contentPreferences.getString("content", null),

                contactPreferences == null ? null
                        : contactPreferences.getString("contact_method", null));
    }

    /**
     * Runs on both success and failure, once a view is attached. It removes the saved content but
     * keeps contact_method, so the next form still has the contact filled in.
     */
    private class SubmitResultCallback implements SubmitFeedbackTask.Callback {

        @Override
        public final void onSubmitResult(boolean z) {

            SubtitlePanel subtitlePanel = view;
            if (subtitlePanel == null) {
                return;
            }
            SharedPreferences sharedPreferences = subtitlePanel.getContext().getSharedPreferences("feedback_draft",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();

            if (editor != null) {
                // Putting a null value in SharedPreferences removes the key. apply writes in the
                // background.
                editor.putString("content", null);
                editor.apply();
            }

            subtitlePanel.onFeedbackSubmitted(z);

            if (z) {
                LOG.info("Success to feedback.");
            } else {
                LOG.error("Fail to feedback!", null);
            }
        }
    }

    @Override
    public final void setLanguages(String[] languageCodes) {
        SubtitlePanel subtitlePanel = view;
        if (subtitlePanel == null) {
            return;
        }
        ArrayList<FeedbackTopicInfo> arrayList;
        FeedbackHelper feedbackHelper = FeedbackHelper.getInstance(subtitlePanel.getContext());
        int[] selectedIndexes = null;
        if (feedbackHelper.delegate != null) {
            arrayList = new ArrayList<>();
            CommonAppDelegate commonAppDelegate = feedbackHelper.delegate.this$0;
            arrayList.add(new FeedbackTopicInfo("Detect issue", commonAppDelegate.context.getString(R.string.text_issue_type_detect_failed)));
            arrayList.add(new FeedbackTopicInfo("Download Issue", commonAppDelegate.context.getString(R.string.text_issue_type_download_issue)));
            arrayList.add(new FeedbackTopicInfo("Too many ads", commonAppDelegate.context.getString(R.string.text_issue_type_too_many_ads)));
            arrayList.add(new FeedbackTopicInfo("Crash", commonAppDelegate.context.getString(R.string.text_issue_type_crash)));
            arrayList.add(new FeedbackTopicInfo("Suggestion", commonAppDelegate.context.getString(R.string.suggestion)));
            arrayList.add(new FeedbackTopicInfo("Other", commonAppDelegate.context.getString(R.string.other)));
        } else {
            arrayList = null;
        }

        if (arrayList != null && !arrayList.isEmpty()) {
            if (languageCodes != null && languageCodes.length > 0) {
                // For each requested topic, remember the index of the matching topic
                selectedIndexes = new int[languageCodes.length];
                Iterator<FeedbackTopicInfo> it = arrayList.iterator();
                int index = 0;
                while (it.hasNext()) {
                    FeedbackTopicInfo feedbackTopicInfo = it.next();
                    for (int codeIndex = 0; codeIndex < languageCodes.length; codeIndex++) {
                        if (feedbackTopicInfo.name.equalsIgnoreCase(languageCodes[codeIndex])) {
                            selectedIndexes[codeIndex] = index;
                            break;
                        }
                    }
                    index++;
                }
            }
            subtitlePanel.onTopicsLoaded(arrayList, selectedIndexes);
        }
    }

    @Override
    public final void setSubtitleTitle(String content, String contactMethod) {
        SubtitlePanel subtitlePanel = view;
        if (subtitlePanel != null) {
            SharedPreferences contentPreferences = subtitlePanel.getContext().getSharedPreferences("feedback_draft",
                    Context.MODE_PRIVATE
            );
            SharedPreferences.Editor contentEditor = contentPreferences == null ? null : contentPreferences.edit();
            if (contentEditor != null) {
                contentEditor.putString("content", content);
                contentEditor.apply();
            }
            SharedPreferences contactPreferences = subtitlePanel.getContext().getSharedPreferences("feedback_draft",
                    Context.MODE_PRIVATE
            );
            SharedPreferences.Editor contactEditor = contactPreferences == null ? null : contactPreferences.edit();
            if (contactEditor != null) {
                contactEditor.putString("contact_method", contactMethod);
                contactEditor.apply();
            }
        }
    }
}
