/*
 * Maps a requested keyboard type to a concrete instance for the input manager. createKeyboard
 * compares the requested interface against seven known keyboard interfaces and calls the matching
 * abstract create method, which each concrete factory implements with its own keyboards. A class
 * that is not an interface is instead instantiated reflectively. Any miss yields null rather than
 * an exception.
 */
package com.evtanix.ui.style.keyboard;

import com.evtanix.android.inputmanager.IHXKeyboard;
import com.evtanix.android.inputmanager.IKeyboardFactory;
import com.evtanix.android.inputmanager.util.HXInputManagerLog;
import com.evtanix.ui.style.keyboard.keyboard.impl.IAllSupportKeyboard;
import com.evtanix.ui.style.keyboard.keyboard.impl.IClassicTradeKeyboard;
import com.evtanix.ui.style.keyboard.keyboard.impl.IFlashOrderAmountEditorKeyboard;
import com.evtanix.ui.style.keyboard.keyboard.impl.IFlashOrderAmountKeyboard;
import com.evtanix.ui.style.keyboard.keyboard.impl.INumberKeyboard;
import com.evtanix.ui.style.keyboard.keyboard.impl.IStockSearchKeyboard;
import com.evtanix.ui.style.keyboard.keyboard.impl.ITradeAmountKeyboard;

public abstract class AbstractKeyboardFactory implements IKeyboardFactory {

    public abstract IAllSupportKeyboard createAllSupportKeyboard();

    public abstract INumberKeyboard createNumberKeyboard();

    public abstract IStockSearchKeyboard createStockSearchKeyboard();

    public abstract ITradeAmountKeyboard createTradeAmountKeyboard();

    public abstract IFlashOrderAmountKeyboard createFlashOrderAmountKeyboard();

    public abstract IFlashOrderAmountEditorKeyboard createFlashOrderAmountEditorKeyboard();

    public abstract IClassicTradeKeyboard createClassicTradeKeyboard();

    @Override
    public <T extends IHXKeyboard> T createKeyboard(Class<T> clazz) {
        // Matching uses ==, so only these exact interfaces are recognised; a subinterface or any
        // other interface falls through to null.
        if (clazz.isInterface()) {
            if (clazz == IAllSupportKeyboard.class) {
                // The casts are unchecked but hold, because each create method returns the very
                // interface that was matched.
                return (T) createAllSupportKeyboard();
            } else if (clazz == INumberKeyboard.class) {
                return (T) createNumberKeyboard();
            } else if (clazz == IStockSearchKeyboard.class) {
                return (T) createStockSearchKeyboard();
            } else if (clazz == ITradeAmountKeyboard.class) {
                return (T) createTradeAmountKeyboard();
            } else if (clazz == IFlashOrderAmountKeyboard.class) {
                return (T) createFlashOrderAmountKeyboard();
            } else if (clazz == IFlashOrderAmountEditorKeyboard.class) {
                return (T) createFlashOrderAmountEditorKeyboard();
            }else if (clazz == IClassicTradeKeyboard.class) {
                return (T) createClassicTradeKeyboard();
            } else {
                return null;
            }
        } else {
            try {
                // Needs an accessible no-argument constructor; an abstract class, a missing
                // constructor or a constructor that throws is logged and turned into null.
                return clazz.newInstance();
            } catch (Exception e) {
                HXInputManagerLog.logException(e);
                return null;
            }
        }
    }
}
