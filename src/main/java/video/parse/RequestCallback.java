/*
 * OkHttp callback for a request made for the JS bridge. On success it reads the body into a string
 * and posts a w1_2 task built from the response and that text. On failure it only logs.
 */
package video.parse;

import com.applovin.impl.sdk.w1_2;

import common.AppContextHolder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

public final class RequestCallback implements Callback {

    public final JsInjector.JsBridge owner;

    public RequestCallback(JsInjector.JsBridge owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        JsInjector.LOG.error("requestUrlInClient failed", null);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        ResponseBody body = response.body();
        if (body != null) {
            try {
                // string() reads the whole body into memory and throws IOException if reading
                // fails.
                String string = body.string();
                // OkHttp calls onResponse on its own worker thread; the text is handed on through
                // AppContextHolder.post rather than used here.
                AppContextHolder.post(new w1_2(this, response, string, 1));
            } catch (IOException e) {
                JsInjector.LOG.error(null, e);
            } finally {
                // The finally block closes the body on every path, including a read error.
                body.close();
            }
        }
    }
}
