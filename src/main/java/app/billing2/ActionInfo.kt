/*
 * Holds an action code and its billable flag, and renders both as readable text.
 */
package app.billing2

class ActionInfo(@JvmField val actionCode: Int, @JvmField val billable: Boolean) {
    override fun toString(): String {
        return "action code - ${actionCode}, is billable - ${billable}"
    }
}
