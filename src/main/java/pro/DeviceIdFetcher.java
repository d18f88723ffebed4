package pro;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/** Works out the id the licence is bound to: the device's Android id, else an id made once. */
public final class DeviceIdFetcher {

    /** Told the id once it is known. */
    public interface Callback {
        void onResult(Result deviceId);
    }

    public static final class Result {
        public final String id;

        public Result(String id) {
            this.id = id;
        }
    }

    private DeviceIdFetcher() {
    }

    public static String fetch(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = ProConfig.INSTANCE.getString(context, "generated_device_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                ProConfig.INSTANCE.putString(context, "generated_device_id", id);
            }
        }
        return id;
    }
}
