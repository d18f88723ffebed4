package com.ralrero.protobuf

import callbacks.CallbackData
import events.DownloadEventDispatcher
import extraction.ExtractorProvider
import extraction.StreamExtractor as Extractor
import formats.FormatExtractor

object u_2 : DownloadEventDispatcher.Action, ExtractorProvider {

    override fun invoke(receiver: kotlin.Any?) {
        receiver as CallbackData
    }

    override fun createExtractors(): Array<Extractor?> {
        // Each call returns a new one-element array holding a new FormatExtractor.
        return arrayOf<Extractor?>(FormatExtractor())
    }

    /** Computes the encoded size of the string at the given index and adds [wrapped]. */
    fun computeStringSize(field: w0_2?, value: Int, wrapped: Int): Int {
        // A null field throws here before any size is added.
        val raw = field!!.getRaw(value)
        return wrapped + o0_2.computeStringSizeNoTag(raw)
    }
}
