package com.evtanix.logaly.config

//服务器配置
data class ServerConfig(
    //服务器名
    var serverName: String,
    //服务器ip
    var serverIp: String
)
