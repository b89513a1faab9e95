/*
 * Declares a single init() hook for registering an authentication service.
 */
package com.evtanix.appupdate

interface IAuthServiceRegister {
    fun init()
}
