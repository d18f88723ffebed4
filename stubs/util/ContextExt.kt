// Stand-in for the BidMachine MRAID renderer's internals (renamed into app packages; not rebuilt): called members only. No MRAID creative is ever shown here.
package util

import android.content.Context
import android.util.DisplayMetrics

val Context.displayMetrics: DisplayMetrics
    get() = resources.displayMetrics
