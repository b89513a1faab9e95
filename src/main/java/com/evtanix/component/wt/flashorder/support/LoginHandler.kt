package com.evtanix.component.wt.flashorder.support

 /**
  * The host handles login and calls continuation.proceed() when the follow-up may run.
  */
 fun interface LoginHandler {
    fun handleLogin(continuation: Continuation)
}
