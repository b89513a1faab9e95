package com.evtanix.component.wtauth

/**
 * A login container (dialog, floating sheet) that a page can close, optionally with a result code.
 */
interface Closable {

    fun close()

    fun closeWithCode(code: Int)
}
