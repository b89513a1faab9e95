/*
 * Declares the single entry point for starting an app version check.
 */
package com.evtanix.appupdate.service

interface IAppUpdateService{
    fun checkVersion(showSuccessTip: Boolean)
}
