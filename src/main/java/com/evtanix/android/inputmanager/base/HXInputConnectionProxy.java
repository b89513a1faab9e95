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

/**
 * Forwards every call to a replaceable delegate. The framework can keep holding this one proxy
 * while setDelegate retargets it. Any call made while delegate is null throws
 * NullPointerException.
 */
public class HXInputConnectionProxy implements InputConnection {

    public InputConnection delegate;

    public HXInputConnectionProxy(InputConnection delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean beginBatchEdit() {
        return delegate.beginBatchEdit();
    }

    @Override
    public boolean clearMetaKeyStates(int i) {
        return delegate.clearMetaKeyStates(i);
    }

    @Override
    public void closeConnection() {
        delegate.closeConnection();
    }

    @Override
    public boolean commitCompletion(CompletionInfo completionInfo) {
        return delegate.commitCompletion(completionInfo);
    }

    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle bundle) {
        return delegate.commitContent(inputContentInfo, i, bundle);
    }

    @Override
    public boolean commitCorrection(CorrectionInfo correctionInfo) {
        return delegate.commitCorrection(correctionInfo);
    }

    @Override
    public boolean commitText(CharSequence charSequence, int i) {
        // Per InputConnection, i is the new cursor position relative to the committed text.
        return delegate.commitText(charSequence, i);
    }

    @Override
    public boolean deleteSurroundingText(int i, int i1) {
        // Per InputConnection, i and i1 are the lengths to delete before and after the cursor.
        return delegate.deleteSurroundingText(i, i1);
    }

    @Override
    public boolean deleteSurroundingTextInCodePoints(int i, int i1) {
        return delegate.deleteSurroundingTextInCodePoints(i, i1);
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
    public int getCursorCapsMode(int i) {
        return delegate.getCursorCapsMode(i);
    }

    @Override
    public ExtractedText getExtractedText(ExtractedTextRequest extractedTextRequest, int i) {
        return delegate.getExtractedText(extractedTextRequest, i);
    }

    @Override
    public Handler getHandler() {
        return delegate.getHandler();
    }

    @Override
    public CharSequence getSelectedText(int i) {
        return delegate.getSelectedText(i);
    }

    @Override
    public CharSequence getTextAfterCursor(int i, int i1) {
        // Per InputConnection, i is the maximum length and i1 the flags.
        return delegate.getTextAfterCursor(i, i1);
    }

    @Override
    public CharSequence getTextBeforeCursor(int i, int i1) {
        return delegate.getTextBeforeCursor(i, i1);
    }

    @Override
    public boolean performContextMenuAction(int i) {
        return delegate.performContextMenuAction(i);
    }

    @Override
    public boolean performEditorAction(int i) {
        return delegate.performEditorAction(i);
    }

    @Override
    public boolean performPrivateCommand(String s, Bundle bundle) {
        return delegate.performPrivateCommand(s, bundle);
    }

    @Override
    public boolean reportFullscreenMode(boolean b) {
        return delegate.reportFullscreenMode(b);
    }

    @Override
    public boolean requestCursorUpdates(int i) {
        return delegate.requestCursorUpdates(i);
    }

    @Override
    public boolean sendKeyEvent(KeyEvent keyEvent) {
        return delegate.sendKeyEvent(keyEvent);
    }

    @Override
    public boolean setComposingRegion(int i, int i1) {
        // Per InputConnection, i and i1 are the start and end offsets.
        return delegate.setComposingRegion(i, i1);
    }

    @Override
    public boolean setComposingText(CharSequence charSequence, int i) {
        return delegate.setComposingText(charSequence, i);
    }

    @Override
    public boolean setSelection(int i, int i1) {
        return delegate.setSelection(i, i1);
    }

    public void setDelegate(InputConnection delegate) {
        // Takes effect on the next forwarded call; calls already running use the old delegate.
        this.delegate = delegate;
    }

    public InputConnection getDelegate() {
        return delegate;
    }

}
