/*
 * Holds one stored entry's name, key, value and type. Equality and hash use only the name, so two
 * models with the same name match even when their key or value differ.
 */
package com.evtanix.logaly.visualization.storage

data class SpModel(
    var name: String
) {
    var selected: Boolean = false

    var key: String = ""

    var value: Any? = null

    var type: String = ""

    // 该SP是否存在
    var exit: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SpModel) return false

        if (name != other.name) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }
}
