/*
 * Holds one market-mood article summary: author, title, read count and a type code.
 */
package com.obdatro.imaster.home.bean

/**
 * 股市心境
 */
class MasterMindBean {
    var fullName: String? = null
    var headPhoto: String? = null
    var id = 0
    var masterId = 0
    var name: String? = null
    var readingVolume // 阅读数
            = 0
    var title: String? = null
    var type = 0//1大盘解读  2收盘复盘 3 名家专栏

}
