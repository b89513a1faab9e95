/*
 * Groups base-info records by the first letter of their subject and keeps a short list of recently
 * added records. addBaseInfo only posts a message to a handler on its own background thread.
 * Because of this, updates to recentUseInfoList and baseInfoGroupList run one at a time on that
 * thread in arrival order, and onChange fires there after each insert. The group key comes from
 * getSpells: a looked-up letter for non-ASCII first characters, otherwise the lowercased first
 * character, and "#" for empty subjects. baseInfoGroupList is kept sorted by key and starts with a
 * "#" group.
 */
package com.evtanix.logaly.visualization.baseInfo

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import java.io.UnsupportedEncodingException
import java.util.Locale

object BaseInfoController {

    /**
     * Notified after every insert, on the background handler thread rather than the main thread.
     */
    var baseInfoListener:OnBaseInfoListener? = null

    //GB2312编码 B0A1-F7FE，换算成十进制LOCATION字典库。字典库中的汉字编码应该是GB2312编码
    private val secPosValueList = intArrayOf(1601,1637,1833,2078,2274,2302,2433,2594,2787,3106,3212,3472,3635,3722,3730,3858,4027, 4086,4390,4558,4684,4925,5249,5600)
    //相应的字典到A之前的相应字符
    private val firstLetter = charArrayOf('a','b','c','d','e','f','g','h','j','k','l','m','n','o','p','q','r','s','t','w','x','y','z')

    const val RECENT_USE_MAX_SIZE = 6

    private const val GB_SP_DIFF = 160

    private const val WHAT_BASE_INFO_ADD = 1

    /**
     * Subtracts GB_SP_DIFF from each byte in place, combines the first two bytes as
     * first*100+second, and returns the firstLetter entry whose secPosValueList range holds that
     * value. A value outside every range gives '-'.
     */
    private fun convert(bytes:ByteArray):Char{
        for (index in bytes.indices){
            bytes[index] = (bytes[index] - GB_SP_DIFF).toByte()
        }
        val hexBytes = bytes[0] * 100 + bytes[1]
        // Index i covers the half-open range from secPosValueList[i] up to secPosValueList[i+1],
        // which is why the loop stops one short of the 24 bounds.
        for (index in 0 until 23){
            if (hexBytes >= secPosValueList[index] && hexBytes < secPosValueList[index + 1]){
                return firstLetter[index]
            }
        }
        return '-'
    }

    private fun getFirstLetter(ch: Char): Char? {
        val uniCode: ByteArray?
        try{
            uniCode = ch.toString().toByteArray(charset("GBK"))
        } catch (e:UnsupportedEncodingException){
            e.printStackTrace()
            return null
        }
        // A first byte from 1 to 127 is a single-byte ASCII code. Kotlin bytes are signed, so the
        // high bytes of a double-byte character are negative and go on to convert.
        if (uniCode[0] in 1..127){
            return null
        }else{
           return convert(uniCode)
        }
    }

    private fun getSpells(characters:String):String{
        if (characters.length > 0){
            val char = characters[0]
            // A code of 128 or more marks a non-ASCII character. If no letter is found for it, the
            // lowercased character itself becomes the key.
            if (char.code shr 7 != 0){
                getFirstLetter(char)?.let {
                    return it.toString()
                }
            }
            return char.toString().lowercase(Locale.ROOT)
        }
        return "#"
    }

    val baseInfoGroupList = mutableListOf(
        BaseInfoGroup("#")
    )

    val recentUseInfoList: MutableList<BaseInfoModel> = ArrayList()

    /**
     * The HandlerThread is started when the object is first used, and this handler runs on its
     * looper, so every message is handled there in order.
     */
    private val infoHandler = object : Handler(HandlerThread("base info handler thread").also {
        it.start()
    }.looper){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == WHAT_BASE_INFO_ADD){
                handlerAddBaseInfo(msg.obj as BaseInfoModel)
            }
        }
    }

    /**
     * 插入一个情报对象。
     * 加进最近使用情报数组和分组列表中。
     */
    private fun handlerAddBaseInfo(baseInfoModel: BaseInfoModel){

        //插入最近使用情报队列，并剔除重复情报
        val recentSize = recentUseInfoList.size
        // A record with the same subject replaces the old entry at its position.
        var oldDataHasRepeat = false
        if (recentSize > 0){
            var index = 0
            do {
                if (recentUseInfoList[index].subject == baseInfoModel.subject){
                    recentUseInfoList[index] = baseInfoModel
                    oldDataHasRepeat = true
                    break
                }
                index++
            }while (index < recentSize)
        }
        // New subjects are appended only while fewer than RECENT_USE_MAX_SIZE records are stored.
        // Once six are held, a new subject is not added.
        if (oldDataHasRepeat.not() && recentUseInfoList.size < RECENT_USE_MAX_SIZE){
            recentUseInfoList.add(baseInfoModel)
        }

        //插入分组列表,并剔除重复情报
        if (baseInfoModel.subject != ""){
            val spell = getSpells(baseInfoModel.subject)
            baseInfoModel.firstLetter = spell
        }else{
            baseInfoModel.firstLetter = "#"
        }
        var added = false
        var listMinIndex = 0
        // Binary search over the sorted group keys using String comparison, in which "#" sorts
        // before every lowercase letter.
        var listMaxIndex = baseInfoGroupList.size - 1
        var listMiddleIndex = listMaxIndex/2
        while (true){
            if (listMinIndex > listMaxIndex){
                // When the range is empty, listMinIndex is the insertion point that keeps the list
                // sorted. With groups "#" and "b" and key "a", the search checks index 0, then
                // index 1, and stops with min 1, so "a" goes between them.
                listMiddleIndex = listMinIndex
                break
            }
            if (baseInfoGroupList[listMiddleIndex].firstLetter == baseInfoModel.firstLetter){
                baseInfoGroupList[listMiddleIndex].add(baseInfoModel)
                added = true
                break
            }else{
                if (baseInfoGroupList[listMiddleIndex].firstLetter < baseInfoModel.firstLetter){
                    listMinIndex = listMiddleIndex+1
                    listMiddleIndex = (listMaxIndex+listMinIndex)/2
                }else{
                    listMaxIndex = listMiddleIndex-1
                    listMiddleIndex = (listMaxIndex+listMinIndex)/2
                }
            }
        }
        //没有相同字母的分组时，新建分组插入到查找停止的位置
        if (added.not()){
            val group = BaseInfoGroup(baseInfoModel.firstLetter)
            group.add(baseInfoModel)
            baseInfoGroupList.add(listMiddleIndex,group)
        }
        // Called on the handler thread after each insert, whether the record joined a group or
        // created one.
        baseInfoListener?.onChange()
    }

    /**
     * 外部插入一条情报对象，该方法不能堵塞。
     */
    fun addBaseInfo(info: BaseInfoModel){
        // Returns right after queueing, so callers on any thread, including the main thread, do
        // not wait for the insert.
        val message = infoHandler.obtainMessage()
        message.what = WHAT_BASE_INFO_ADD
        message.obj = info
        infoHandler.sendMessage(message)
    }

}
