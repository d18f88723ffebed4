/*
 * Wraps a mutable list of untyped items and keeps the list it was given.
 */
package app.billing2

class ItemList(@JvmField val items: ArrayList<Any>)
