/*
 * doInBackground builds one multipart form: package name, text fields, topics joined by commas and
 * the rating, then one "image" part per attachment and an optional "log" part. It posts the form
 * with the client from InstanceHolder and returns whether the status was 2xx. onPostExecute hands
 * that result to callback on the main thread.
 */
package tasks;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.ads.loader.DownloadDirProvider;
import app.util2.InstanceHolder;
import common.Logger2;
import data.FeedbackData;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Okio;

/**
 * Sends one feedback to the app's feedback server off the main thread, with its attached images
 * and, when asked, the app's log file, and tells the callback whether the server took it.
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
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("package_name", context.getPackageName())
                .addFormDataPart("content", data.content == null ? "" : data.content)
                .addFormDataPart("contact", data.contactMethod == null ? "" : data.contactMethod)
                .addFormDataPart("topics", String.join(",", data.topics))
                .addFormDataPart("rating", String.valueOf(data.rating));
        File log = new File(DownloadDirProvider.getLogDir(context), "log.txt");
        try {
            // Each image is read fully into memory; if any one cannot be opened or read, the
            // IOException fails the whole send.
            for (Uri image : data.attachments) {
                try (InputStream in = context.getContentResolver().openInputStream(image)) {
                    byte[] bytes = Okio.buffer(Okio.source(in)).readByteArray();
                    form.addFormDataPart("image", image.getLastPathSegment(), RequestBody.create(bytes, MediaType.get("image/*")));
                }
            }
            // Attached only when asked for and present; a missing log file does not fail the send.
            if (data.uploadLogs && log.exists()) {
                form.addFormDataPart("log", log.getName(), RequestBody.create(log, MediaType.get("text/plain")));
            }
            Request request = new Request.Builder().url(URL).post(form.build()).build();
            // try-with-resources closes the response; only its status is used.
            try (Response response = InstanceHolder.getInstance().newCall(request).execute()) {
                return response.isSuccessful();
            }
        } catch (IOException | RuntimeException e) {
            LOG.error("Failed to send feedback", e);
            return false;
        }
    }

    @Override
    public final void onPostExecute(Boolean success) {
        // If no callback has been set by completion, the result is dropped.
        Callback callback = this.callback;
        if (callback != null) {
            callback.onSubmitResult(success);
        }
    }
}
