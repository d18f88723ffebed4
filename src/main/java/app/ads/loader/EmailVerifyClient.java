/*
 * Calls a store server's email captcha endpoints: one asks the server to mail a verification code,
 * the other checks a code and returns the server's verdict. Both choose the production or staging
 * host from the "use_staging_server" preference. Both build a client from the shared OkHttpClient
 * with 10-second timeouts and send email, package name and a millisecond timestamp as a form body.
 * The JSON text of the same fields is signed by SignatureHelper into a DC-Signature header. Server
 * errors become ApiException with the server's code, or -1 when the reply cannot be read. Both
 * calls block on the network, so Android requires them off the main thread.
 */
package app.ads.loader;

import android.content.Context;
import android.net.Uri;

import api.ApiException;
import app.util2.InstanceHolder;
import common.Logger2;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import app.settings2.AppPrefs;
import app.util.StringUtils;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class EmailVerifyClient {
    public static final Logger2 LOG = new Logger2(Logger2.createTag(""));

    public static EmailVerifyClient instance;
    public Context context;

    /**
     * Lazily creates one client under a class lock and keeps only the application context, so
     * passing an Activity does not retain it. Later calls ignore their context argument.
     */
    public static EmailVerifyClient getInstance(Context context) {
        if (instance == null) {
            synchronized (EmailVerifyClient.class) {
                if (instance == null) {
                    EmailVerifyClient client = new EmailVerifyClient();
                    client.context = context.getApplicationContext();
                    instance = client;
                }
            }
        }

        return instance;
    }

    /**
     * Returns normally on HTTP 200 without reading the body; any other status is turned into an
     * exception.
     */
    public void sendVerifyCodeEmail(String email) throws ApiException, IOException {
        final Context context = this.context;

        String baseUrl = !AppPrefs.PREFS.getBoolean(context, "use_staging_server", false)
                ? "https://store.appvendor.example" : "https://store-test.appvendor.example";
        String apiUrl = baseUrl.concat("/api/v2/captcha/email");
        SignatureHelper.LOG.debug("will sendVerifyCodeEmail, url: " + apiUrl);
        Uri.Builder builder = Uri.parse(apiUrl).buildUpon();
        Uri params = builder.build();

        // newBuilder keeps the base client's connection pool and settings and overrides only the
        // timeouts for this call.
        OkHttpClient.Builder storeBuilder = InstanceHolder.getInstance().newBuilder();
        storeBuilder.connectTimeout(10, TimeUnit.SECONDS);
        storeBuilder.readTimeout(10, TimeUnit.SECONDS);
        storeBuilder.writeTimeout(10, TimeUnit.SECONDS);

        OkHttpClient store = storeBuilder.build();

        String timestamp = String.valueOf((new Date()).getTime());
        email = StringUtils.defaultIfEmpty(email, "");
        final String appPackageName = context.getPackageName();
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("email", email);
        requestParams.put("package_name", appPackageName);
        requestParams.put("timestamp", timestamp);

        // The signature covers this JSON text, while the form body carries the same values as
        // separate fields, so both must be built from identical values.
        JSONObject jsonObject = new JSONObject(requestParams);
        String requestBody = jsonObject.toString();

        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("email", email);
        formBuilder.add("package_name", appPackageName);
        formBuilder.add("timestamp", timestamp);
        FormBody postBody = formBuilder.build();

        // sign returns null when it fails, and String.valueOf then puts the text "null" in the
        // header.
        final String signature = SignatureHelper.sign(requestBody);
        SignatureHelper.LOG.debug("requestBody:" + requestBody + " signature:" + signature);

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(params.toString());
        requestBuilder.addHeader("DC-Signature", String.valueOf(signature));
        requestBuilder.post(postBody);
        Request storeRequest = requestBuilder.build();

        String jsonString = null;
        try (
                Response response = store.newCall(storeRequest).execute()) {
            if (response.code() == 200) {
                // succeeded
            } else {
                // The error body is read as JSON with "error_code" and "error". The ApiException
                // thrown here is not a JSONException, so it passes straight out of the catch
                // below. A body that cannot be parsed becomes an ApiException with code -1
                // wrapping the parse error.
                try {
                    jsonString = response.body().string();
                    SignatureHelper.LOG.error("send verify email failed, responseBody=" + jsonString, null);
                    JSONObject json = new JSONObject(jsonString);
                    int errorCode = json.getInt("error_code");
                    String error = json.getString("error");
                    SignatureHelper.LOG.error("send verify email failed, errorCode=" + errorCode, null);
                    throw new ApiException(error, errorCode);
                } catch (JSONException e) {
                    SignatureHelper.LOG.error("JSONException when send verify email, body: " + jsonString, e);
                    ApiException exception = new ApiException(e);
                    exception.errorCode = -1;
                    throw exception;
                }
            }
        }
    }

    /**
     * Returns the "status" flag from the "data" object of a 200 reply. Unlike sendVerifyCodeEmail,
     * the failure text is read from "message", not "error".
     */
    public boolean verifyCode(String email, String code) throws ApiException, IOException {
        LOG.debug("==> verifyCode");
        final Context context = this.context;

        String baseUrl = !AppPrefs.PREFS.getBoolean(context, "use_staging_server", false)
                ? "https://store.appvendor.example" : "https://store-test.appvendor.example";
        String apiUrl = baseUrl.concat("/api/v2/captcha/email/verify");
        // Declared outside the try so the finally block can close it on every path.
        Response response = null;
        try {
            OkHttpClient.Builder storeBuilder = InstanceHolder.getInstance().newBuilder();
            storeBuilder.connectTimeout(10, TimeUnit.SECONDS);
            storeBuilder.readTimeout(10, TimeUnit.SECONDS);
            storeBuilder.writeTimeout(10, TimeUnit.SECONDS);
            OkHttpClient store = storeBuilder.build();

            String timestamp = String.valueOf(System.currentTimeMillis());
            email = StringUtils.defaultIfEmpty(email, "");
            final String appPackageName = context.getPackageName();
            Map<String, String> requestParams = new HashMap<>();
            requestParams.put("email", email);
            requestParams.put("code", code);
            requestParams.put("package_name", appPackageName);
            requestParams.put("timestamp", timestamp);

            JSONObject jsonObject = new JSONObject(requestParams);
            String requestBody = jsonObject.toString();

            FormBody.Builder formBuilder = new FormBody.Builder();
            formBuilder.add("email", email);
            formBuilder.add("code", code);
            formBuilder.add("package_name", appPackageName);
            formBuilder.add("timestamp", timestamp);
            FormBody postBody = formBuilder.build();

            final String signature = SignatureHelper.sign(requestBody);
            SignatureHelper.LOG.debug("signature:" + signature);

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(apiUrl);
            requestBuilder.addHeader("DC-Signature", String.valueOf(signature));
            requestBuilder.post(postBody);
            Request storeRequest = requestBuilder.build();

            response = store.newCall(storeRequest).execute();
            // The body may be null; both branches check it and throw ApiException with code -1
            // when it is.
            ResponseBody body = response.body();
            String jsonString = null;
            if (response.code() == 200) {
                if (body != null) {
                    jsonString = body.string();
                    SignatureHelper.LOG.debug("Action Result:" + jsonString);
                    JSONObject resultJson = new JSONObject(jsonString);
                    JSONObject result = resultJson.getJSONObject("data");
                    boolean status = result.getBoolean("status");
                    return status;
                } else {
                    SignatureHelper.LOG.error("verify code failed, response body is null", null);
                    throw new ApiException("Failed", -1);
                }
            } else {
                if (body != null) {
                    jsonString = body.string();
                    JSONObject json = new JSONObject(jsonString);
                    int errorCode = json.getInt("error_code");
                    String errorMsg = json.getString("message");
                    SignatureHelper.LOG.error("verify code failed, errorCode=" + errorCode, null);
                    throw new ApiException(errorMsg, errorCode);
                } else {
                    SignatureHelper.LOG.error("verify code failed, response body is null", null);
                    throw new ApiException("Failed", -1);
                }
            }
        } catch (ApiException e) {
            // ApiExceptions built above are rethrown untouched; this catch must stay before the
            // catch-all so they are not wrapped again.
            throw e;
        } catch (Exception e) {
            // JSON problems, including a missing "data" or "status", become ApiException with code
            // -1. Every other failure, even an IOException from the call itself, is wrapped in a
            // new IOException.
            SignatureHelper.LOG.error("JSONException when email account bind: ", e);
            if (e instanceof JSONException) {
                throw new ApiException("Failed", -1);
            } else {
                throw new IOException(e);
            }
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }
}
