package app.video;

import android.text.TextUtils;

public final class PlayerInfo {

    public final String message;

    public PlayerInfo(String message) {
        // A null or empty message becomes "Unknown error", so message is never empty.
        this.message = TextUtils.isEmpty(message) ? "Unknown error" : message;
    }

    @Override
    public final String toString() {
        return com.mbridge.msdk.advanced.manager.e_2.d(new StringBuilder("PlayerInfo{message='"), this.message, "'}");
    }
}
