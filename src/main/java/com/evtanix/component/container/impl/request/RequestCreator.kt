/*
 * Builds instances of one class by reflection through its public no-argument constructor, and
 * turns every reflective failure into an unchecked RuntimeException that carries the original
 * cause.
 */
package com.evtanix.component.container.impl.request

import java.lang.reflect.InvocationTargetException

internal class RequestCreator<C>(private val requestClass: Class<C>) {

    internal fun create(): C {
        try {
            // The class needs a public constructor with no parameters. Without one this throws
            // NoSuchMethodException. If the constructor itself throws, the error arrives wrapped
            // in InvocationTargetException.
            return requestClass.getConstructor().newInstance()
        } catch (ignore: InstantiationException) {
            wrapException(ignore)
        } catch (ignore: IllegalAccessException) {
            wrapException(ignore)
        } catch (ignore: InvocationTargetException) {
            wrapException(ignore)
        } catch (ignore: NoSuchMethodException) {
            wrapException(ignore)
        }
        throw RuntimeException("Failed to create request of class: " + requestClass.name)
    }

    /**
     * This always throws, so none of the catch branches above falls through to the return.
     */
    private fun wrapException(e: Exception) {
        throw RuntimeException(e)
    }
}
