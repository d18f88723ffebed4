/*
 * Runs a waterfall of ad units one at a time. run starts it once, and loadNext polls the next
 * unit, works out its delay and schedules a load task on the tracker. AdUnitListener's callbacks
 * record each outcome in resultUnits and call loadNext again. When the queue is empty or
 * scheduling is refused, finishWaterfall sends the results to the controller's waterfall URL,
 * together with the pool's cached ads of the same format. started keeps runs from overlapping, and
 * all pool reads and writes happen under pool.lock.
 */
package ads.gam.dynamic

import android.content.Context
import android.text.TextUtils

import app.callbacks.MultiActionHandler
import app.callbacks.PhotoViewCallback
import com.applovin.impl.te
import com.ralrero.protobuf.StringValue
import com.ralrero.protobuf.Struct
import com.ralrero.protobuf.UInt32Value
import com.ralrero.protobuf.Value
import common.AdError2
import common.StructUtils
import common.WaterfallLogger
import config.AdConfig
import core.AdLogger
import core.EventBus
import app.player.ui.ResultListenerDispatcher

import io.bidmachine.AdsFormat
import io.bidmachine.ExtraParamsManager
import io.bidmachine.TrackEventType
import io.bidmachine.ads.networks.gam_dynamic.GAMAdapter
import io.bidmachine.protobuf.Waterfall
import io.bidmachine.protobuf.Waterfall.Configuration.AdUnit
import io.bidmachine.protobuf.Waterfall.Result.AdUnit.Status
import io.bidmachine.protobuf.Waterfall.Result.CachedAdUnit

import java.util.LinkedList
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

import tracking.EventParamsBuilder
import tracking.EventRecord

class WaterfallLoader(
    context: Context,
    adapter: GAMAdapter.a_2,
    val adsFormat: AdsFormat,
    val config: AdConfig,
    paramsProvider: DefaultAdNetwork,
    val adUnitPool: SharedAdPool,
    listener: EventTracker,
    waterfallLoader: AdEventTracker,
    val waterfallId: String?,
    units: LinkedList<AdUnit>,
    val cacheLimit: Int,
    val callback: WaterfallController.WaterfallCallback
) : Runnable {

    val logger = WaterfallLogger("GAMDynamicWaterfallLoader")

    /**
     * This is true while a run is in progress. run's compareAndSet turns repeated calls into
     * no-ops, and only finishWaterfall clears it.
     */
    val started: AtomicBoolean = AtomicBoolean(false)
    /**
     * Only the application context is kept, so the loader never holds on to a shorter-lived
     * context such as an Activity.
     */
    val context: Context = context.applicationContext
    /**
     * The constructor parameters are stored under wider declared types. trackEvent and loadNext
     * cast listener and waterfallLoader back to EventTracker and AdEventTracker before using them.
     */
    val adapter: NetworkAdapter = adapter
    val paramsProvider: AdNetwork2 = paramsProvider
    val listener: EventConfig = listener
    val waterfallLoader: AdContext2 = waterfallLoader
    /**
     * Units are polled from the head in list order, and each one is taken at most once.
     */
    val pendingUnits = ConcurrentLinkedQueue(units)
    /**
     * Holds one entry for each unit that finished loading or failing. The whole queue is sent as
     * addAllAdUnitResults when the waterfall finishes, and nothing here clears it.
     */
    val resultUnits: ConcurrentLinkedQueue<Waterfall.Result.AdUnit> = ConcurrentLinkedQueue()

    /**
     * @param select can be NULL
     */
    fun addResultUnit(unit: AdUnit, status: Status, select: PriceInfo?, adError: AdError2?) {
        // Optional fields are copied only when present, so absent values stay unset in the message
        // instead of being written as empty.
        val resultUnit = Waterfall.Result.AdUnit.newBuilder()
            .setStatus(status)
            .setPrice(unit.price)

        if (unit.adUnitId != null) {
            resultUnit.setAdUnitId(unit.adUnitId)
        }
        val serverParams = unit.serverParams
        if (serverParams != null) {
            resultUnit.setServerParams(serverParams)
        }
        if (select != null) {
            if (select.estimatedPrice != null) {
                resultUnit.setEstimatedPrice(select.estimatedPrice)
            }
            val response = select.label
            // A null label and an empty label both leave adResponse unset.
            if (!TextUtils.isEmpty(response)) {
                resultUnit.setAdResponse(StringValue.newBuilder().setValue(response))
            }
        }
        if (adError != null) {
            val errorBuilder = Waterfall.Result.AdUnit.Error.newBuilder()
                .setCode(adError.code)
                .setDescription(adError.description)
            resultUnit.setError(errorBuilder)
        }
        resultUnits.add(resultUnit.build())
    }

    fun loadNext(delay: Long?) {
        // An empty queue ends the waterfall. The only other way it ends is a refused schedule.
        if (pendingUnits.isEmpty()) {
            finishWaterfall()
            return
        }
        val unit = pendingUnits.poll()
        // The queue may have been drained between the check and the poll; try again
        if (unit == null) {
            loadNext(delay)
            return
        }
        val unitDelay: UInt32Value? = if (unit.hasSleepTimeBefore()) unit.sleepTimeBefore else null
        // The unit's own sleepTimeBefore is added to any delay passed in. For example,
        // sleepTimeBefore 200 plus a sleepTimeAfter of 50 from the previous failed unit gives 250.
        // With neither present the delay is 0.
        var finalDelay: Long = unitDelay?.value?.toLong() ?: 0L
        if (delay != null) {
            finalDelay += delay
        }
        AdLogger.log(logger, LoadNextRunnable(this, finalDelay))
        val loadTask = te(4, this, unit)
        // If the tracker refuses the task, the whole waterfall ends at once and any remaining
        // units are never tried.
        if (!(waterfallLoader as AdEventTracker).schedule(loadTask, finalDelay)) {
            finishWaterfall()
        }
    }

    /**
     * Clears started and the controller's pendingUnitsLock, then reports the results.
     * cacheLimitCounter goes up on each finish while hasLoadedAd is still false, and
     * onAdUnitLoaded sets it back to 0.
     */
    fun finishWaterfall() {
        AdLogger.log(logger, com.facebook.login.q_2(this, 3))
        trackEvent(TrackEventType.WaterfallLoadFinish, null, null, null)
        started.set(false)

        val callback = this.callback
        val resultUnits = this.resultUnits

        callback.controller.pendingUnitsLock.set(false)
        if (!callback.hasLoadedAd.get()) {
            callback.controller.cacheLimitCounter.incrementAndGet()
        }

        val loader = callback.controller
        AdLogger.log(loader.logger, MultiActionHandler(loader, 2))
        // The report is sent only to a non-empty URL that isValidUrl accepts. Any other URL goes
        // to onRequestFailed with no network call.
        if (!TextUtils.isEmpty(loader.waterfallUrl) && EventBus.isValidUrl(loader.waterfallUrl as String)) {
            val request = Waterfall.Result.newBuilder()
                .setFormat(StringValue.newBuilder().setValue(loader.adsFormat.getRemoteName()))
                .addAllAdUnitResults(resultUnits)
            val waterfallId = loader.waterfallId
            if (waterfallId != null) {
                request.setWaterfallId(waterfallId)
            }

            val pool = loader.adUnitPool
            val format = loader.adsFormat
            val poolCache = mutableListOf<CachedAdUnit>()
            // Cached ads of this format are copied under the pool lock, so an add or removal in
            // onAdUnitLoaded cannot change the list during the walk.
            synchronized(pool.lock) {
                for (ad in pool.cachedAds) {
                    if (ad.format != format) continue
                    val entry = ad.unit
                    val entryUnit = CachedAdUnit.newBuilder()
                        .setPrice(entry.price)
                        .setFrozen(pool.isFrozen(ad))

                    if (entry.adUnitId != null) {
                        entryUnit.setAdUnitId(entry.adUnitId)
                    }
                    val serverParams = entry.serverParams
                    if (serverParams != null) {
                        entryUnit.setServerParams(serverParams)
                    }
                    ad.priceInfo.let { priceInfo ->
                        if (priceInfo != null) {
                            if (priceInfo.estimatedPrice != null) {
                                entryUnit.setEstimatedPrice(priceInfo.estimatedPrice)
                            }
                            val label = priceInfo.label
                            if (!TextUtils.isEmpty(label)) {
                                entryUnit.setAdResponse(StringValue.newBuilder().setValue(label))
                            }
                        }
                    }
                    poolCache += entryUnit.build()
                }
            }
            // The cachedAdUnits field is filled only when at least one cached ad matches the
            // format.
            if (poolCache.isNotEmpty()){
                request.addAllCachedAdUnits(poolCache)
            }
            val param = ExtraParamsManager.get().getPrivateStruct(loader.context)
            if (param != null) {
                request.setExt(param)
            }
            loader.serverParams?.let { request.setServerParams(it) }

            // One LoadCallback object serves as both the completion callback and the cancel
            // callback.
            val requestCallback = loader.LoadCallback()
            val waterfallRequest = WaterfallRequest(loader.waterfallUrl, request.build(), loader.timeout.toInt())
            waterfallRequest.setCallback(requestCallback)
            waterfallRequest.setCancelCallback(requestCallback)
            // The request runs on the shared requestExecutor, and finishWaterfall returns without
            // waiting for a reply.
            waterfallRequest.request(WaterfallController.requestExecutor)
            return
        }
        loader.onRequestFailed("Request next waterfall failed (refreshUrl is null or empty or incorrect)")
    }

    /**
     * The ad's extras, when an ad is given, become the base struct, and gam_waterfall_id is added
     * to it. If there is no ad and waterfallId is "w1", a new struct is created that holds only
     * that key. The price is filled only when a unit is given.
     */
    fun trackEvent(eventType: TrackEventType, unit: AdUnit?, ad: Ad2?, error: AdError2?) {
        val params = EventParamsBuilder().also { params ->
            params.networkName = this.adapter.name
            unit?.let {
                params.price = it.price
            }
            ad?.let {
                params.paramsBuilder = StructUtils.toStructBuilder(it.extras)
            }
            waterfallId?.let {
                if (!TextUtils.isEmpty(it)) {
                    var builder = params.paramsBuilder
                    if (builder == null) {
                        builder = Struct.newBuilder()
                        params.paramsBuilder = builder
                    }
                    builder.putFields(
                        "gam_waterfall_id",
                        Value.newBuilder().setStringValue(it).build()
                    )
                }
            }
        }
        (listener as EventTracker).run {
            track(EventRecord(), eventType, null, adsFormat.getAdsType(), error, params)
        }
    }

    inner class EmptyListener : BottomDialogFragment

    inner class AdUnitListener {
        /**
         * Records the win and a success entry, then tries to fit the ad into the shared pool,
         * which is capped per format by cacheLimit.
         */
        fun onAdUnitLoaded(ad: Ad2, select: PriceInfo?) {
            trackEvent(TrackEventType.AdUnitLoadFinish, ad.unit, ad, null)
            trackEvent(TrackEventType.AdUnitWin, ad.unit, ad, null)
            addResultUnit(ad.unit, Status.STATUS_SUCCESS, select, null)

            val loader = this@WaterfallLoader
            val pool = loader.adUnitPool
            var cheap: Ad2? = null
            var rejected: Ad2? = null
            synchronized(pool.lock) {
                val format = ad.format
                val currentCount = pool.countByFormat(format)
                // Take cacheLimit 3 with three cached ads of this format, the cheapest priced 1.0.
                // A new ad at 1.5 or at 1.0 replaces it, while a new ad at 0.5 is rejected. If the
                // pool is full but getCheapest returns null, the new ad is rejected.
                if (currentCount >= loader.cacheLimit) {
                    // A full pool only takes the new ad in place of a cheaper or equally priced one
                    val cheapest = pool.getCheapest(format)
                    if (cheapest == null || cheapest.unit.price > ad.unit.price) {
                        rejected = ad
                        return@synchronized
                    }
                    AdLogger.log(pool.logger, ResultListenerDispatcher(cheapest, 1))
                    pool.remove(cheapest)
                    cheap = cheapest
                }
                pool.add(ad)
            }
            // Tracking the removed ad and completing it happen after the lock is released.
            cheap?.let {
                loader.trackEvent(
                    TrackEventType.AdUnitCheapestDequeued,
                    it.unit, it, null
                )
                it.setCompleted(it.state.ordinal >= 4)
            }
            rejected?.let { it.setCompleted(it.state.ordinal >= 4) }
            // A success marks hasLoadedAd and resets the counter. loadNext still runs afterwards,
            // so the remaining units keep loading.
            loader.callback.let {
                it.hasLoadedAd.set(true)
                it.controller.cacheLimitCounter.set(0)
            }
            loader.loadNext(null)
        }

        /**
         * A failure tracks the load finish and a loss, then records an error entry. The unit's
         * sleepTimeAfter is passed on as extra delay before the next unit.
         */
        fun onAdUnitFailed(ad: Ad2, adError: AdError2?) {
            val unit = ad.unit
            val loader = this@WaterfallLoader
            loader.trackEvent(TrackEventType.AdUnitLoadFinish, unit, ad, adError)
            loader.trackEvent(TrackEventType.AdUnitLoss, ad.unit, ad, null)
            loader.addResultUnit(unit, Status.STATUS_ERROR, null, adError)
            ad.setCompleted(ad.state.ordinal >= 4)
            loader.loadNext(if (unit.hasSleepTimeAfter()) unit.sleepTimeAfter.value.toLong() else 0L)
        }
    }

    override fun run() {
        // Only the caller that flips started from false to true starts the waterfall. Any call
        // made while a run is in progress returns at once.
        if (!started.compareAndSet(false, true)) {
            return
        }
        AdLogger.log(logger, PhotoViewCallback(this, 4))
        trackEvent(TrackEventType.WaterfallLoadStart, null, null, null)
        loadNext(null)
    }
}
