/*
 * Wraps a BaseInputConnection for a base TextView and can redirect it to another TextView,
 * attaching an InputProxyTextWatcher created with the base view. It observes the lifecycle owner,
 * and on ON_DESTROY it unbinds the watcher and clears the owner and base view references.
 */
package com.evtanix.android.inputmanager.base;

import android.view.inputmethod.BaseInputConnection;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.evtanix.android.inputmanager.IHXInputConnection;

public class HXBaseInputConnection extends HXInputConnectionProxy implements IHXInputConnection {

    public TextView baseTextView;
    public TextView currentTextView;

    public LifecycleOwner owner;

    public HXBaseInputConnection(LifecycleOwner owner, TextView view, boolean fullEditor) {
        // Base and current view start out as the same view. Because the observer is registered
        // here, owner must not be null.
        super(new BaseInputConnection(view, fullEditor));
        baseTextView = view;
        currentTextView = view;
        this.owner = owner;
        owner.getLifecycle().addObserver(new PageLifecycleObserver(this));
    }

    public InputProxyTextWatcher textWatcher;

    @Override
    public void bindWithProcessor(TextView editText, boolean fullEditor, IInputTextProcessor processor) {
        setDelegate(new BaseInputConnection(editText, fullEditor));
        currentTextView = editText;
        // The watcher is built once for the base view and then rebound to each new target, so
        // repeated binds reuse it.
        if(textWatcher == null) {
            textWatcher = new InputProxyTextWatcher(baseTextView);
        }
        textWatcher.bind(editText, processor);
    }

    @Override
    public TextView getCurrentTextView() {
        return currentTextView;
    }

    @Override
    public TextView getBaseTextView() {
        return baseTextView;
    }

    @Override
    public LifecycleOwner getOwner() {
        return owner;
    }

    public static class PageLifecycleObserver implements LifecycleObserver {

        public HXBaseInputConnection connection;

        public PageLifecycleObserver(HXBaseInputConnection connection) {
            this.connection = connection;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            if(connection.textWatcher != null) {
                connection.textWatcher.unbind();
            }
            connection.owner.getLifecycle().removeObserver(this);
            // After destroy, getOwner and getBaseTextView return null, while currentTextView stays
            // set.
            connection.owner = null;
            connection.baseTextView = null;
        }
    }
}
