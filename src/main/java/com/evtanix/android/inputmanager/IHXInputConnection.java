/*
 * An InputConnection that can be rebound to another TextView and exposes its base view, its
 * current target and its lifecycle owner.
 */
package com.evtanix.android.inputmanager;

import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.evtanix.android.inputmanager.base.CarbonViewTextProcessor;

public interface IHXInputConnection extends InputConnection {

    /**
     * Plain bind uses CarbonViewTextProcessor, which turns incoming text into a String.
     */
    default void bind(TextView editText, boolean fullEditor) {
        bindWithProcessor(editText, fullEditor, new CarbonViewTextProcessor());
    }

    void bindWithProcessor(TextView editText, boolean fullEditor, IInputTextProcessor processor);

    TextView getCurrentTextView();

    TextView getBaseTextView();

    LifecycleOwner getOwner();

    public interface IInputTextProcessor {
        CharSequence process(CharSequence value);
    }
}
