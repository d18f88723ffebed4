package video.parse;

import com.applovin.impl.sdk.w1_2;

import common.AppContextHolder;

import h80.f0_2;
import h80.g0_2;

import java.io.IOException;

public final class RequestCallback implements h80.f_2 {

    public final AdType.ParseSession owner;

    public RequestCallback(AdType.ParseSession owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(h80.e_2 call, IOException e) {
        // Failures are only logged; nothing is retried or reported to the session.
        AdType.LOG.error("requestUrlInClient failed", null);
    }

    @Override
    public final void onResponse(h80.e_2 call, f0_2 response) {
        // Responses without a body are ignored.
        g0_2 body = response.h;
        if (body != null) {
            try {
                String string = body.string();
                // The body is read fully before being handed on, because it is closed right after.
                AppContextHolder.post(new w1_2(this, response, string, 1));
            } catch (IOException e) {
                AdType.LOG.error(null, e);
            } finally {
                // Closes the body on success and on read failure alike.
                body.close();
            }
        }
    }
}
