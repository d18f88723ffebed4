/*
 * Runnable queued by MraidAdapter.load. It builds an inline AdSessionHolder from the parsed
 * params, using a MraidBannerListener around the banner callback and the adapter's measurer, then
 * loads the creative markup. Any throwable is logged and reported to the callback as an AdError
 * instead of leaving the task.
 */
package app.download.session

import android.content.Context
import app.mraid2.AdFormat
import app.mraid2.AdSessionHolder
import core.AdLogger
import errors.AdError
import mediation.BannerCallback

class MraidBannerLoader(
    val params: MraidParams,
    val callback: BannerCallback,
    val adapter: MraidAdapter,
    val context: Context,
    val creativeAdm: String
) : Runnable {

    override fun run() {
        try {
            AdSessionHolder(
                context,
                AdSessionHolder.Params(AdFormat.INLINE).apply {
                    loadType = params.loadType
                    placement = params.placement
                    listener = MraidBannerListener(callback)
                    measurer = adapter.mraidObject
                }
            ).also {
                // The holder is stored on the adapter before load is called.
                adapter.mraidView = it
            }.load(creativeAdm)
        } catch (th: Throwable) {
            AdLogger.logError(th)
            callback.onError(
                AdError.create(
                    "Exception loading MRAID " + "banner object",
                    th
                )
            )
        }
    }
}
