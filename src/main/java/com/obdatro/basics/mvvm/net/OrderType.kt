package com.obdatro.basics.mvvm.net

/**
 * Plain Int constants, so nothing stops other Int values reaching callers.
 */
object OrderType {

    //倒序
    const  val DESC = 0

    //正序
    const val ASC =1

    //默认
    const  val NORMAL = 2
}
