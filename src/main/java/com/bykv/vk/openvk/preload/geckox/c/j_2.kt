/*
 * Maps platform values between several integer numberings, turns them into localized display names
 * or the first installed app package, and guesses a platform from a link or shared URI by
 * substring matching. Three of the mapping methods first pass their argument through w_2.a and
 * match the result against the constants 0 to 7. The two detectors return codes in their own
 * numbering, which is not the same as the codes from toPlatformCode. The object also acts as a
 * dispatcher listener and holds small StringBuilder and serialization helpers.
 */
package com.bykv.vk.openvk.preload.geckox.c

import android.content.Context
import androidx.datastore.preferences.protobuf.w_2
import app.util2.FileOpenUtils
import callbacks.CallbackData
import events.DownloadEventDispatcher
import kotlinx.serialization.descriptors.SerialDescriptor
import params.ParamKey
import pdownloader.social.media.saver.video.downloader.R
import serial.ElementWriter
import settings.AdSettings

object j_2 : DownloadEventDispatcher.Listener {

    override fun onEvent(receiver: Any?, args: ParamKey?) {
        // The cast is the whole handler: a null receiver, or one of any other type, throws, and
        // otherwise nothing happens.
        receiver as CallbackData
    }

    /**
     * These eight values are what the when branches below compare against after w_2.a.
     */
    const val FACEBOOK = 0
    const val INSTAGRAM = 1
    const val TWITTER = 2
    const val THREADS = 3
    const val TIK_TOK = 4
    const val WHATS_APP = 5
    const val TELEGRAM = 6
    const val OTHER = 7

    @JvmStatic
    @JvmName("b")
    fun getPlatformName(platformCode: Int, context: Context): String {
        // OTHER and any result with no branch here fall to the generic others string.
        return when (w_2.a(platformCode)) {
            FACEBOOK -> context.getString(R.string.facebook)
            INSTAGRAM -> context.getString(R.string.instagram)
            TIK_TOK -> context.getString(R.string.tiktok)
            TWITTER -> context.getString(R.string.twitter)
            THREADS -> context.getString(R.string.threads)
            TELEGRAM -> context.getString(R.string.telegram)
            WHATS_APP -> context.getString(R.string.whats_app)
            else -> context.getString(R.string.others)
        }
    }

    @JvmStatic
    @JvmName("c")
    fun findInstalledPackage(index: Int, context: Context): String {
        // Each list is scanned in order, so the first installed package wins even when several are
        // present.
        when (w_2.a(index)) {
            FACEBOOK -> {
                for (packageName in AdSettings.facebookPackages) {
                    if (FileOpenUtils.isPackageInstalled(context, packageName)) {
                        return packageName
                    }
                }
            }

            INSTAGRAM -> {
                for (packageName in AdSettings.instagramPackages) {
                    if (FileOpenUtils.isPackageInstalled(context, packageName)) {
                        return packageName
                    }
                }
            }

            TIK_TOK -> {
                for (packageName in AdSettings.tiktokPackages) {
                    if (FileOpenUtils.isPackageInstalled(context, packageName)) {
                        return packageName
                    }
                }
            }

            TWITTER -> {
                for (packageName in AdSettings.twitterPackages) {
                    if (FileOpenUtils.isPackageInstalled(context, packageName)) {
                        return packageName
                    }
                }
            }

            // When no Threads package is installed, the Twitter packages are tried next, so a
            // Twitter client can be returned for THREADS.
            THREADS -> {
                val threadPackages = AdSettings.threadsPackages
                for (packageName in threadPackages) {
                    if (FileOpenUtils.isPackageInstalled(context, packageName)) {
                        return packageName
                    }
                }
                val twitterPackages = AdSettings.twitterPackages
                for (packageName in twitterPackages) {
                    if (FileOpenUtils.isPackageInstalled(context, packageName)) {
                        return packageName
                    }
                }
            }

            WHATS_APP -> {
                val whatsAppPackages = AdSettings.whatsAppPackages
                for (packageName in whatsAppPackages) {
                    if (FileOpenUtils.isPackageInstalled(context, packageName)) {
                        return packageName
                    }
                }
            }

            TELEGRAM -> {
                val telegramPackages = AdSettings.telegramPackages
                for (packageName in telegramPackages) {
                    if (FileOpenUtils.isPackageInstalled(context, packageName)) {
                        return packageName
                    }
                }
            }
        }
        // Reached when no listed package is installed, or when the w_2.a result is OTHER or has no
        // branch.
        return ""
    }

    /**
     * Converts an internal platform index to the platform code.
     *
     * @param platformIndex Internal platform index.
     * @return Platform code.
     */
    @JvmStatic
    @JvmName("g")
    fun toPlatformCode(platformIndex: Int): Int {
        // The value's index to code, for example THREADS (value 4) gives 5.
        return when (w_2.a(platformIndex)) {
            FACEBOOK -> 1
            INSTAGRAM -> 2
            TWITTER -> 3
            THREADS -> 5
            WHATS_APP -> 7
            TELEGRAM -> 8
            TIK_TOK -> 6
            OTHER -> 4
            else -> 0
        }
    }

    /**
     * Detects the platform code from the host part of a link.
     */
    @JvmStatic
    @JvmName("e")
    fun platformFromUrl(url: String): Int {
        return when {
            url.contains("tiktok.com") || url.contains("douyin.com") -> 5
            url.contains("instagram.com") -> 2
            url.contains("facebook.com") || url.contains("fb.watch") -> 1
            url.contains("threads.net") -> 4
            url.contains("twitter.com") || url.contains(".x.com") || url.contains("/x.com") -> 3
            url.contains("whatsapp.com") -> 6
            url.contains("telegram.org") -> 7
            else -> 8
        }
    }

    /**
     * Detects the platform code from a shared content uri.
     */
    @JvmStatic
    @JvmName("f")
    fun platformFromSharedUri(uri: String): Int {
        return when {
            // Provider authorities are checked before the looser name checks, so a WhatsApp media
            // URI that also mentions another platform still gives 6.
            uri.contains("com.whatsapp.provider.media") -> 6
            uri.contains("org.telegram.messenger.provider") -> 7
            // "twitter" is tested before "threads", so a URI containing both gives 3.
            uri.contains("tiktok") || uri.contains("douyin") -> 5
            uri.contains("instagram") -> 2
            uri.contains("facebook") || uri.contains("fb.watch") -> 1
            uri.contains("twitter") -> 3
            uri.contains("threads") -> 4
            else -> 8
        }
    }

    /**
     * Converts platform code to internal platform index.
     */
    @JvmStatic
    @JvmName("d")
    fun toPlatformIndex(code: Int): Int {
        // Inverse of toPlatformCode for codes 1 to 8, as the value (index + 1). Any other code
        // throws NullPointerException.
        return 1 + when (code) {
            // For example, code 5 selects THREADS (3) and returns 4.
            1 -> FACEBOOK
            2 -> INSTAGRAM
            3 -> TWITTER
            5 -> THREADS
            7 -> WHATS_APP
            8 -> TELEGRAM
            6 -> TIK_TOK
            4 -> OTHER
            else -> throw NullPointerException()
        }
    }

    fun appendMessage(exception: Exception, builder: StringBuilder): String {
        // A null message is appended as "null". The return value is the builder's full contents,
        // not only the message.
        builder.append(exception.message)
        return builder.toString()
    }

    fun appendLongAndChar(builder: StringBuilder, value: Long, suffix: Char): String {
        // For example, a builder holding "t=" with 42 and 's' returns "t=42s".
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    fun shouldWriteElement(
        output: ElementWriter,
        outputName: String?,
        descriptor: SerialDescriptor,
        descriptorName: String?,
        elementDescriptor: SerialDescriptor
    ): Boolean {
        return output.shouldWriteElement(elementDescriptor)
    }

}
