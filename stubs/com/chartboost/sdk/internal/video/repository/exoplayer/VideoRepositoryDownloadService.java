// Stand-in for the Chartboost ad SDK's video download service (not rebuilt; the ad SDKs never start here).
package com.chartboost.sdk.internal.video.repository.exoplayer;

import android.app.Service;

/** The service that downloads ad videos in the background. */
public abstract class VideoRepositoryDownloadService extends Service {
}
