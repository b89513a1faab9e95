/*
 * Carries a dialog holder's options in three maps: handlers keyed by their interface class, params
 * keyed by class, and free-form extras keyed by string. The actionHandler, dismissHandler and
 * isElderVersion properties are typed views over the handler map, which bindConfig and the
 * holder's controller factory read. The typed extra getters fall back to a default when a key is
 * missing or holds another boxed type.
 */
package com.evtanix.android.framework.ui.dialog

import androidx.collection.ArrayMap
import com.evtanix.android.framework.ui.dialog.handler.ActionHandler
import com.evtanix.android.framework.ui.dialog.handler.DismissHandler
import com.evtanix.android.framework.ui.dialog.handler.UIVersionHandler

open class HXUIDialogUIHolderConfig {
    /**
     * One handler per class key; putting the same class again replaces the earlier handler.
     */
    private val handlers: MutableMap<Class<*>, Any> = ArrayMap()

    private val extras = ArrayMap<String, Any>()

    private val params = ArrayMap<Class<*>, Any>()

    /**
     * Setting null removes the entry instead of storing null, so the getter then returns null.
     */
    var actionHandler: ActionHandler?
        get() = getHandler(ActionHandler::class.java)
        set(value) {
            if (value == null) {
                removeHandler(ActionHandler::class.java)
            } else {
                putHandler(ActionHandler::class.java, value)
            }
        }

    var dismissHandler: DismissHandler?
        get() = getHandler(DismissHandler::class.java)
        set(value) {
            if (value == null) {
                removeHandler(DismissHandler::class.java)
            } else {
                putHandler(DismissHandler::class.java, value)
            }
        }
    /**
     * False when no UIVersionHandler is registered.
     */
    val isElderVersion: Boolean
        get() {
            val handler = getHandler(UIVersionHandler::class.java)
            return handler?.isElderVersion() ?: false
        }

    /**
     * 注册UIVersionHandler
     *
     * @param handler 示例化的[UIVersionHandler]
     */
    fun setUiVersionHandler(handler: UIVersionHandler) {
        putHandler(UIVersionHandler::class.java, handler)
    }

    fun <T : Any> putHandler(clazz: Class<T>, handler: T) {
        handlers[clazz] = handler
    }

    fun <T> getHandler(clazz: Class<T>): T? {
        val obj = handlers[clazz]
        // isInstance is also false for a missing key, so absent and wrongly typed entries both
        // return null.
        if (clazz.isInstance(obj)) {
            return clazz.cast(obj)
        }
        return null
    }

    fun removeHandler(clazz: Class<*>) {
        handlers.remove(clazz)
    }

    fun <T : Any> putParam(clazz: Class<T>, param: T) {
        params[clazz] = param
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getParam(clazz: Class<T>): T? {
        // Lookup uses the exact class passed to putParam; a superclass or interface key finds
        // nothing.
        return params[clazz] as? T
    }

    fun putExtra(key: String, value: Any) {
        extras[key] = value
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getExtra(key: String): T? {
        return extras[key] as? T
    }

    fun getStringExtra(key: String, defValue: String? = null): String? {
        val value = extras[key] as? String
        return value
            ?: defValue
    }

    fun getIntExtra(key: String, defValue: Int = 0): Int {
        // No numeric conversion happens: after putExtra("n", 5L), getIntExtra("n") returns 0,
        // because a boxed Long is not an Int.
        val value = extras[key] as? Int
        return value ?: defValue
    }

    fun getLongExtra(key: String, defValue: Long = 0): Long {
        val value = extras[key] as? Long
        return value ?: defValue
    }

    /**
     * A missing key yields NaN unless a default is passed; test it with isNaN, since NaN never
     * equals itself.
     */
    fun getDoubleExtra(key: String, defValue: Double = Double.NaN): Double {
        val value = extras[key] as? Double
        return value ?: defValue
    }

    fun getBooleanExtra(key: String, defValue: Boolean = false): Boolean {
        val value = extras[key] as? Boolean
        return value ?: defValue
    }
}
