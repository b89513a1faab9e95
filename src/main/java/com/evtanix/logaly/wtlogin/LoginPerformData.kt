/*
 * Holds the connection details, timings and outcome of one login instance, which WtLoginManager
 * fills across the gm pre-login and wtLogin phases before posting it.
 */
package com.evtanix.logaly.wtlogin

/**
 * Description: 通讯登录性能数据
 */
data class LoginPerformData(
  /**
   *  登录实例的唯一标识，gm预登录结束后由gmUniqueId替换为wtUniqueId
   */
  var uniqueId: String
) {
  // 连接会话Id，唯一标识
  var connectSessionId = ""

  // 实例申请流水号
  var traceId = ""

  // ip
  var ip = ""

  // 端口
  var port = ""

  // 服务器名称
  var serverName = ""

  // 登录类型：normal或margin
  var type = ""

  // 连接类型
  var connectionType = 0

  // 连接类型名称
  var connectionTypeName = ""

  // gm预登录开始
  var gmPreLoginStart = System.currentTimeMillis()

  // gm登录结束
  var gmPreLoginEnd: Long = 0

  // gm请求返回的errFlag（errCode）
  var gmCode = 0

  // wtLogin开始
  var wtLoginStart: Long = 0

  // wtLogin结束
  var wtLoginEnd: Long = 0

  // 登录结果
  var loginSuccess = false

  /**
   * Stays -1 unless checkLogin marks a timeout with 408.
   */
  var errorCode = -1

  var errorInfo = ""

  // 接口响应类型
  var responseType = ""

  var responseData: Map<String, Any?> = mutableMapOf()

  // 是否走Gm登录
  var isGmLogin = false

  /**
   * Equality uses only uniqueId, so list find and remove match records by id alone, whatever their
   * other fields hold.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoginPerformData) return false
    if (uniqueId != other.uniqueId) return false
    return true
  }

  /**
   * Kept consistent with equals by hashing the same single field.
   */
  override fun hashCode(): Int {
    return uniqueId.hashCode()
  }

  override fun toString(): String {
    return "LoginPerformData(uniqueId=$uniqueId)"
  }
}
