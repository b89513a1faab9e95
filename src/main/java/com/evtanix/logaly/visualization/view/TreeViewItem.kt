/*
 * Shows one key/value row of a collapsible tree and builds child rows only when the row is first
 * expanded. initItem sorts the value into one of two outcomes. Numbers, booleans, chars and plain
 * strings become the value text; arrays, lists, maps, JSON values and other objects become
 * childMap, the latter read through reflection. A header click sends a message to a main-looper
 * Handler, which adds the children once and afterwards only toggles their visibility. Byte arrays
 * show a placeholder that opens a decoded-text panel with three charset selectors, and a long
 * press copies the value text to the clipboard.
 */
package com.evtanix.logaly.visualization.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.evtanix.base.util.JsonUtil
import com.evtanix.plat.android.R
import java.nio.charset.Charset
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaType
import org.json.JSONArray
import org.json.JSONObject

class TreeViewItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs),
    View.OnClickListener, View.OnLongClickListener {

    companion object {
        /**
         * Message code handled by mHandler to expand the child container, adding the children on
         * first use.
         */
        private const val WHAT_UPDATE_INFLATE_CHILD_VIEW = 1

        /**
         * Placeholder shown for byte arrays; onClick treats a value text equal to this as a
         * byte-array row.
         */
        private const val BYTE_ARRAY_SHOW_CONTENT = "[...]"
        /**
         * Charset names are passed to Charset.forName and also select the branch in
         * updateCharsetView.
         */
        private const val CHARSET_UTF_8 = "UTF-8"
        private const val CHARSET_GBK = "GBK"
        private const val CHARSET_GB2312 = "gb2312"
    }


    private val llPItem by lazy { findViewById<LinearLayout>(R.id.llTreeViewPItem) }
    private val llCItem by lazy { findViewById<LinearLayout>(R.id.llTreeViewCItem) }
    private val ivPItemArrow by lazy { findViewById<ImageView>(R.id.ivTreeViewPItemArrow) }
    private val tvPItemKey by lazy { findViewById<TextView>(R.id.tvTreeViewPItemKey) }
    private val tvPItemValue by lazy { findViewById<TextView>(R.id.tvTreeViewPItemValue) }
    private val llPItemValueTotal by lazy { findViewById<LinearLayout>(R.id.ll_value_total) }
    private val llCharsetType by lazy { findViewById<LinearLayout>(R.id.ll_charset_type) }
    private val rlCharsetUtf8 by lazy { findViewById<RelativeLayout>(R.id.rl_charset_utf_8) }
    private val vCharsetUtf8 by lazy { findViewById<View>(R.id.v_charset_utf_8) }
    private val rlCharsetGbk by lazy { findViewById<RelativeLayout>(R.id.rl_charset_gbk) }
    private val vCharsetGbk by lazy { findViewById<View>(R.id.v_charset_gbk) }
    private val rlCharsetGb2312 by lazy { findViewById<RelativeLayout>(R.id.rl_charset_gb2312) }
    private val vCharsetGb2312 by lazy { findViewById<View>(R.id.v_charset_gb2312) }
    private val tvPItemValueTotal by lazy { findViewById<TextView>(R.id.tv_value_total) }
    private val tvPItemType by lazy { findViewById<TextView>(R.id.tvTreeViewPItemType) }

    /**
     * Stays null until initItem or a transfer*ToMap method sets it; onClick only expands rows
     * where it is non-null and non-empty.
     */
    private var childMap: Map<*, *>? = null     // 子项目的原始Map

    /**
     * Only a ByteArray value is stored here, so it can be decoded later with whichever charset is
     * selected.
     */
    private var originalValue: Any? = null
    private var inflateChildView = true    // 是否应该解析子项并添加到布局渲染. 默认为true
    var isShowType = true   // 是否展示类型. 默认为true
    private var itemValue: String = ""
    /**
     * Keeps the last chosen charset while the decoded panel is closed and reopened.
     */
    private var selectCharset: String = CHARSET_UTF_8

    private var mHandler: Handler

    init {
        // Children are added inside handleMessage on the main looper; the inflateChildView flag
        // limits this to the first expansion, and later messages just show the container and point
        // the arrow down.
        mHandler = object : Handler(Looper.getMainLooper()) {
            override
            fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    WHAT_UPDATE_INFLATE_CHILD_VIEW -> {
                        if (inflateChildView) {
                            inflateChildView = false
                            childMap?.let { transferMapToTreeViewItem(it) }
                        }
                        llCItem.visibility = View.VISIBLE
                        ivPItemArrow.setBackgroundResource(R.drawable.logaly_gray_down_arrow)
                    }
                }
            }
        }

        // Must run before any lazy view property is read (first at the next lines), otherwise
        // findViewById finds nothing.
        LayoutInflater.from(context).inflate(R.layout.logaly_layout_tree_view_item, this, true)

        // Rows start collapsed with a right-pointing arrow.
        llCItem.visibility = View.GONE
        ivPItemArrow.setBackgroundResource(R.drawable.logaly_gray_right_arrow)

        llPItem.setOnClickListener(this)
        tvPItemValue.setOnClickListener(this)
        rlCharsetUtf8.setOnClickListener(this)
        rlCharsetGbk.setOnClickListener(this)
        rlCharsetGb2312.setOnClickListener(this)
        tvPItemValue.setOnLongClickListener(this)
    }

    /**
     * 解析数组类
     */
    private fun transferArray(item: Any): Boolean {
        // Returns true for object arrays, the listed primitive arrays and lists, and leaves
        // childMap set as a side effect; ByteArray matches none of these checks, so initItem
        // handles it separately.
        if (item is Array<*>) {
            transferArrayToMap(item)
            return true
        }
        if (item is IntArray) {
            transferArrayToMap(item)
            return true
        }
        if (item is LongArray) {
            transferArrayToMap(item)
            return true
        }
        if (item is FloatArray) {
            transferArrayToMap(item)
            return true
        }
        if (item is DoubleArray) {
            transferArrayToMap(item)
            return true
        }
        if (item is BooleanArray) {
            transferArrayToMap(item)
            return true
        }
        if (item is ShortArray) {
            transferArrayToMap(item)
            return true
        }
        if (item is CharArray) {
            transferArrayToMap(item)
            return true
        }
        if (item is List<*>) {
            transferListToMap(item)
            return true
        }
        return false
    }

    //处理数组
    private fun transferArrayToMap(array: Array<*>): Map<String, Any?> {
        // Keys are decimal index strings in insertion order, e.g. arrayOf("a", "b") gives
        // {"0"="a", "1"="b"}; an empty array gives 0..-1, an empty range, so childMap becomes an
        // empty map and no arrow is shown.
        val map = mutableMapOf<String, Any?>()
        for (i in 0..array.size - 1) {
            map.put(i.toString(), array[i])
        }
        childMap = map
        return map
    }

    //处理数组
    private fun transferArrayToMap(array: IntArray): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        for (i in 0..array.size - 1) {
            map.put(i.toString(), array[i])
        }
        childMap = map
        return map
    }

    //处理数组
    private fun transferArrayToMap(array: LongArray): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        for (i in 0..array.size - 1) {
            map.put(i.toString(), array[i])
        }
        childMap = map
        return map
    }

    //处理数组
    private fun transferArrayToMap(array: BooleanArray): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        for (i in 0..array.size - 1) {
            map.put(i.toString(), array[i])
        }
        childMap = map
        return map
    }

    //处理数组
    private fun transferArrayToMap(array: FloatArray): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        for (i in 0..array.size - 1) {
            map.put(i.toString(), array[i])
        }
        childMap = map
        return map
    }

    //处理数组
    private fun transferArrayToMap(array: DoubleArray): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        for (i in 0..array.size - 1) {
            map.put(i.toString(), array[i])
        }
        childMap = map
        return map
    }

    //处理数组
    private fun transferArrayToMap(array: ShortArray): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        for (i in 0..array.size - 1) {
            map.put(i.toString(), array[i])
        }
        childMap = map
        return map
    }

    //处理数组
    private fun transferArrayToMap(array: CharArray): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        for (i in 0..array.size - 1) {
            map.put(i.toString(), array[i])
        }
        childMap = map
        return map
    }

    //解析反射类
    private fun transferClassToMap(item: Any): Map<String, Any?> {
        // Returns property names mapped to their current values; the caller, not this method,
        // assigns the result to childMap.
        val map = mutableMapOf<String, Any?>()
        val fieldTypes =
            mutableMapOf<String, Any?>() //属性名到属性类型名
        try {
            item.javaClass.kotlin.memberProperties.forEach {
                // Makes private properties readable so their values can be shown.
                it.isAccessible = true
                map[it.name] = it.get(item)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    fieldTypes[it.name] = it.returnType.javaType.typeName
                } else {
                    fieldTypes[it.name] = it.returnType.toString().replace("!", "")
                        .replace("kotlin.", "").replace("(out) ", "").substringAfterLast(".")
                }
            }
        } catch (e: Exception) {
            // On an exception or other Throwable the loop stops, and the properties read before
            // the failure are still returned.
            e.printStackTrace()
        } catch (e: Throwable) {
            // 反射不可用等错误时返回已解析的部分
        }
        return map
    }

    private fun transferListToMap(list: List<*>): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        for (i in 0..list.size - 1) {
            map.put(i.toString(), list[i])
        }
        childMap = map
        return map
    }

    private fun transferListToTreeViewItem(list: List<*>) {
        if (list.isEmpty()) {
            return
        }
        for (i in 0..list.size - 1) {
            TreeViewItem(context).let {
                val item = list[i]
                val itemType = item?.let { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) it.javaClass.typeName else it.javaClass.name } ?: ""
                it.initItem(i.toString(), itemType, item ?: "null")
                llCItem.addView(it)
            }
        }
        ivPItemArrow.visibility = View.VISIBLE
    }

    /**
     * Each entry becomes a child row from TreeViewManager.generateTreeViewItem with this row's
     * isShowType; entries with a null key are skipped, and an empty map returns before the arrow
     * is shown.
     */
    private fun transferMapToTreeViewItem(map: Map<*, *>) {
        if (map.isEmpty()) {
            return
        }
        for (entry in map) {
            val entryKey = entry.key
            val entryValue = entry.value
            entryKey?.let {
                llCItem.addView(TreeViewManager.generateTreeViewItem(context, it.toString(), entryValue, isShowType))
            }
        }
        ivPItemArrow.visibility = View.VISIBLE
    }

    /**
     * The view matching the chosen charset is hidden and the other two are shown; a name outside
     * the three constants leaves them as they are. The raw bytes are then decoded with that
     * charset into the full-text view.
     */
    private fun updateCharsetView(charset: String) {
        when (charset) {
            CHARSET_UTF_8 -> {
                vCharsetUtf8.visibility = View.GONE
                vCharsetGbk.visibility = View.VISIBLE
                vCharsetGb2312.visibility = View.VISIBLE
            }
            CHARSET_GBK -> {
                vCharsetUtf8.visibility = View.VISIBLE
                vCharsetGbk.visibility = View.GONE
                vCharsetGb2312.visibility = View.VISIBLE
            }
            CHARSET_GB2312 -> {
                vCharsetUtf8.visibility = View.VISIBLE
                vCharsetGbk.visibility = View.VISIBLE
                vCharsetGb2312.visibility = View.GONE
            }
        }
        if (originalValue is ByteArray) {
            tvPItemValueTotal.text = String((originalValue as ByteArray), Charset.forName(charset))
        }
    }


    /**
     * 为一项赋值，包括该项的key,value等信息的设置
     *
     * @param key       为该项信息的key
     * @param type      为该项信息的类型
     * @param item   为该项信息的value
     */
    fun initItem(key: String, type: String?, item: Any) {
        // Set for collection-like values so that " size = n" is appended to the type label at the
        // end.
        var needAddClassCount = false   //若为集合类，在类型后增加size
        tvPItemKey.text = key
        if (isShowType) {
            tvPItemType.visibility = View.VISIBLE
            if (null != type) {
                // Strips package prefixes, e.g. "java.util.ArrayList" gives "{ArrayList}" and
                // "com.a.Foo" gives "{Foo}".
                val realType = type.replace("java.util.", "")
                                       .replace("java.lang.", "")
                tvPItemType.text = "{" + realType.substringAfterLast(".") + "}"
            } else {
                tvPItemType.text = ""
            }
        } else {
            tvPItemType.visibility = View.GONE
        }

        when (item) {
            is Int, is Long, is Float, is Double, is Boolean, is Char -> setValue(item.toString())
            is String -> {
                // If JsonUtil returns more than one entry, the "classTypePos0" entry supplies the
                // type label and is removed, and the rest become children; otherwise the string is
                // shown as plain text.
                val jsonStringMap = JsonUtil.transferJsonToMap(item)
                if (jsonStringMap.size > 1) {
                    if (isShowType) {
                        tvPItemType.text =
                            "{" + jsonStringMap["classTypePos0"].toString()
                                .substringAfterLast(".") + "}"
                    }
                    jsonStringMap.remove("classTypePos0")
                    childMap = jsonStringMap
                } else {
                    setValue(item)
                }
            }
            else -> {
                // transferArray has already set childMap on success, so only the size flag is set
                // in that case (see the else branch).
                if (!transferArray(item)) {
                    when (item) {
                        is List<*> -> {
                            needAddClassCount = true
                            transferListToMap(item)
                        }
                        is Map<*, *> -> {
                            needAddClassCount = true
                            childMap = item
                        }
                        is ByteArray -> {
                            // Decoding is deferred until the placeholder is tapped, when
                            // updateCharsetView applies the selected charset.
                            originalValue = item
                            setValue("", BYTE_ARRAY_SHOW_CONTENT)
                        }
                        is JSONObject -> {
                            childMap = JsonUtil.transferJsonToMap(item)
                        }
                        is JSONArray -> {
                            needAddClassCount = true
                            childMap = JsonUtil.transferJsonArrayToMap(item)
                        }
                        else -> {
                            // When the type names JSONObject the value is shown as text; any other
                            // object is expanded through reflection.
                            if (type?.contains("org.json.JSONObject") == true) {
                                setValue(item.toString())
                            } else {
                                childMap = transferClassToMap(item)
                            }
                        }
                    }
                } else {
                    needAddClassCount = true
                }
            }
        }
        // The arrow and size only appear for a non-empty childMap, e.g. a three-element list typed
        // "{ArrayList}" is labelled "{ArrayList} size = 3".
        childMap?.apply map@{
            if (isNotEmpty()) {
                ivPItemArrow.visibility = View.VISIBLE

                if (needAddClassCount) tvPItemType.apply {
                    text = "$text size = ${this@map.size}"
                }
            }
        }
    }

    /**
     * Header clicks collapse an open row directly but expand through mHandler so the first
     * expansion adds the children; rows with a null or empty childMap ignore the click.
     */
    override fun onClick(v: View?) {
        if (v === llPItem) {
            childMap?.let { map ->
                if (map.isNotEmpty()) {
                    when (llCItem.visibility) {
                        View.VISIBLE -> {
                            llCItem.visibility = View.GONE
                            ivPItemArrow.setBackgroundResource(R.drawable.logaly_gray_right_arrow)
                        }
                        else -> {
                            mHandler.sendEmptyMessage(WHAT_UPDATE_INFLATE_CHILD_VIEW)
                        }
                    }
                }
            }
        } else if (v === tvPItemValue) {
            // For byte arrays the panel toggles with the charset selectors visible and decodes
            // with the last chosen charset; closing it clears the decoded text.
            if (BYTE_ARRAY_SHOW_CONTENT.equals(tvPItemValue.text)) {
                when (llPItemValueTotal.visibility) {
                    View.VISIBLE -> {
                        llPItemValueTotal.visibility = View.GONE
                        tvPItemValueTotal.text = ""
                    }
                    else -> {
                        llPItemValueTotal.visibility = View.VISIBLE
                        llCharsetType.visibility = View.VISIBLE
                        updateCharsetView(selectCharset)
                    }
                }
            } else {
                // Other values only toggle the full-text panel when the value is a single
                // ellipsized line, and the charset selectors are hidden since there is nothing to
                // decode.
                tvPItemValue.layout.apply {
                    if (lineCount == 1 && getEllipsisCount(lineCount - 1) > 0) {
                        when (llPItemValueTotal.visibility) {
                            View.VISIBLE -> {
                                llPItemValueTotal.visibility = View.GONE
                                tvPItemValueTotal.text = ""
                            }
                            else -> {
                                llPItemValueTotal.visibility = View.VISIBLE
                                llCharsetType.visibility = View.GONE
                                tvPItemValueTotal.text = tvPItemValue.text
                            }
                        }
                    }
                }
            }
        } else if (v === rlCharsetUtf8) {
            // Each selector records its charset, but the text is re-decoded only while the
            // selector row is visible; otherwise the choice takes effect the next time the panel
            // opens.
            selectCharset = CHARSET_UTF_8
            if (llCharsetType.visibility == View.VISIBLE) {
                updateCharsetView(selectCharset)
            }
        } else if (v === rlCharsetGbk) {
            selectCharset = CHARSET_GBK
            if (llCharsetType.visibility == View.VISIBLE) {
                updateCharsetView(selectCharset)
            }
        } else if (v === rlCharsetGb2312) {
            selectCharset = CHARSET_GB2312
            if (llCharsetType.visibility == View.VISIBLE) {
                updateCharsetView(selectCharset)
            }
        }
    }

    override fun onLongClick(v: View?): Boolean {
        // Without a clipboard service the long click returns false, so it is not consumed.
        val cmb =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager? ?: return false
        // Copies the displayed text, so newlines come out as a literal \n and byte arrays as the
        // placeholder.
        cmb.setPrimaryClip(ClipData.newPlainText("logaly", tvPItemValue.text.toString()))
        // The broadcast and toast are posted to run after the long-click handling returns.
        post {
            val intent = Intent();
            intent.action = "close_logcat_dialog";
            context.sendBroadcast(intent);
            Toast.makeText(context, "Logaly-内容复制成功", Toast.LENGTH_SHORT).show();
        }
        return true
    }

    /**
     * itemValue keeps the raw value, while the display replaces newlines with a literal
     * backslash-n so the value stays on one line, e.g. "a\nb" shows as a\nb; this is what lets the
     * single-line ellipsis check in onClick apply to long values.
     */
    private fun setValue(value: String, showValue: String = "") {
        itemValue = value
        if (showValue.isNotEmpty()) {
            tvPItemValue.text = showValue.replace("\n", "\\n")
        } else {
            tvPItemValue.text = value.replace("\n", "\\n")
        }
    }

}
