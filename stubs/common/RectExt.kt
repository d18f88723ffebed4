// Stand-in for the BidMachine MRAID renderer's internals (renamed into app packages; not rebuilt): called members only. No MRAID creative is ever shown here.
package common

import android.graphics.Rect

/** The rectangle as MRAID's position object: {"x":..,"y":..,"width":..,"height":..}. */
val Rect.jsonStringValue: String
    get() = "{\"x\":$left,\"y\":$top,\"width\":${width()},\"height\":${height()}}"
