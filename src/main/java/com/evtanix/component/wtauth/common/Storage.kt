/*
 * The whole-file read and write contract shared by AndroidIOImp, SecurityIOImp and StorageImp,
 * which stack over one another as wrappers.
 */
package com.evtanix.component.wtauth.common

import java.io.IOException

interface Storage {
    /**读取文件获取数据*/
    @Throws(IOException::class)
    fun readByte(fileName: String): ByteArray

    /**读取文件获取数据字符串*/
    fun readStr(fileName: String): String

    /**向文件写入数据*/
    fun write(fileName: String, bufData: ByteArray)

    /**向文件写入数据字符串*/
    fun write(fileName: String, str: String)
}
