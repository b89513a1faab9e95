/*
 * Callback for an operation's result, carrying a success flag, data and an optional message; the
 * companion offers a shared do-nothing instance.
 */
package com.evtanix.android.component.hq.selfstock.ui.interf

interface OptionCallback<T> {

    fun onResult(isSuccess: Boolean, data: T, message: String? = null)

    companion object {

        // NONE means no locking, so concurrent first calls may each create an instance.
        private val emptyCallbackLazy = lazy(LazyThreadSafetyMode.NONE) {
            EmptyOptionCallback()
        }

        // Every T gets the same no-op instance, cast from OptionCallback<Any>.
        @Suppress("UNCHECKED_CAST")
        fun <T> getEmptyCallback(): OptionCallback<T> {
            return getEmptyCallbackInstance() as OptionCallback<T>
        }

        /** Same as [getEmptyCallback]. */
        fun <T> empty(): OptionCallback<T> = getEmptyCallback()

        private fun getEmptyCallbackInstance(): OptionCallback<Any> {
            return emptyCallbackLazy.value
        }

        private class EmptyOptionCallback : OptionCallback<Any> {
            override fun onResult(isSuccess: Boolean, data: Any, message: String?) {}
        }
    }
}
