/*
 * Optional foreground, background and removal callbacks, each doing nothing by default.
 */
package com.evtanix.logaly.visualization.view

interface Component {

    fun onForeground() {

    }

    fun onBackground(){

    }

    fun onRemove(){

    }
}
