/*
 * Contract for a screen that shows and hides a loading indicator.
 */
package com.obdatro.basics.mvvm.ui.interfaces

interface ILoadingView {
    fun showLoadingView()
    fun hideLoadingView()
}
