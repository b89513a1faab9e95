/*
 * Holds one quick link entry parsed from the server's JSON list.
 */
package com.obdatro.imaster.quotation.quicklink.bean

data class QuickLinkBean(
    val id: Int,
    val name: String,
    val icon: String,
    val url: String,
    val sortNum: Int)
