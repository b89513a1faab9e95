/*
 * Tracks login performance records in a list that is only touched inside tasks posted to
 * Logaly.actionHandler, so nothing is recorded or reported when that handler is null. gmLoginStart
 * adds a record, and gmLoginEnd renames it from the gm id to the wt id and stamps the gm result.
 * wtLogin or wtLoginTimeOut then takes the record matching the request's instance id, or a fresh
 * one, fills it from the request and response, and sends it to the apm/wtlogin/postRequest route.
 * A record whose id was never swapped to the wt id is not matched at that last step.
 */
package com.evtanix.logaly.wtlogin

import com.evtanix.logaly.Logaly
import com.evtanix.logaly.network.request.CommunicationRequest
import com.evtanix.logaly.network.response.CommunicationResponse
import com.evtanix.logaly.router.RouterService
import com.evtanix.logaly.socket.SpecialRequest
import com.evtanix.middleware.data.mobile.StuffResourceStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct

class WtLoginManager {
  private val loginPerformList = mutableListOf<LoginPerformData>()

  fun gmLoginStart(uniqueId: String) {
    val performData = LoginPerformData(uniqueId = uniqueId)
    Logaly.actionHandler?.post { loginPerformList.add(performData) }
  }

  /**
   * Only the first record carrying the gm id is updated; if none matches, the call changes
   * nothing.
   */
  fun gmLoginEnd(gmUniqueId: String, code: Int, wtUniqueId: String) {
    Logaly.actionHandler?.post {
      val endTime = System.currentTimeMillis()
      if (loginPerformList.size > 0) {
        for (index in loginPerformList.indices) {
          if (loginPerformList[index].uniqueId == gmUniqueId) {
            loginPerformList[index].uniqueId = wtUniqueId
            loginPerformList[index].gmCode = code
            loginPerformList[index].gmPreLoginEnd = endTime
            break
          }
        }
      }
    }
  }

  fun wtLogin(request: CommunicationRequest, isSuccess: Boolean) {
    checkLogin(request, isSuccess, false)
  }

  fun wtLoginTimeOut(request: CommunicationRequest) {
    checkLogin(request, success = false, isTimeOut = true)
  }

  private fun checkLogin(request: CommunicationRequest, success: Boolean, isTimeOut: Boolean) {
    Logaly.actionHandler?.post {
      // Falls back to a new record when no start was recorded, so a report is still sent, though
      // its gmPreLoginStart is then the time of this call.
      val performData = loginPerformList.find {it.uniqueId == request.instanceId.toString()}
                        ?: LoginPerformData(uniqueId = request.instanceId.toString())
      // Each matched record is removed before reporting, so the list does not grow and a record is
      // reported at most once.
      loginPerformList.remove(performData)
      performData.loginSuccess = success
      if (isTimeOut) {
        performData.errorCode = 408
      }
      setReqInfo(performData, request)
      when (val data = request.response?.body) {
        is StuffResourceStruct -> {
          // For a resource body, errorInfo is set only when the type is not 1 or the buffer fails
          // validation, and otherwise stays empty.
          if (1 != data.type) {
            performData.errorInfo = "DES_CRYPT类型不匹配"
          }
          else if (data.buffer == null || !isLoginReceivedDataValid(data)) {
            performData.errorInfo = "buffer非法"
          }
        }
        is StuffTextStruct -> {
          performData.errorInfo = data.content
        }
        else -> {
          // A null body also reaches this branch and is reported with a null class name.
          performData.errorInfo = "struct类型不匹配:${data?.javaClass?.simpleName}"
        }
      }
      RouterService.Builder().param("data", performData).build("apm/wtlogin/postRequest").invoke()
    }
  }

  /**
   * 判断loginReceviedDatabuffer是否合法（对密钥长度解析，并判断密钥是否合法）
   *
   * @param receivedData
   * @return Boolean true：合法 false：非法
   */
  private fun isLoginReceivedDataValid(receivedData: StuffResourceStruct): Boolean {
    // 判断模式对应的buffer是否合法，长度是否大于等于16
    if (receivedData.buffer != null && receivedData.buffer!!.size >= 16) {
      val key16Source = receivedData.buffer

      // 前16位的值都必须是0x01，否则非法
      for (i in 0..15) {
        // Example: a 20-byte buffer passes only if bytes 0 to 15 all equal 0x01; bytes 16 to 19
        // are not checked.
        if (key16Source!![i] != 0x01.toByte()) {
          return false
        }
      }
      return true
    }
    return false
  }

  private fun setReqInfo(data: LoginPerformData, request: CommunicationRequest) {
    data.connectSessionId = request.connectSessionId
    data.traceId = request.traceId
    data.ip = request.ip
    data.port = request.port
    data.serverName = request.serverName
    // Any other specialRequest value leaves type as the empty string.
    when {
      request.specialRequest == SpecialRequest.PtWtLogin.ordinal -> data.type = "normal"
      request.specialRequest == SpecialRequest.LrWtLogin.ordinal -> data.type = "margin"
    }
    data.connectionType = request.connectionType
    data.connectionTypeName = request.connectionTypeName
    data.wtLoginStart = request.startTime
    data.wtLoginEnd = request.endTime
    // responseType and responseData are copied only when the response is a CommunicationResponse;
    // otherwise they keep their defaults.
    when (val response = request.response) {
      is CommunicationResponse -> {
        data.responseType = response.responseType
        data.responseData = response.responseData
      }
      else                     -> {}
    }
    // 连接类型为4时视为走过Gm登录
    if (request.connectionType == 4) {
      data.isGmLogin = true
    }
  }
}
