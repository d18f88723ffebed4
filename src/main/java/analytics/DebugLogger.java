/*
 * Groups several unrelated single-method callbacks: a supplier of a fixed error message, a
 * listener type check, a debug log formatter, a resource releaser, a device id saver and a toggle
 * that enables the filter feature once it has topics or tags. Each method works alone, and the
 * methods share no state.
 */
package analytics;

import android.util.Log;

import common.AppContextHolder;

import features.FilterFeature;

import java.util.function.Consumer;

import pro.DeviceIdFetcher;
import pro.ProConfig;

import render.ResourceHolder;

import safety.CrashShield;

import supply.Supplier;

import v4.ConsumerRegistry;

public final class DebugLogger implements ConsumerRegistry.Consumer2, com.facebook.internal.k_2.a_2, DeviceIdFetcher.Callback, Supplier, Consumer
{
    @Override
    public Object get()
    {
        return "PlaceholderSource don't found. Set one of: name, color, gradient";
    }

    @Override
    public void invoke(Object listener)
    {
        // Only casts and null-checks the listener; no listener method is called.
        PlayerListener playerListener = (PlayerListener) listener;
        playerListener.getClass();
    }

    /**
     * Logs the prefix followed by the number, e.g. logDebug(5, "count=", "Tag") logs "count=5"
     * under the tag Tag.
     */
    public static void logDebug(int el, String prefix, String tag)
    {
        Log.d(tag, new StringBuilder(prefix).append(el).toString());
    }

    @Override
    public void accept(Object object) {
        ((ResourceHolder.Entry) object).resource.release();
    }

    @Override
    public void onResult(DeviceIdFetcher.Result deviceId) {
        String currentDeviceId = deviceId.id;
        // Stores the received id under the key pro_device_id through ProConfig, using the app-wide
        // context.
        ProConfig.INSTANCE.putString(AppContextHolder.context, "pro_device_id", currentDeviceId);
    }

    @Override
    public void d(boolean param)
    {
        // Nothing happens when the flag is false.
        if (!param)
        {
            return;
        }
        FilterFeature feature = FilterFeature.INSTANCE;
        // Work is skipped once CrashShield has flagged the feature class, and any throwable from
        // initialize or the checks goes to CrashShield instead of propagating.
        if (CrashShield.isObjectCrashing(FilterFeature.class))
        {
            return;
        }
        try
        {
            feature.initialize();
            boolean topicEmpty = FilterFeature.topics.isEmpty();
            boolean tags_empty = FilterFeature.tags.isEmpty();
            // The feature is turned on if either list is non-empty, e.g. no topics but one tag
            // gives enabled = true.
            if (topicEmpty && tags_empty)
            {
                FilterFeature.enabled = false;
            } else
            {
                FilterFeature.enabled = true;
            }
        }
        catch (Throwable th)
        {
            CrashShield.handleThrowable(FilterFeature.class, th);
        }
    }
}
