package com.evtanix.component.wt.flashorder.support

 /**
  * Callers suspend until handleLogin returns, so any follow-up runs only after login handling.
  */
 fun interface LoginHandler {
    suspend fun handleLogin()
}
