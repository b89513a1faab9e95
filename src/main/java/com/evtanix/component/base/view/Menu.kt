/*
 * Wraps one ':'-separated menu string and reads its fields by position. A field can be read as
 * text or parsed into a number or Boolean, and the given default is returned when the index is out
 * of range or the text does not parse.
 */
package com.evtanix.component.base.view

// A menu entry is a ':'-separated list of fields
class Menu(menuItem: String) {
    /**
     * For example, "1:Scan:ic_scan" gives ["1", "Scan", "ic_scan"]. Empty fields are kept, so
     * "1::x" has an empty second field.
     */
    var items: List<String> = menuItem.split(":")

    fun getString(index: Int, defaultValue: String = ""): String {
        // Negative or too-large indexes return defaultValue, which is empty text unless another
        // default is given.
        return if (index in items.indices) {
            items[index]
        } else defaultValue
    }

    fun getByte(index: Int, defaultValue: Byte): Byte {
        return try {
            getString(index).toByte()
        } catch (e: Exception) {
            defaultValue
        }
    }

    fun getShort(index: Int, defaultValue: Short): Short {
        return try {
            getString(index).toShort()
        } catch (e: Exception) {
            defaultValue
        }
    }

    /**
     * A missing field reads as empty text, which fails to parse, so getInt(5, 7) on "1:Scan"
     * returns 7.
     */
    fun getInt(index: Int, defaultValue: Int): Int {
        return try {
            getString(index).toInt()
        } catch (e: Exception) {
            defaultValue
        }
    }

    fun getLong(index: Int, defaultValue: Long): Long {
        return try {
            getString(index).toLong()
        } catch (e: Exception) {
            defaultValue
        }
    }

    fun getFloat(index: Int, defaultValue: Float): Float {
        return try {
            getString(index).toFloat()
        } catch (e: Exception) {
            defaultValue
        }
    }

    fun getDouble(index: Int, defaultValue: Double): Double {
        return try {
            getString(index).toDouble()
        } catch (e: Exception) {
            defaultValue
        }
    }

    /**
     * The result is true only for "true" in any letter case. A missing field or any other text
     * yields false, not defaultValue.
     */
    fun getBoolean(index: Int, defaultValue: Boolean): Boolean {
        return try {
            getString(index).toBoolean()
        } catch (e: Exception) {
            defaultValue
        }
    }
}
