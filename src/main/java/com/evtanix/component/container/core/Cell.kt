package com.evtanix.component.container.core

import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import com.evtanix.component.container.core.adapter.ContainerAdapter
import com.evtanix.component.container.core.service.IServiceManager
import org.json.JSONException
import org.json.JSONObject

open class Cell {

    companion object {
        /**
         * One shared instance for every caller; its hasType() is always false, so it can serve as
         * a placeholder cell.
         */
        private val nullCell = NaNCell()
        fun getNullCell(): NaNCell {
            return nullCell
        }
    }

    var bizId: String? = null

    var type: String? = null

    var group: Group? = null

    var serviceManager: IServiceManager? = null

    var json: JSONObject? = null

    open var style: CellStyle? = null

    constructor() {

    }

    constructor(stringType: String) {
        this.type = stringType
    }

    /**
     * Created on first use. A value stored here shadows a json value under the same key.
     */
    private val dataExtras: Bundle by lazy { Bundle() }

    fun notifyAdapter() {
        serviceManager?.let {
            val adapter: ContainerAdapter? = it.getService(ContainerAdapter::class.java)
            adapter?.refreshCell(this)
        }
    }

    fun putString2(name: String, content: String?): Cell {
        dataExtras.putString(name, content)
        return this
    }

    /**
     * Extras are checked first and json second. A key missing from both, or a json lookup that
     * throws, gives null.
     */
    fun getString2(name: String): String? {
        if (dataExtras.containsKey(name)) {
            return dataExtras.getString(name)
        } else {
            json?.let {
                try {
                    return it.getString(name)
                } catch (e: JSONException) {
                }
            }
        }
        return null
    }

    fun getStringOrEmpty(name: String) = getString2(name) ?: ""

    fun getStringOr(name: String, defaultValue: String) = getString2(name) ?: defaultValue

    fun putInt2(name: String, value: Int): Cell {
        dataExtras.putInt(name, value)
        return this
    }

    /**
     * A missing key and a stored 0 both read as 0. Use getIntOrNull to tell them apart.
     */
    fun getInt2(name: String) = getIntOrNull(name) ?: 0

    fun getIntOrNull(name: String): Int? {
        if (dataExtras.containsKey(name)) {
            // If the key exists in extras with a non-Int value, Bundle returns 0 here and json is
            // not consulted.
            return dataExtras.getInt(name)
        } else {
            json?.let {
                try {
                    return it.getInt(name)
                } catch (e: JSONException) {
                }
            }
        }
        return null
    }

    fun getIntOr(name: String, defaultValue: Int) = getIntOrNull(name) ?: defaultValue

    /**
     * True if the key is present in either source, even when its value can't be read as the wanted
     * type.
     */
    fun hasValue(name: String): Boolean {
        if (dataExtras.containsKey(name)) {
            return true
        } else {
            json?.let {
                return it.has(name)
            }
        }
        return false
    }

    fun putBoolean2(name: String, value: Boolean): Cell {
        dataExtras.putBoolean(name, value)
        return this
    }

    fun getBoolean2(name: String) = getBooleanOrNull(name) ?: false

    fun getBooleanOrNull(name: String): Boolean? {
        if (dataExtras.containsKey(name)) {
            return dataExtras.getBoolean(name)
        } else {
            json?.let {
                try {
                    return it.getBoolean(name)
                } catch (e: JSONException) {
                }
            }
        }
        return null
    }

    fun getBooleanOr(name: String, defaultValue: Boolean) = getBooleanOrNull(name) ?: defaultValue

    fun putParcelable2(name: String, parcelable: Parcelable?): Cell {
        dataExtras.putParcelable(name, parcelable)
        return this
    }

    fun <T : Parcelable?> getParcelable2(name: String, clazz: Class<T>): T? {
        return dataExtras.getParcelable(name)
    }

    /**
     * Keys in the bundle overwrite extras already stored under the same names.
     */
    fun putAll2(bundle: Bundle) {
        dataExtras.putAll(bundle)
    }

    /**
     * A null or empty type counts as having no type.
     */
    open fun hasType() = !TextUtils.isEmpty(type)

    class NaNCell : Cell() {
        override fun hasType() = false
    }

}
