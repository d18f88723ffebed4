/*
 * Loads an MRAID banner ad. load turns the generic callback and params into banner types, builds
 * MraidParams from the mediation params, and may wrap the creative markup through a measurer
 * object. It then queues an MraidBannerLoader, which builds the session holder and stores it back
 * into mraidView. show, setPaused and destroy then act on that shared state. The shown flag lets
 * show reach the holder only once, and the measurer's impressionSent flag does the same for the
 * impression event.
 */
package app.download.session

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.mraid2.AdSessionHolder
import concurrency.TaskRunner
import core.AdLogger
import adutil.EventBus
import core.VisibilitySource
import io.bidmachine.ContextProvider
import io.bidmachine.NetworkAdUnit
import io.bidmachine.RendererConfiguration
import java.util.concurrent.atomic.AtomicBoolean
import loading.LoadType
import ads.measurement.ImpressionTask
import ads.measurement.WebAdMeasurer as MraidObject
import ads.measurement.ReadyDelayTask
import mediation.AdAdapter
import app.ads.mediation.AdCallback
import mediation.AdParams as AdRequestParams
import mediation.BannerCallback
import mediation.BannerRequestParams
import mediation.MediationParams as UnifiedParams

/**
 * Adapter for banner MRAID ads.
 */
class MraidAdapter : AdAdapter() {

    /**
     * Stays null until MraidBannerLoader assigns the holder it creates. destroy resets it to null
     * when there is no measurer.
     */
    @JvmField var mraidView: AdSessionHolder? = null
    /**
     * Created only when params.wrapMraid is true. The loader passes it to the holder as its
     * measurer, so it must be set before the loader is queued.
     */
    var mraidObject: MraidObject? = null
    val shown = AtomicBoolean(false)

    override fun load(
        contextProvider: ContextProvider,
        adCallback: AdCallback,
        adRequestParams: AdRequestParams,
        unifiedMediationParams: UnifiedParams,
        adUnit: NetworkAdUnit
    ) {
        // These casts throw ClassCastException when given non-banner callback or params types.
        val callback = adCallback as BannerCallback
        val requestParams = adRequestParams as BannerRequestParams
        val params = MraidParams(unifiedMediationParams)
        // When validation fails, load returns without queuing any loader.
        if (!params.validate(callback)) {
            return
        }
        // Throws IllegalStateException if creativeAdm is still null after validation passed.
        var creativeAdm = checkNotNull(params.creativeAdm)

        // FullLoad selects BidMachine visibility; every other load type selects All.
        callback.visibilitySource =
            if (params.loadType === LoadType.FullLoad) VisibilitySource.BidMachine
            else VisibilitySource.All

        val context: Context = contextProvider.applicationContext

        // Wrapping runs before the loader is queued, so the loader loads the wrapped markup.
        if (params.wrapMraid) {
            mraidObject = MraidObject(true)
            creativeAdm = mraidObject!!.wrap(creativeAdm)
        }
        TaskRunner.execute(
            MraidBannerLoader(
                params,
                callback,
                this,
                context,
                creativeAdm
            )
        )
    }

    override fun destroy() {
        // When a measurer exists, teardown is posted as a ReadyDelayTask carrying a
        // SessionStopTask. It uses a handler on the current thread's looper, or the main looper if
        // the thread has none. The return skips destroying mraidView directly.
        mraidObject?.let { mraid ->
            EventBus.post(
                ReadyDelayTask(
                    mraid,
                    SessionStopTask(this),
                    Handler(Looper.myLooper() ?: Looper.getMainLooper())
                )
            )
            mraidObject = null
            return
        }
        try {
            mraidView?.destroy()
        } catch (th: Throwable) {
            AdLogger.logError(th)
        }
        mraidView = null
    }

    override fun trackImpression() {
        mraidObject?.let {
            // compareAndSet lets only the first call post ImpressionTask. Without a measurer,
            // nothing is posted.
            if (it.impressionSent.compareAndSet(false, true)) {
                EventBus.post(ImpressionTask(it))
            }
        }
    }

    override fun setPaused(paused: Boolean) {
        TaskRunner.execute(SessionPlaybackTask(this, paused))
    }

    override fun show(rendererConfiguration: RendererConfiguration) {
        // The first call sets the flag even if mraidView is still null, and in that case later
        // calls do nothing.
        if (shown.compareAndSet(false, true)) {
            mraidView?.show(null)
        }
    }
}
