/*
 * Picks a FileHandle implementation for a File. On Android R or later, a path starting with
 * "content" or equal to the external storage "Android/data" folder gets a ScopedFileHandler.
 * Otherwise, or if that constructor throws SecurityException, it gets a DefaultFileHandler. wrap
 * gives a child handle the same kind as its parent.
 */
package file.storage

import android.content.Context
import android.os.Build
import android.os.Environment
import common.Logger2
import java.io.File

object ThinkFileFactory {

    @JvmField
    val logger = Logger2("ThinkFileFactory")

    @JvmStatic
    fun create(context: Context, file: File): FileHandle {
        val absolutePath = file.absolutePath
        // The Android/data check needs an exact match, so a subfolder such as .../Android/data/pkg
        // gets the default handler.
        val scopedFileHandler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
            && (absolutePath.startsWith("content")
                    || absolutePath == Environment.getExternalStorageDirectory().absolutePath + File.separator + "Android/data")) {
            try {
                ScopedFileHandler(context, file)
            } catch (e: SecurityException) {
                logger.d(null, e)
                null
            }
        } else {
            null
        }
        return scopedFileHandler ?: DefaultFileHandler(context, file)
    }

    @JvmStatic
    fun wrap(context: Context, parent: FileHandle, path: String): FileHandle {
        return if (parent is ScopedFileHandler) {
            ScopedFileHandler(context, parent, path)
        } else {
            DefaultFileHandler(context, parent, path)
        }
    }
}
