/*
 * A strategy that decides which HomeViewModel requests load the home data.
 */
package com.evtanix.component.wt.hkstockconnect.home

interface IHomeRequestHandler {

    fun handleRequest(viewModel: HomeViewModel)
}
