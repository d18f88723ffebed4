/*
 * Handles the video-info server's answer for a page, with every kind taking this path. A failed
 * HTTP status is logged with its code and dropped. Otherwise the page URL is read from the
 * request's "url" query parameter, and the body is parsed as JSON. Its "video_url_list" is logged,
 * and the whole object is passed to the owner's handleMediaInfo.
 */
package com.applovin.impl.sdk;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Response;
import video.parse.JsInjector;
import video.parse.RequestCallback;

/**
 * Merged lambda: case 1 takes the video-info server's answer about a page (the JSON of the
 * page's videos) and hands it to the page's detection.
 */
public final class w1_2 implements Runnable {
    public final Object target;
    public final Object first;
    public final Object second;
    public final int kind;

    public w1_2(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
            default: {
                RequestCallback callback = (RequestCallback) target;
                Response response = (Response) first;
                String body = (String) second;
                if (!response.isSuccessful()) {
                    JsInjector.LOG.error("video info request failed, code: " + response.code(), null);
                    return;
                }
                // The page URL is taken from the request itself, so the answer stays tied to the
                // page that was asked about. It is null if the request carried no "url" parameter.
                String pageUrl = response.request().url().queryParameter("url");
                try {
                    JSONObject json = new JSONObject(body);
                    callback.owner.injector.log("video info of " + pageUrl + ": " + json.optJSONArray("video_url_list"));
                    callback.owner.handleMediaInfo(pageUrl, json);
                } catch (JSONException e) {
                    JsInjector.LOG.error("bad video info answer", e);
                }
            }
        }
    }
}
