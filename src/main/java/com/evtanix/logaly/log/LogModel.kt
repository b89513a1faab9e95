/*
 * Holds one log call's level, tag and message plus output switches, a callback, and context
 * captured at construction: time, id, thread, main-thread and process ids. copy(tag, msg) makes a
 * sibling record keeping that context, while equality looks only at level, tag and message.
 */
package com.evtanix.logaly.log

import android.os.Looper

import com.evtanix.logaly.core.log.LogType
import com.evtanix.logaly.log.response.Callback

import java.util.Calendar

data class LogModel(var level: Int, var tag: String, var message: String) {

    //写文件的打印开关
    var isTagFileOpen = false
    //控制台打印开关
    var isTagOpen = false
    //可视化上屏开关
    var isTagVisualOpen = false
    //是否换行
    var needNewLine = false
    //回调
    var responseCallback: Callback? = null
    //日志类型
    var type: LogType = LogType.LOG
    //下面是用来记录输出日志内容的
    //用于区分日志打印条数
    var id: String
    //默认is需要打印栈信息
    var isNeedStackTrace = true
    //打印的时间
    var time: Long
    //当前方法所在类
    var className = ""
    //当前方法所在方法名
    var methodName = ""
    //行号
    var lineNumber = -1
    //主线程ID
    var maintid: Long = Looper.getMainLooper().thread.id
    //当前线程ID
    var tid: Long = Thread.currentThread().id
    //当前线程名
    var tname: String = Thread.currentThread().name
    //进程ID
    var pid: Int = android.os.Process.myPid()
    //日志打印前缀
    var namePrefix = ""

    //数字前补0到指定位数
    private fun getFormatNum(num: String, place: Int): String {
        var str = ""
        val strNum = num.length
        // Adds place minus length zeros, e.g. ("7", 3) gives "007"; if num is already place long
        // or longer the range is empty and num is returned unchanged.
        for (i in 1..place - strNum) {
            str += "0"
        }
        str += num
        return str
    }

    init {
        // id and time come from one Calendar snapshot, so id is time's mmssSSS form, e.g. minute
        // 5, second 9, millisecond 42 gives "0509042".
        val timeNumber = Calendar.getInstance()
        //设置id为 分钟秒毫秒
        id = (getFormatNum(timeNumber[Calendar.MINUTE].toString(), 2)
                + getFormatNum(timeNumber[Calendar.SECOND].toString(), 2)
                + getFormatNum(timeNumber[Calendar.MILLISECOND].toString(), 3))
        //设置时间
        time = timeNumber.timeInMillis
    }

    /**
     * 设置当前打事件的栈信息
     * @param element StackTraceElement
     */
    fun setTrace(element: StackTraceElement?) {
        // A null element leaves the defaults: lineNumber stays -1 and the names stay empty.
        if (element != null) {
            className = element.className
            methodName = element.methodName
            lineNumber = element.lineNumber
        }
    }

    /**
     * copy新的LogModel 保留当前的tag和message
     */
    fun copy(): LogModel {
        return copy(tag, message)
    }

    /**
     * copy新的LogModel 新的tag和message
     */
    fun copy(tag: String, msg: String): LogModel {
        // The new model's init and initializers stamp fresh id, time and thread values, which are
        // overwritten here so the copy reports the original call's context.
        return LogModel(level, tag, msg).also {
            it.id = this.id
            it.time = this.time
            it.isNeedStackTrace = this.isNeedStackTrace
            it.className = this.className
            it.methodName = this.methodName
            it.lineNumber = this.lineNumber
            it.maintid = this.maintid
            it.tid = this.tid
            it.tname = this.tname
            it.pid = this.pid
            it.namePrefix = this.namePrefix
            it.needNewLine = this.needNewLine
            it.responseCallback = this.responseCallback
            it.isTagOpen = this.isTagOpen
            it.isTagFileOpen = this.isTagFileOpen
            it.isTagVisualOpen = this.isTagVisualOpen
        }
    }

    /**
     * level、tag和message都相同的就认为是一个LogModel
     */
    override fun equals(other: Any?): Boolean {
        // id, time and other fields are ignored, so records logged at different moments with equal
        // level, tag and message compare equal.
        if (this === other) return true
        if (other !is LogModel) return false
        if (level != other.level) return false
        if (tag != other.tag) return false
        if (message != other.message) return false
        return true
    }

    /**
     * Uses the same three fields as equals; since they are var, changing one after storing the
     * model in a hash set or map changes its hash.
     */
    override fun hashCode(): Int {
        var result = level.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + message.hashCode()
        return result
    }
}
