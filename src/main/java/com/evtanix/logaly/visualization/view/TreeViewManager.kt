/*
 * Builds TreeViewItem rows from a key and a value, taking the type label from the value's runtime
 * class. The three overloads differ only in also setting isShowType and, in the last one, falling
 * back to a caller-supplied type map.
 */
package com.evtanix.logaly.visualization.view

import android.content.Context

internal object TreeViewManager {

    fun generateTreeViewItem(context: Context, key: String, value: Any?): TreeViewItem {
        return TreeViewItem(context).apply {
            val typeStr = value?.run {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    this.javaClass.typeName
                } else {
                    this.javaClass.name
                }
            } ?: ""

            // A null value gives an empty type label and is passed on as the text null.
            initItem(key, typeStr, value ?: "null")
        }
    }

    fun generateTreeViewItem(context: Context, key: String, value: Any?, isShowType: Boolean): TreeViewItem {
        return TreeViewItem(context).apply {
            this.isShowType = isShowType
            val typeStr = value?.run {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    this.javaClass.typeName
                } else {
                    this.javaClass.name
                }
            } ?: ""

            initItem(key, typeStr, value ?: "null")
        }
    }

    fun generateTreeViewItem(
        context: Context,
        key: String,
        value: Any?,
        isShowType: Boolean,
        paramsType: Map<String, String>?
    ): TreeViewItem {
        return TreeViewItem(context).apply {
            this.isShowType = isShowType
            var typeStr = value?.run {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    this.javaClass.typeName
                } else {
                    this.javaClass.name
                }
            } ?: ""
            // The map is consulted only when value is null, since any non-null value already
            // yields a class name. A key missing from the map leaves the label empty.
            if (typeStr.isEmpty() && !paramsType.isNullOrEmpty()) {
                paramsType[key]?.also {
                    typeStr = it
                }
            }

            initItem(key, typeStr, value ?: "null")
        }
    }
}
