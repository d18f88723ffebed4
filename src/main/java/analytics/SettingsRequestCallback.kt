/*
 * One class implements several callback interfaces, and its constructor type chooses how apply
 * transforms its input. It stores a fetched device id, and when a token is present it builds a GET
 * graph request for the cloudbridge settings path and logs it. The companion offers small
 * string-building and warning-log helpers.
 */
package analytics

import android.util.Log
import common.AppContextHolder
import callbacks.ResultCallback2
import cloudbridge.CloudBridgeConfig
import cloudbridge.SettingsCallback
import com.applovin.impl.j5_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.facebook.GraphRequest
import pro.DeviceIdFetcher
import pro.ProConfig
import errors.ErrorDetails
import graph.LogBehavior
import graph.RequestMethod
import holders.ValueHolder
import v4.ConsumerRegistry
import org.json.JSONException
import supply.Supplier
import transforms.Transformer

/**
 * Type 1 routes apply through the native-ad helper; every other value unwraps a ValueHolder.
 */
class SettingsRequestCallback(val type: Int) : ConsumerRegistry.Consumer2, ResultCallback2,
    com.facebook.internal.k_2.a_2, DeviceIdFetcher.Callback, Supplier, Transformer {

    // The event time is not kept; this instance always behaves as type 0.
    constructor(eventTime: PlayerListener.EventTime?) : this(0)

    override fun onResult(target: DeviceIdFetcher.Result?) {
        // A null result throws a NullPointerException before anything is stored.
        val proDeviceId = target!!.id
        ProConfig.INSTANCE.putString(AppContextHolder.context, "pro_device_id", proDeviceId)
    }

    override fun apply(it: Any): Any? {
        return when (type) {
            1 -> AppLovinNativeAdImpl.p(it as j5_2)
            else -> (it as ValueHolder).value
        }
    }

    override fun d(hasToken: Boolean) {
        // When hasToken is false, the method does nothing.
        if (hasToken) {
            val tag = CloudBridgeConfig.tag
            val behavior = LogBehavior.APP_EVENTS
            try {
                val callback = SettingsCallback()
                // The path is the base returned by c_2.b() with "/cloudbridge_settings" appended,
                // and SettingsCallback receives the response.
                val request = GraphRequest(
                    null,
                    com.facebook.c_2.b() + "/cloudbridge_settings",
                    null,
                    RequestMethod.GET,
                    callback,
                    32
                )
                com.facebook.internal.w_2.a_2.b(
                    behavior,
                    tag as String,
                    " \n\nCreating Graph Request: \n=============\n%s\n\n ",
                    request
                )
                request.d()
            } catch (exception: JSONException) {
                com.facebook.internal.w_2.a_2.b(
                    behavior,
                    tag as String,
                    " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                    ErrorDetails.describe(exception)
                )
            }
        }
    }

    override fun get(): Any = "ColorSource don't found. Can't parse context color"
    override fun invoke(listener: Any) {
        // Only casts; an argument that is not a PlayerListener throws a ClassCastException.
        listener as PlayerListener
    }


    companion object {
        @JvmStatic
        fun buildString(builder: StringBuilder, flag: Boolean, text: String?): String? {
            builder.append(flag)
            builder.append(text)
            return builder.toString()
        }

        @JvmStatic
        fun newBuilder(code: Int, prefix: String?, finish: String?): StringBuilder? {
            // For example, 404 with "code " and "!" gives "code 404!"; a null prefix throws a
            // NullPointerException.
            return StringBuilder(prefix).append(code).append(finish)
        }

        @JvmStatic
        fun logWarning(code: Int, message: String?, tag: String?) {
            // Logs the message followed by the code, so "failed: " with 3 logs "failed: 3".
            Log.w(tag, StringBuilder(message).append(code).toString())
        }
    }



}
