/*
 * Builds request text as lines of key=value: an optional request type line, numbered control
 * parameters, and free-form extensions. Int-keyed params become ctrlcount, ctrlid_n and
 * ctrlvalue_n lines; string-keyed extensions are written as they are. Both keep insertion order
 * because they are LinkedHashMaps. A CTRL request with a parent writes the parent first and its
 * own reqctrl line last. Every other case, including CTRL without a parent, uses the plain layout
 * with the type line first. The alias methods only forward to addParam, addExtension,
 * setRequestType and serialize.
 */
package com.evtanix.component.base.connection

class RequestParam {
    /**
     * Null means no type line is written and the plain layout is used.
     */
    private var reqType: ReqType? = null
    private var requestKey = ""
    /**
     * Read only when reqType is CTRL; with TYPE or no type set, the parent is ignored.
     */
    private var parent: RequestParam? = null
    /**
     * Adding a key again replaces its value but keeps its first position in the output.
     */
    private val params = LinkedHashMap<String, String>()
    /**
     * A var because setExtensions swaps in the caller's own map, so later edits to that map show
     * up in serialize.
     */
    private var extensions: MutableMap<String, String> = LinkedHashMap()

    enum class ReqType(val value: String) {
        TYPE("reqtype"), CTRL("reqctrl");
    }

    fun addParam(key: Int, value: String): RequestParam {
        // For example, addParam(5, "x") stores "5" -> "x", which is later written as a
        // ctrlid/ctrlvalue pair.
        params[key.toString()] = value
        return this
    }

    fun addParam(key: Int, value: Int): RequestParam {
        return addParam(key, value.toString())
    }

    fun addExtension(key: String, value: String): RequestParam {
        extensions[key] = value
        return this
    }

    fun addExtension(key: String, value: Int): RequestParam {
        return addExtension(key, value.toString())
    }

    // Short forms some callers use: put is addExtension, build is serialize.
    fun put(key: String, value: String): RequestParam = addExtension(key, value)

    fun put(key: String, value: Int): RequestParam = addExtension(key, value)

    fun build(): String = serialize()

    // Short forms the OEM margin data source uses: putValue is addParam, updateRequestType is setRequestType.
    fun putValue(key: Int, value: String): RequestParam = addParam(key, value)

    fun putValue(key: Int, value: Int): RequestParam = addParam(key, value)

    fun updateRequestType(reqType: ReqType, reqKey: Int): RequestParam = setRequestType(reqType, reqKey)

    fun updateRequestType(reqType: ReqType, reqKey: String): RequestParam = setRequestType(reqType, reqKey)

    fun putValue(key: String, value: String): RequestParam = addExtension(key, value)

    fun putValue(key: String, value: Int): RequestParam = addExtension(key, value)

    fun setRequestType(reqType: ReqType, reqKey: Int): RequestParam {
        return setRequestType(reqType, reqKey.toString())
    }

    fun serialize(): String {
        // Only CTRL takes the parent-aware path; TYPE and null both use the plain layout.
        return if (reqType == ReqType.CTRL) {
            serializeCtrl()
        } else {
            serializePlain()
        }
    }

    private fun serializeCtrl(): String {
        return if (parent != null) {
            val serializedParams = StringBuilder()
            // The parent is serialized through its own serialize, so a chain of parents is written
            // oldest first.
            serializedParams.append(parent!!.serialize()).append(LINE_SEPARATOR)
            if (params.isNotEmpty()) {
                appendCtrlParams(serializedParams, params)
            }
            if (extensions.isNotEmpty()) {
                appendExtensions(serializedParams, extensions)
            }
            // reqType!! cannot fail here because this branch runs only for CTRL. Unlike the plain
            // layout, this final line has no trailing separator.
            serializedParams.append(reqType!!.value).append(KEY_VALUE_SEPARATOR).append(requestKey)
            serializedParams.toString()
        } else {
            serializePlain()
        }
    }

    private fun serializePlain(): String {
        // Example: setRequestType(TYPE, 12), addParam(34, "a") and addExtension("k", "v") produce
        // "reqtype=12\nctrlcount=1\nctrlid_0=34\nctrlvalue_0=a\nk=v\n".
        val serializedParams = StringBuilder()
        if (reqType != null) {
            appendRequestType(serializedParams, reqType!!, requestKey)
        }
        if (params.isNotEmpty()) {
            appendCtrlParams(serializedParams, params)
        }
        if (extensions.isNotEmpty()) {
            appendExtensions(serializedParams, extensions)
        }
        return serializedParams.toString()
    }

    private fun appendRequestType(sb: StringBuilder, reqType: ReqType, reqKey: String) {
        sb.append(reqType.value)
        sb.append(KEY_VALUE_SEPARATOR)
        sb.append(reqKey)
        sb.append(LINE_SEPARATOR)
    }

    private fun appendCtrlParams(sb: StringBuilder, params: Map<String, String>) {
        sb.append(CTRL_COUNT_KEY)
        sb.append(KEY_VALUE_SEPARATOR)
        sb.append(params.size)
        sb.append(LINE_SEPARATOR)
        // One index serves both lines of a pair; it is incremented only on the value line, so
        // ctrlid_n and ctrlvalue_n share n.
        var paramIndex = 0
        for ((key, value) in params) {
            sb.append(CTRL_ID_PREFIX)
            sb.append(paramIndex)
            sb.append(KEY_VALUE_SEPARATOR)
            sb.append(key)
            sb.append(LINE_SEPARATOR)
            sb.append(CTRL_VALUE_PREFIX)
            sb.append(paramIndex++)
            sb.append(KEY_VALUE_SEPARATOR)
            sb.append(value)
            sb.append(LINE_SEPARATOR)
        }
    }

    private fun appendExtensions(sb: StringBuilder, exts: Map<String, String>) {
        for ((key, value) in exts) {
            sb.append(key)
            sb.append(KEY_VALUE_SEPARATOR)
            sb.append(value)
            sb.append(LINE_SEPARATOR)
        }
    }

    /**
     * Overwrites any earlier type and key, so the last call wins.
     */
    fun setRequestType(reqType: ReqType, reqKey: String): RequestParam {
        this.reqType = reqType
        requestKey = reqKey
        return this
    }

    /**
     * Stores a reference, not a copy, so later changes to the parent appear in this request's
     * output.
     */
    fun setParent(parent: RequestParam): RequestParam {
        this.parent = parent
        return this
    }

    companion object {
        const val FLAG_10000 = 0x10000
        const val FLAG_20000 = 0x20000
        const val FLAG_30000 = 0x30000
        const val FLAG_40000 = 0x40000
        const val FLAG_50000 = 0x50000
        const val FLAG_60000 = 0x60000
        const val FLAG_70000 = 0x70000
        const val FLAG_80000 = 0x80000
        const val FLAG_90000 = 0x90000
        const val FLAG_A0000 = 0xA0000
        const val FLAG_B0000 = 0xB0000
        const val FLAG_C0000 = 0xC0000
        const val FLAG_D0000 = 0xD0000
        const val FLAG_E0000 = 0xE0000
        const val FLAG_F0000 = 0xF0000
        const val FLAG_100000 = 0x100000
        const val FLAG_110000 = 0x110000
        const val FLAG_120000 = 0x120000
        const val FLAG_130000 = 0x130000
        const val FLAG_140000 = 0x140000
        const val FLAG_400000 = 0x400000
        const val KEY_VALUE_SEPARATOR = "="
        const val LINE_SEPARATOR = "\n"
        const val CTRL_COUNT_KEY = "ctrlcount"
        const val CTRL_ID_PREFIX = "ctrlid_"
        const val CTRL_VALUE_PREFIX = "ctrlvalue_"
    }

    fun setExtensions(extensions: MutableMap<String, String>) {
        this.extensions = extensions
    }

    /**
     * Returns the live map, so changes the caller makes are included in the next serialize.
     */
    fun getExtensions(): MutableMap<String, String> {
        return extensions
    }
}
