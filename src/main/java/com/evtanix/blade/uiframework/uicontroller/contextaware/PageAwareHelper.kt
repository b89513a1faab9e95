/*
 * Holds the most recently dispatched HXUIController and tells registered listeners about it. A
 * listener added after a dispatch is called at once with the stored controller, so late
 * registrants are not left waiting for the next dispatch. Clearing the stored controller keeps all
 * listeners registered.
 */
package com.evtanix.blade.uiframework.uicontroller.contextaware

import com.evtanix.lib.uiframework.uicontroller.HXUIController

import java.util.concurrent.CopyOnWriteArraySet

class PageAwareHelper {

    /**
     * Volatile so that a controller set on one thread is seen by reads on other threads.
     */
    @Volatile
    private var mUIController: HXUIController? = null

    /**
     * A set ignores duplicate listeners. Dispatch iterates over a snapshot, so a listener can
     * remove itself inside its callback.
     */
    private val mListeners = CopyOnWriteArraySet<OnPageAvailableListener>()

    /**
     * The listener is replayed before it is added, so this call does not invoke it twice.
     */
    fun addOnPageAvailableListener(listener: OnPageAvailableListener) {
        mUIController?.let {
            listener.onPageAvailable(it)
        }
        mListeners.add(listener)
    }

    fun dispatchOnPageAvailable(uiController: HXUIController) {
        mUIController = uiController
        mListeners.forEach {
            it.onPageAvailable(uiController)
        }
    }

    fun removeOnPageAvailableListener(listener: OnPageAvailableListener) {
        mListeners.remove(listener)
    }

    fun clearAvailableUIController(){
        mUIController = null
    }

    fun peekAvailablePage(): HXUIController? {
        return mUIController
    }


}
