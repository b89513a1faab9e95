/*
 * Declares what a node in the reporting view tree exposes: an optional view and position, several
 * string identifiers, a parameter map, page and virtual flags, and lookup methods.
 */
package com.netease.cloudmusic.datareport

import android.view.View

@Suppress("ObjectPropertyName")
internal interface IVTreeNode {
    val node: View?
    val pos: Int?
    val identifier: String
    val scm: String
    val spm: String
    val spmWithoutPos: String
    val oid: String
    val params: Map<String, Any?>
    val isPage: Boolean
    fun getInnerParam(key: String): Any?
    fun getExposureRate(): Float
    fun getDebugHashCodeString(): String
    fun getUniqueCode(): Int
    val isVirtualNode: Boolean
    fun getScmByEr(): Pair<String, Boolean>
}
