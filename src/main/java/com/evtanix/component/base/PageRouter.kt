/*
 * Holds PAGE_REQUEST_CODE, one shared constant for page requests.
 */
package com.evtanix.component.base

object PageRouter {
    const val PAGE_REQUEST_CODE = 11111
}
