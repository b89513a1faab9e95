/*
 * Forwards every InputConnection call unchanged to a replaceable delegate. A subclass can override
 * single methods while the rest pass through, and setDelegate retargets later calls without
 * replacing the proxy object. The delegate is the only state held.
 */
package com.evtanix.android.inputmanager.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.CorrectionInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;

public class HXInputConnectionProxy implements InputConnection {

    /**
     * Must be non-null before any InputConnection call, since every method dereferences it.
     */
    public InputConnection delegate;

    public HXInputConnectionProxy(InputConnection delegate) {
        this.delegate = delegate;
    }

    /**
     * Switching the delegate between beginBatchEdit and endBatchEdit sends the end to a different
     * connection than the one that began the batch.
     */
    @Override
    public boolean beginBatchEdit() {
        return delegate.beginBatchEdit();
    }

    @Override
    public boolean clearMetaKeyStates(int states) {
        return delegate.clearMetaKeyStates(states);
    }

    @Override
    public void closeConnection() {
        // Closes the delegate only; the proxy keeps pointing at it afterwards.
        delegate.closeConnection();
    }

    @Override
    public boolean commitCompletion(CompletionInfo completionInfo) {
        return delegate.commitCompletion(completionInfo);
    }

    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        return delegate.commitContent(inputContentInfo, flags, opts);
    }

    @Override
    public boolean commitCorrection(CorrectionInfo correctionInfo) {
        return delegate.commitCorrection(correctionInfo);
    }

    @Override
    public boolean commitText(CharSequence charSequence, int newCursorPosition) {
        // newCursorPosition passes through untouched: above 0 it counts from the end of the
        // inserted text, otherwise from its start.
        return delegate.commitText(charSequence, newCursorPosition);
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // Lengths are in UTF-16 chars here, while the code-point variant below counts whole code
        // points; both are forwarded as given.
        return delegate.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        return delegate.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }

    @Override
    public boolean endBatchEdit() {
        return delegate.endBatchEdit();
    }

    @Override
    public boolean finishComposingText() {
        return delegate.finishComposingText();
    }

    @Override
    public int getCursorCapsMode(int reqModes) {
        return delegate.getCursorCapsMode(reqModes);
    }

    @Override
    public ExtractedText getExtractedText(ExtractedTextRequest extractedTextRequest, int flags) {
        return delegate.getExtractedText(extractedTextRequest, flags);
    }

    @Override
    public Handler getHandler() {
        return delegate.getHandler();
    }

    @Override
    public CharSequence getSelectedText(int flags) {
        return delegate.getSelectedText(flags);
    }

    @Override
    public CharSequence getTextAfterCursor(int n, int flags) {
        return delegate.getTextAfterCursor(n, flags);
    }

    @Override
    public CharSequence getTextBeforeCursor(int n, int flags) {
        return delegate.getTextBeforeCursor(n, flags);
    }

    @Override
    public boolean performContextMenuAction(int id) {
        return delegate.performContextMenuAction(id);
    }

    /**
     * The editor action id goes straight to the delegate, so any handling of confirm-like actions
     * happens there.
     */
    @Override
    public boolean performEditorAction(int editorAction) {
        return delegate.performEditorAction(editorAction);
    }

    @Override
    public boolean performPrivateCommand(String action, Bundle data) {
        return delegate.performPrivateCommand(action, data);
    }

    @Override
    public boolean reportFullscreenMode(boolean enabled) {
        return delegate.reportFullscreenMode(enabled);
    }

    @Override
    public boolean requestCursorUpdates(int cursorUpdateMode) {
        return delegate.requestCursorUpdates(cursorUpdateMode);
    }

    @Override
    public boolean sendKeyEvent(KeyEvent keyEvent) {
        return delegate.sendKeyEvent(keyEvent);
    }

    @Override
    public boolean setComposingRegion(int start, int end) {
        return delegate.setComposingRegion(start, end);
    }

    @Override
    public boolean setComposingText(CharSequence charSequence, int newCursorPosition) {
        return delegate.setComposingText(charSequence, newCursorPosition);
    }

    @Override
    public boolean setSelection(int start, int end) {
        return delegate.setSelection(start, end);
    }

    /**
     * Takes effect for the next forwarded call; calls already in progress keep using the previous
     * delegate.
     */
    public void setDelegate(InputConnection delegate) {
        this.delegate = delegate;
    }

    public InputConnection getDelegate() {
        return delegate;
    }

}
