/*
 * Reports authentication outcomes and status changes through router routes. It also feeds requests
 * and responses into NetworkManager after filling in missing unique ids. startSzyAuth must run
 * before any outcome call, because timeout, failure and success all use the start time it records,
 * which stays -1 otherwise. A request and its response derive their ids from the same fields, so
 * they match only when those fields agree.
 */
package com.evtanix.logaly.level2

import android.os.Build
import com.evtanix.logaly.network.NetworkManager
import com.evtanix.logaly.router.RouterService
import org.json.JSONObject

class Level2Manager {

    private var szyCurrentLevel: Level? = null
    /**
     * Stays -1 until startSzyAuth is called, and is not reset after an outcome is reported.
     */
    private var startAuthTime = -1L;

    fun startSzyAuth(level: String){
        startAuthTime = System.currentTimeMillis()
        // An unknown code leaves szyCurrentLevel as it was, but the start time is still recorded.
        when(level){
            Level.Level1.level -> {
                szyCurrentLevel = Level.Level1
            }
            Level.Level2.level -> {
                szyCurrentLevel = Level.Level2
            }
        }
    }

    fun szyAuthTimeOut(){
        val authData = SzySdkAuthData()
        with(authData){
            status = -1
            startTime = startAuthTime
            endTime = System.currentTimeMillis()
            /**
             * 超时默认错误码408
             */
            errorCode = 408
            errorMsg = "认证超时"
        }
        with(RouterService.Builder().param("data", authData)){
            build("apm/szy/auth")()
        }
    }

    fun szyAuthFailed(code: Int, message: String?){
        val authData = SzySdkAuthData()
        with(authData){
            status = -1
            startTime = startAuthTime
            endTime = System.currentTimeMillis()
            this.errorCode = code
            errorMsg = message ?: ""
        }
        with(RouterService.Builder().param("data", authData)){
            build("apm/szy/auth")()
        }
    }

    fun szyAuthSuccess(){
        val authData = SzySdkAuthData()
        with(authData){
            status = 0
            startTime = startAuthTime
            endTime = System.currentTimeMillis()
            szyCurrentLevel = Level.Level2
        }
        with(RouterService.Builder().param("data", authData)){
            build("apm/szy/auth")()
        }
    }

    fun szyStatusChange(status:String, market: String = ""){
        // Unlike startSzyAuth, this matches level names such as "level1", and the change is posted
        // whatever the status.
        when(status){
            Level.Level1.name -> {
                szyCurrentLevel = Level.Level1
            }
            Level.Level2.name -> {
                szyCurrentLevel = Level.Level2
            }
        }
        val json = JSONObject()
        json.put("status", status)
        json.put("market", market)
        with(RouterService.Builder().param("data", json)){
            build("apm/szy/change")()
        }
    }


    fun szyRequest(request: SzyRequest){
        // componentUniqueId is filled only together with the request's own id, so a request that
        // arrives with an id keeps its given componentUniqueId.
        if(request.uniqueId.isBlank()){
            request.generateUniqueId()
            request.componentUniqueId = SzyRequestComponent.generateUniqueId(request.pageId, request.packageId, request.componentId)
        }
        NetworkManager.addRequest(request)
    }


    fun szyResponse(response: SzyResponse){
        // Both ids are filled only when uniqueId is blank, so a preset uniqueId leaves
        // componentUniqueId untouched.
        if(response.uniqueId.isBlank()){
            //与对应的SzyRequest使用相同的唯一标识
            response.uniqueId = SzyRequest.generateUniqueId(response.requestId, response.apiId, response.packageId)
            //关联所属组件请求的唯一标识
            response.componentUniqueId = SzyRequestComponent.generateUniqueId(response.pageId, response.packageId, response.componentId)
        }
        NetworkManager.requestReceive(response)
    }


    fun szyComponentRequest(szyRequestComponent: SzyRequestComponent){
        if(szyRequestComponent.uniqueId.isBlank()){
            szyRequestComponent.generateUniqueId()
        }
        NetworkManager.addRequest(szyRequestComponent)
    }


    fun szyComponentResponse(szyResponseComponent: SzyResponseComponent){
        if(szyResponseComponent.uniqueId.isBlank()){
            //与对应的SzyRequestComponent使用相同的唯一标识
            szyResponseComponent.uniqueId = SzyRequestComponent.generateUniqueId(szyResponseComponent.pageId, szyResponseComponent.packageId, szyResponseComponent.componentId)
        }
        val body = szyResponseComponent.body
        // Records the body's runtime class, using typeName on API 26 and above and getName below
        // it.
        szyResponseComponent.bodyType =  when{
            body == null -> "null"
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> body.javaClass.typeName
            else -> body.javaClass.name
        }
        NetworkManager.requestReceive(szyResponseComponent)
    }

}
