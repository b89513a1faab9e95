/*
 * Sends each lifecycle call for one key to a list of child decorators, so several styles can be
 * applied to the same key view. Each override first passes the call to every child in the order
 * they were added. It then runs the base class behaviour for the combined decorator itself.
 */
package com.evtanix.ui.style.keyboard.deracotor;

import android.view.View;

import com.evtanix.android.inputmanager.IHXInputConnection;
import com.evtanix.android.inputmanager.IHXKeyboard;
import com.evtanix.android.inputmanager.base.HXBaseKeyDecorator;

import java.util.LinkedList;
import java.util.List;

/**
 * 将多个装饰器组合在一起
 */
public class CombineKeyDecorator extends HXBaseKeyDecorator {
    public final List<HXBaseKeyDecorator> decorators = new LinkedList<>();

    @Override
    public boolean interceptKey(View view, IHXKeyboard keyboard, IHXInputConnection input) {
        // The children's return values are ignored; only the base class result decides whether the
        // key is intercepted.
        for (HXBaseKeyDecorator decorator : decorators) {
            decorator.interceptKey(view, keyboard, input);
        }
        return super.interceptKey(view, keyboard, input);
    }

    @Override
    public void onViewFocusChanged(View view, boolean hasFocus) {
        for (HXBaseKeyDecorator decorator : decorators) {
            decorator.onViewFocusChanged(view, hasFocus);
        }
        super.onViewFocusChanged(view, hasFocus);
    }

    /**
     * Returns this, so several children can be added in one chained expression.
     */
    @Override
    public CombineKeyDecorator decorate(HXBaseKeyDecorator decorator) {
        decorators.add(decorator);
        return this;
    }

    @Override
    public void bind(View view, IHXKeyboard keyboard, IHXInputConnection input) {
        for (HXBaseKeyDecorator decorator : decorators) {
            decorator.bind(view, keyboard, input);
        }
        super.bind(view, keyboard, input);
    }
}
