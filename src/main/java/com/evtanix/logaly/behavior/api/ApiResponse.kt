/*
 * Result of an API call, with an error message that is empty by default.
 */
package com.evtanix.logaly.behavior.api

data class ApiResponse(var isSuccess: Boolean, var errMsg: String = "")
