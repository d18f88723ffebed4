package tasks;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;

import app.util2.InstanceHolder;
import common.Logger2;
import data.FeedbackData;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends one feedback to the app's feedback server off the main thread and tells the callback
 * whether the server took it.
 */
public final class SubmitFeedbackTask extends AsyncTask<Void, Void, Boolean> {
    public static final Logger2 LOG = new Logger2("SubmitFeedbackTask");
    public static final String URL = "https://feedback.appvendor.example/api/v1/feedback";

    public interface Callback {
        void onSubmitResult(boolean success);
    }

    public final Context context;
    public final FeedbackData data;
    public Callback callback;

    public SubmitFeedbackTask(Context context, FeedbackData data) {
        this.context = context.getApplicationContext();
        this.data = data;
    }

    @Override
    public final Boolean doInBackground(Void... voids) {
        FormBody.Builder form = new FormBody.Builder()
                .add("package_name", context.getPackageName())
                .add("content", data.content == null ? "" : data.content)
                .add("contact", data.contactMethod == null ? "" : data.contactMethod)
                .add("topics", String.join(",", data.topics))
                .add("rating", String.valueOf(data.rating));
        Request request = new Request.Builder().url(URL).post(form.build()).build();
        try (Response response = InstanceHolder.getInstance().newCall(request).execute()) {
            return response.isSuccessful();
        } catch (IOException | RuntimeException e) {
            LOG.error("Failed to send feedback", e);
            return false;
        }
    }

    @Override
    public final void onPostExecute(Boolean success) {
        Callback callback = this.callback;
        if (callback != null) {
            callback.onSubmitResult(success);
        }
    }
}
