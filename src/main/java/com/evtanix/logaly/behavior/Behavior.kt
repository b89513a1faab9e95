/*
 * Holds one shared BehaviorClient and passes each call on to it. Until init has run, every post
 * method does nothing, and the postCrashFile that returns a value gives null. Later init calls are
 * ignored, so the first url and version stay in effect.
 */
package com.evtanix.logaly.behavior

import com.evtanix.logaly.behavior.api.ApiResponse
import com.evtanix.logaly.behavior.api.CallBack
import com.evtanix.logaly.core.LogalyContext
import java.io.File

object Behavior {

   const val TAG = "Logaly.Behavior"

   /**
    * Null until init runs; the safe calls below depend on this to skip work.
    */
   private var client:BehaviorClient? = null

   fun init(context: LogalyContext, url: String, version:String = "") {
      if(client == null)
         client = BehaviorClient(context, url, version)
   }

   fun postCrashFile(name: String, file: File, callBack: CallBack){
      client?.postCrashFile(name, file, callBack)
   }

   fun postCrashFile(name: String, file: File):ApiResponse? {
      return client?.postCrashFile(name, file)
   }

   fun postException(message: String){
      client?.postException(message)
   }

   fun postLogFile(name: String, file: File, callBack: CallBack) {
      client?.postLogFile(name, file, callBack)
   }

   fun postPoint(pointResId: Int, extData: String = ""){
      client?.postPoint(pointResId, extData)
   }

   fun postPoint(code:String, name:String, extData: String = ""){
      client?.postPoint(code, name, extData)
   }
}
