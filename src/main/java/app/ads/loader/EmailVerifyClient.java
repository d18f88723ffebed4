package app.ads.loader;

import android.content.Context;
import android.net.Uri;

import api.ApiException;
import app.util2.InstanceHolder;
import common.Logger2;
import http.FormContent;
import http.HttpRequest;
import http.HttpResponse;
import http.ResponseContent;
import http.Store;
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

    public void sendVerifyCodeEmail(String email) throws ApiException, IOException {
        final Context context = this.context;

        String baseUrl = !AppPrefs.PREFS.getBoolean(context, "use_staging_server", false)
                ? "https://store.appvendor.example" : "https://store-test.appvendor.example";
        String apiUrl = baseUrl.concat("/api/v2/captcha/email");
        SignatureHelper.LOG.debug("will sendVerifyCodeEmail, url: " + apiUrl);
        Uri.Builder builder = Uri.parse(apiUrl).buildUpon();
        Uri params = builder.build();

        Store.Builder storeBuilder = InstanceHolder.getInstance().newBuilder();
        storeBuilder.connectTimeout(10, TimeUnit.SECONDS);
        storeBuilder.readTimeout(10, TimeUnit.SECONDS);
        storeBuilder.writeTimeout(10, TimeUnit.SECONDS);

        Store store = new Store(storeBuilder);

        String timestamp = String.valueOf((new Date()).getTime());
        email = StringUtils.defaultIfEmpty(email, "");
        final String appPackageName = context.getPackageName();
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("email", email);
        requestParams.put("package_name", appPackageName);
        requestParams.put("timestamp", timestamp);

        JSONObject jsonObject = new JSONObject(requestParams);
        String requestBody = jsonObject.toString();

        FormContent.Builder formBuilder = new FormContent.Builder();
        formBuilder.add("email", email);
        formBuilder.add("package_name", appPackageName);
        formBuilder.add("timestamp", timestamp);
        FormContent postBody = new FormContent(formBuilder.names, formBuilder.values);

        final String signature = SignatureHelper.sign(requestBody);
        SignatureHelper.LOG.debug("requestBody:" + requestBody + " signature:" + signature);

        HttpRequest.Builder requestBuilder = new HttpRequest.Builder();
        requestBuilder.url(params.toString());
        requestBuilder.addHeader("DC-Signature", signature);
        requestBuilder.post(postBody);
        HttpRequest storeRequest = requestBuilder.build();

        String jsonString = null;
        try (
                HttpResponse response = store.newCall(storeRequest).execute()) {
            if (response.code == 200) {
                // succeeded
            } else {
                try {
                    jsonString = response.body.string();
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

    public boolean verifyCode(String email, String code) throws ApiException, IOException {
        LOG.debug("==> verifyCode");
        final Context context = this.context;

        String baseUrl = !AppPrefs.PREFS.getBoolean(context, "use_staging_server", false)
                ? "https://store.appvendor.example" : "https://store-test.appvendor.example";
        String apiUrl = baseUrl.concat("/api/v2/captcha/email/verify");
        HttpResponse response = null;
        try {
            Store.Builder storeBuilder = InstanceHolder.getInstance().newBuilder();
            storeBuilder.connectTimeout(10, TimeUnit.SECONDS);
            storeBuilder.readTimeout(10, TimeUnit.SECONDS);
            storeBuilder.writeTimeout(10, TimeUnit.SECONDS);
            Store store = new Store(storeBuilder);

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

            FormContent.Builder formBuilder = new FormContent.Builder();
            formBuilder.add("email", email);
            formBuilder.add("code", code);
            formBuilder.add("package_name", appPackageName);
            formBuilder.add("timestamp", timestamp);
            FormContent postBody = new FormContent(formBuilder.names, formBuilder.values);

            final String signature = SignatureHelper.sign(requestBody);
            SignatureHelper.LOG.debug("signature:" + signature);

            HttpRequest.Builder requestBuilder = new HttpRequest.Builder();
            requestBuilder.url(apiUrl);
            requestBuilder.addHeader("DC-Signature", signature);
            requestBuilder.post(postBody);
            HttpRequest storeRequest = requestBuilder.build();

            response = store.newCall(storeRequest).execute();
            ResponseContent body = response.body;
            String jsonString = null;
            if (response.code == 200) {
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
        } catch (Exception e) {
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
