/*
 * Lets a screen show a network error message, then hide it.
 */
package com.obdatro.basics.mvvm.ui.interfaces

interface INetErrView {
    fun showNetErrView(errMsg: String)
    fun hidNetErrView()
}
