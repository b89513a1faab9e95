/*
 * Passes every InputConnection call unchanged to a replaceable delegate. Each override reads
 * connection at call time, so assigning a new delegate redirects all later calls, which is how
 * HXBaseInputConnection moves input to a proxy view. Nothing is filtered, buffered or changed on
 * the way, and results, including nulls, come straight from the delegate. Calls that must be
 * paired or depend on earlier state, such as batch edits and composing regions, only behave
 * correctly while the delegate is left unchanged between them.
 */
package com.evtanix.input.inputmethod

import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.inputmethod.CompletionInfo
import android.view.inputmethod.CorrectionInfo
import android.view.inputmethod.ExtractedText
import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputContentInfo

/**
 * 系统软键盘 Connection 代理类
 */
open class HXInputConnectionProxy(
    var connection: InputConnection
) : InputConnection {
    /**
     * Batch edits nest; begin and end land on whichever delegate is current, so swapping delegates
     * between them leaves the old batch open.
     */
    override fun beginBatchEdit(): Boolean = connection.beginBatchEdit()

    override fun clearMetaKeyStates(states: Int): Boolean = connection.clearMetaKeyStates(states)

    /**
     * Only the current delegate is closed; delegates replaced earlier are not.
     */
    override fun closeConnection() = connection.closeConnection()

    override fun commitCompletion(text: CompletionInfo): Boolean = connection.commitCompletion(text)

    override fun commitContent(
        inputContentInfo: InputContentInfo,
        flags: Int,
        opts: Bundle?
    ): Boolean = connection.commitContent(inputContentInfo, flags, opts)

    override fun commitCorrection(correctionInfo: CorrectionInfo): Boolean = connection.commitCorrection(correctionInfo)

    /**
     * Following InputConnection, a newCursorPosition of 1 puts the cursor just after the inserted
     * text, and 0 puts it just before.
     */
    override fun commitText(text: CharSequence, newCursorPosition: Int): Boolean = connection.commitText(text, newCursorPosition)

    /**
     * Lengths count UTF-16 chars, so one emoji outside the BMP counts as 2 here but as 1 in the
     * code-point variant below.
     */
    override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean = connection.deleteSurroundingText(beforeLength, afterLength)

    override fun deleteSurroundingTextInCodePoints(beforeLength: Int, afterLength: Int): Boolean = connection.deleteSurroundingTextInCodePoints(beforeLength, afterLength)

    override fun endBatchEdit(): Boolean = connection.endBatchEdit()

    override fun finishComposingText(): Boolean = connection.finishComposingText()

    override fun getCursorCapsMode(reqModes: Int): Int = connection.getCursorCapsMode(reqModes)

    override fun getExtractedText(request: ExtractedTextRequest, flags: Int): ExtractedText? = connection.getExtractedText(request, flags)

    /**
     * The delegate's handler, null included, is passed through as it is.
     */
    override fun getHandler(): Handler? = connection.handler

    override fun getSelectedText(flags: Int): CharSequence? = connection.getSelectedText(flags)

    override fun getTextAfterCursor(n: Int, flags: Int): CharSequence? = connection.getTextAfterCursor(n, flags)

    override fun getTextBeforeCursor(n: Int, flags: Int): CharSequence? = connection.getTextBeforeCursor(n, flags)

    override fun performContextMenuAction(id: Int): Boolean = connection.performContextMenuAction(id)

    override fun performEditorAction(editorAction: Int): Boolean = connection.performEditorAction(editorAction)

    /**
     * Unlike the other calls, this one returns the delegate's result without a declared type.
     */
    override fun performPrivateCommand(action: String, data: Bundle) = connection.performPrivateCommand(action, data)

    override fun reportFullscreenMode(enabled: Boolean): Boolean = connection.reportFullscreenMode(enabled)

    override fun requestCursorUpdates(cursorUpdateMode: Int): Boolean = connection.requestCursorUpdates(cursorUpdateMode)

    override fun sendKeyEvent(event: KeyEvent): Boolean = connection.sendKeyEvent(event)

    override fun setComposingRegion(start: Int, end: Int): Boolean = connection.setComposingRegion(start, end)

    /**
     * Composing text replaces the current composing region; setComposingRegion below marks
     * existing text as that region.
     */
    override fun setComposingText(text: CharSequence, newCursorPosition: Int): Boolean = connection.setComposingText(text, newCursorPosition)

    override fun setSelection(start: Int, end: Int): Boolean = connection.setSelection(start, end)

}
