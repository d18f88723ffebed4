/*
 * Holds an integer kind, a Long time and a token that may be null.
 */
package app.billing2

class Charge(@JvmField val kind: Int, @JvmField val time: Long, @JvmField val token: Long?)
