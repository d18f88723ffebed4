package com.welvelix.thvideoplayer.business.videoplayer;

public class VideoBackgroundPlayService extends android.app.Service {
    public android.os.IBinder onBind(android.content.Intent intent) {
        return null;
    }
}
