/*
 * Checks what a URL serves by making a request that carries the given referer and user agent. When
 * the response has a media type that VideoTypes supports, it posts a ContentLoadTask for the
 * WebView. The call uses OkHttp's blocking execute, so run holds its calling thread until the
 * response arrives or fails.
 */
package video.parse

import android.webkit.WebView

import java.io.IOException
import java.util.NoSuchElementException

import media.VideoTypes
import app.util2.InstanceHolder
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import common.AppContextHolder

class ContentTypeChecker(
    private val loader: JsInjector,
    private val webView: WebView,
    private val url: String,
    private val userAgent: String,
    private val referer: String
) : Runnable {

    override fun run() {
        this@ContentTypeChecker.loader.let { loader ->
            val url = this@ContentTypeChecker.url
            val ua = this@ContentTypeChecker.userAgent
            val referer = this@ContentTypeChecker.referer
            val webView = this@ContentTypeChecker.webView
            val logger = JsInjector.logger
            val httpClient = InstanceHolder.getInstance()
            // toHttpUrlOrNull returns null for malformed URLs and for schemes other than http and
            // https. Those cases only log a warning.
            url.toHttpUrlOrNull()?.let { httpUrl ->
                val request = Request.Builder()
                    .url(httpUrl)
                    .addHeader("referer", referer)
                    .addHeader("user-agent", ua)
                    .build()

                try {
                    // use closes the response, and with it the body, on every path out of the
                    // block.
                    httpClient.newCall(request).execute().use { response ->
                        val contentType = response.body?.contentType()
                        // Only 200 to 399 responses that carry a content type go further. A 404,
                        // or a body with no Content-Type, does nothing.
                        if (contentType != null && response.code in 200..399) {
                            contentType.let { type ->
                                if (VideoTypes.isSupported(type.type.lowercase())) {
                                    AppContextHolder.post(
                                        ContentLoadTask(
                                            loader,
                                            type,
                                            url,
                                            webView
                                        )
                                    )
                                }
                            }
                        }
                    }
                } catch (e: IOException) {
                    logger.error("request contentType failed: ", e)
                } catch (e: NoSuchElementException) {
                    logger.error("request contentType failed: ", e)
                } catch (e: Exception) {
                    // Of the other exceptions, only those whose class name contains
                    // URISyntaxException are logged. Every other exception is rethrown out of run.
                    when {
                        e::class.java.simpleName.contains("URISyntaxException") ->
                            logger.error(null, e)
                        else -> throw e
                    }
                }
            } ?: logger.warn("Not http url: $url")
        }
    }
}
