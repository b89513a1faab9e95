/*
 * Describes one settings row: its type, texts, ids, and the switch and arrow flags. The *Text
 * properties let string input set the Int fields. Each setter writes only when RegexUtils.isNumber
 * accepts the text; otherwise the field keeps its old value.
 */
package com.evtanix.systemconfig.component.data

import android.text.TextUtils
import com.evtanix.lib.utils.RegexUtils

class SystemConfigDataModel {
    // model 类型
    var type = 0
    // 左侧标题
    var title: String? = null
    // 右侧显示的次标题
    var subtitle: String? = null
    // 对应的 pageId
    var pageId = 0
    // 非数字形式的 pageId
    var pageIdText: String? = null
    var paramId = 0
    // 跳转的页面配置 Id
    var pageNaviId = 0
    // 开关类才用到的字段，打开还是关闭
    var isEnabled = false
    // 是否显示向右的小箭头
    var isArrowVisible = false
    // 背面描述性文案
    var description: String? = null
    var tag = 0

    companion object {
        // 普通状态
        const val TYPE_NORMAL = 0
        // 开关状态
        const val TYPE_SWITCH = 1
        // 内容可输入
        const val TYPE_INPUT = 2
        // 可跳转的状态
        const val TYPE_LINK = 3
        // 纯文本状态
        const val TYPE_TEXT = 4
    }

    var paramIdText: String
        get() = paramId.toString()
        set(paramId) {
            // When the check fails, paramId keeps its previous value, which is 0 by default.
            if (RegexUtils.isNumber(paramId)) {
                this.paramId = paramId.toInt()
            }
        }

    var tagText: String
        get() = tag.toString()
        set(tag) {
            if (RegexUtils.isNumber(tag)) {
                this.tag = tag.toInt()
            }
        }

    var typeText: String
        get() = type.toString()
        set(type) {
            if (RegexUtils.isNumber(type)) {
                this.type = type.toInt()
            }
        }

    /**
     * Unlike the other setters, a non-numeric id is kept in pageIdText rather than dropped. A
     * numeric one sets pageId and leaves pageIdText untouched.
     */
    fun setPageIdRaw(pageId: String) {
        if (RegexUtils.isNumber(pageId)) {
            this.pageId = pageId.toInt()
        } else {
            pageIdText = pageId
        }
    }

    var pageNaviIdText: String
        get() = pageNaviId.toString()
        set(pageNaviId) {
            if (RegexUtils.isNumber(pageNaviId)) {
                this.pageNaviId = pageNaviId.toInt()
            }
        }

    var arrowVisibleText: String?
        get() = if (isArrowVisible) "1" else ""
        set(hideArrow) {
            // Any non-empty string, even "0", makes the arrow visible, while null or "" hides it.
            // The getter returns "1" or "", so reading and then writing the value keeps the flag.
            this.isArrowVisible = !TextUtils.isEmpty(hideArrow)
        }
}
