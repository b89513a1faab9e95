/*
 * News entry with Long publishTime and id; only positionStr is var, so it can change after
 * construction.
 */
package com.obdatro.imaster.shortline.bean

data class ThemeNewsBean(
    val source: String,
    val publishTime: Long,
    val id: Long,
    val content: String,
    val title: String,
    var positionStr: String
)
