/*
 * Acts as a dispatcher action that only casts its receiver. It also writes the indexed string from
 * field through o0_2, and passes prefix plus suffix to q0_2.b under a tag.
 */
package com.ralrero.protobuf

import callbacks.CallbackData
import com.mbridge.msdk.foundation.tools.q0_2
import events.DownloadEventDispatcher

object t_2 : DownloadEventDispatcher.Action {

    override fun invoke(receiver: kotlin.Any?) {
        receiver as CallbackData
    }

    /** Writes the string at the given index to output under the given field number. */
    fun writeStringField(field: w0_2?, value: Int, output: o_2?, number: Int,
                         offset: Int, defaulted: Int): Int {
        // field is forced non-null, so a null field throws before anything is written.
        val raw = field!!.getRaw(value)
        o0_2.writeString(output, number, raw)
        return offset + defaulted
    }

    fun forwardJoined(prefix: String, suffix: String?, tag: String?) {
        // A null suffix is appended as "null".
        q0_2.b(tag, StringBuilder(prefix).append(suffix).toString())
    }
}
