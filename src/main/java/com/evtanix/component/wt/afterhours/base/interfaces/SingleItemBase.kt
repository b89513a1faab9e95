/*
 * Holds a raw data object and a map from integer ids to string values, which the constructor's
 * parser fills once. Subclasses may name ids through getNameMap, and toString uses those names to
 * label each entry.
 */
package com.evtanix.component.wt.afterhours.base.interfaces

open class SingleItemBase(
    val data: Any?,
    parser: (MutableMap<Int, String>) -> Unit
) {

    val items = mutableMapOf<Int, String>()

    init {
        parser(items)
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("\n")
        builder.append(javaClass.simpleName).append("\n")
        items.forEach { entry ->
            val key = entry.key
            val value = entry.value
            val nameMap = getNameMap()
            val name = if (nameMap == null) {
                ""
            } else nameMap[key] ?: ""

            builder.append(name).append(" : ").append(value).append("\n")
        }
        builder.append("\n")
        return builder.toString()
    }

    open fun getNameMap(): Map<Int, String>? {
        return null
    }

    /**
     * Returns an empty string for any id the parser never set.
     */
    fun getItem(id: Int): String {
        return items[id] ?: ""
    }

}
