/*
 * Runnable that builds a fullscreen AdSessionHolder for an interstitial and starts loading the
 * creative markup. It copies display settings from MraidParams into the holder params and attaches
 * the holder to a new MraidInterstitial. It records that interstitial on the InterstitialRequest,
 * then calls load. Any throwable is logged and reported through the callback holder.
 */
package app.download.session

import android.content.Context
import app.mraid2.AdFormat
import app.mraid2.AdSessionHolder
import app.mraid2.MraidInterstitial
import core.AdLogger
import errors.AdError
import mediation.AdCallbackHolder

class MraidInterstitialLoader(
    val state: InterstitialRequest,
    val params: MraidParams,
    val context: Context,
    val callback: AdCallbackHolder,
    val creativeAdm: String
) : Runnable {

    override fun run() {
        try {
            val mraidInterstitial = MraidInterstitial()
            mraidInterstitial.holder = AdSessionHolder(
                context,
                AdSessionHolder.Params(AdFormat.INTERSTITIAL).apply {
                    loadType = params.loadType
                    placement = params.placement
                    duration = params.duration
                    tag = params.tag
                    // There are two listeners here. MraidInterstitialListener is stored on the
                    // interstitial and reports to the callback holder with the request's measurer.
                    // The holder itself gets the interstitial's sessionListener, not the callback.
                    mraidInterstitial.listener = MraidInterstitialListener(context, callback, state.measurer)
                    allowExpand = params.allowExpand
                    orientation = params.orientation
                    timeoutMs = params.timeoutMs
                    showClose = params.showClose
                    skipOffset = params.skipOffset
                    closeDelay = params.closeDelay
                    useCustomClose = params.useCustomClose
                    measurer = state.measurer
                    // The banner loader does not set fullscreen, but here it is always true.
                    fullscreen = true
                    listener = mraidInterstitial.sessionListener
                }
            )
            // Assigned before load, so the request already references the interstitial when
            // loading starts. If construction throws, this assignment never happens.
            state.interstitial = mraidInterstitial
            mraidInterstitial.holder?.load(creativeAdm)
        } catch (th: Throwable) {
            AdLogger.logError(th)
            // The message says fullscreen, which sets it apart from the banner loader's error.
            callback.onError(
                AdError.create(
                    "Exception loading MRAID " + "fullscreen object", th
                )
            )
        }
    }
}
