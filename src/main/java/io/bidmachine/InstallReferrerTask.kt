/*
 * Handles the result of setting up an install referrer connection. On an OK response it reads the
 * referrer details, converts them through the provider and, unless every field is empty, stores
 * them on the provider and in preferences. The client, provider and context all come from the
 * connect task reached through the outer listener.
 */
package io.bidmachine

import android.content.SharedPreferences
import adutil.AdLogger
import com.android.installreferrer.api.InstallReferrerClient
import tz.ReferrerCallback

class InstallReferrerTask(
    @JvmField val outerTask: InstallInfoProvider.ReferrerConnection.SetupListener,
    @JvmField val mode: Int,
) : ReferrerCallback {

    override fun handleReferrer() {
        val connectTask = outerTask.connectTask
        val installReferrerClient = connectTask.installReferrerClient
        val provider = connectTask.provider
        when (mode) {
            // Only the OK code is handled, so any other response stores no install info.
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                try {
                    val referrerDetails = installReferrerClient.installReferrer
                    val response = provider.toInstallInfo(referrerDetails)
                    // Install info without any referrer data is not stored
                    val isEmpty = response.installReferrer == null &&
                        response.installVersion == null &&
                        (response.referrerClickTimestampSeconds ?: 0L) == 0L &&
                        (response.installBeginTimestampSeconds ?: 0L) == 0L &&
                        (response.referrerClickTimestampServerSeconds ?: 0L) == 0L &&
                        (response.installBeginTimestampServerSeconds ?: 0L) == 0L &&
                        response.googlePlayInstantParam == null
                    // For example, a response with only installVersion set is not empty, so it is
                    // kept and persisted.
                    if (!isEmpty) {
                        provider.installInfo = response
                        val preferences = z0_2.a(connectTask.context)
                        val writeResponse: (SharedPreferences.Editor) -> Unit = { editor ->
                            response.write(editor)
                        }
                        // A failed preferences write is swallowed, so the in-memory install info
                        // set above stays in place.
                        try {
                            val editor = preferences.edit()
                            writeResponse(editor)
                            editor.apply()
                        } catch (t: Throwable) {
                            // Ignore
                        }
                    }
                } catch (t: Throwable) {
                    // Errors while reading or converting the referrer are logged, and the
                    // connection is still closed below.
                    AdLogger.logError(t)
                }
            }
        }
        // Runs for every response code, including after caught errors, so the client connection is
        // released.
        installReferrerClient.endConnection()
    }
}
