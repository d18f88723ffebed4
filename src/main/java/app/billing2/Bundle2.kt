/*
 * Groups one ActionInfo, one Charge and a mutable list of untyped items.
 */
package app.billing2

class Bundle2(@JvmField val action: ActionInfo, @JvmField val charge: Charge, @JvmField val items: ArrayList<Any>)
