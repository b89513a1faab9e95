/*
 * Rewrites a TextView's text as it is typed. bind registers this watcher on one view, and each
 * change runs the processor and writes its result back with the cursor at the end.
 */
package com.evtanix.android.inputmanager.base;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.android.inputmanager.IHXInputConnection;

import java.lang.ref.WeakReference;

public class InputProxyTextWatcher implements TextWatcher {

    public WeakReference<TextView> viewRef;
    public IHXInputConnection.IInputTextProcessor processor;
    public TextView boundView;
    /**
     * Set while the processed text is written back, so the onTextChanged caused by that setText
     * skips processing instead of recursing.
     */
    private boolean applyingResult;

    public InputProxyTextWatcher(TextView view) {
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Text is written through the view given to the constructor; bind only decides which
        // view's changes trigger this.
        TextView textView = viewRef.get();
        if (textView != null && !applyingResult) {
            CharSequence result = processor.process(charSequence);
            applyingResult = true;
            try {
                textView.setText(result);
                if (textView instanceof EditText) {
                    ((EditText) textView).setSelection(result.length());
                }
            } finally {
                applyingResult = false;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Rebinding the same view only swaps the processor; a different view unbinds the old one
     * first, so the watcher sits on one view at most.
     */
    public void bind(TextView view, IHXInputConnection.IInputTextProcessor processor) {
        if (this.boundView != view) {
            unbind();
            this.boundView = view;
            view.addTextChangedListener(this);
        }
        this.processor = processor;
    }

    public void unbind() {
        if (this.boundView != null) {
            this.boundView.removeTextChangedListener(this);
            this.boundView = null;
            this.processor = null;
        }
    }

}
