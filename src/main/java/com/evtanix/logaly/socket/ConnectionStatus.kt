/*
 * Closed set of connection states, each a singleton object that overrides code and name.
 */
package com.evtanix.logaly.socket

/**
 * @Description: 链接状态
 */
sealed class ConnectionStatus {
    /**
     * 链接状态码
     */
    open var code = -1

    /**
     * 描述
     */
    open var name = ""

    /**
     * 链接失败
     */
    object ConFail:ConnectionStatus(){
        override var code = 1
        override var name = "连接失败"
    }

    /**
     * 认证成功
     */
    object AuthSuccess : ConnectionStatus() {
        override var code = 0
        override var name = "认证成功"
    }

    /**
     * 认证失败
     */
    object AuthFail:ConnectionStatus(){
        override var code = 2
        override var name = "认证失败"
    }


    /**
     * 连接成功
     */
    object ConSuccess:ConnectionStatus(){
        /**
         * Keeps the base code of -1, the same as HandShakeTimeOut, so code alone cannot tell these
         * two apart.
         */
        override var name: String = "连接成功"
    }

    /**
     * 连接开始
     */
    object ConStart:ConnectionStatus(){
        /**
         * No status here uses code 8; Disconnect uses 9.
         */
        override var code: Int = 7
        override var name : String = "连接开始"
    }


    /**
     * 无网络
     */
    object NetDisable:ConnectionStatus(){
        override var code = 3
        override var name = "网络不可用"
    }

    /**
     * 未知网络状态
     */
    object NetUnKnown:ConnectionStatus(){
        override var code = 4
        override var name = "网络状态未知"
    }

    /**
     * 接收数据失败
     */
    object DataReceiverFail:ConnectionStatus(){
        override var code = 5
        override var name = "接收数据失败"
    }

    /**
     * 发送数据失败
     */
    object DataSendFail:ConnectionStatus(){
        override var code = 6
        override var name = "发送数据失败"
    }

    /**
     * 断开连接
     */
    object Disconnect:ConnectionStatus(){
        /**
         * code and name are var in singleton objects, so changing one here changes it for every
         * user of Disconnect.
         */
        override var code: Int = 9
        override var name = "断开连接"
    }

    /**
     * 握手超时
     */
    object HandShakeTimeOut:ConnectionStatus(){
        /**
         * Inherits code -1 from the base class.
         */
        override var name = "握手超时"
    }
}
