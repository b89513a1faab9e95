/*
 * Registers seven keyboard-related bindings in ServiceLoader, all flagged true, each named by its
 * implementation's qualified class name. Five are keyboard interfaces from the
 * ui.style.keyboard.keyboard.impl package, each bound to its implementation in
 * ui.style.keyboard.impl. The other two, IKeyboardFactory and IKeyboardThemeHolder, come from
 * android.inputmanager and are bound to the Classic implementations.
 */
package com.evtanix.router.generated.service;

import com.evtanix.router.service.ServiceLoader;

public class ServiceInit_5ea579044ed999ec1cc74e0a826851f5 {
    public static void init() {
        // The name string omits the repeated "keyboard" package segment, because it follows the
        // implementation class NumberKeyboard rather than the interface INumberKeyboard.
        ServiceLoader.put(com.evtanix.ui.style.keyboard.keyboard.impl.INumberKeyboard.class, "com.evtanix.ui.style.keyboard.impl.NumberKeyboard",com.evtanix.ui.style.keyboard.impl.NumberKeyboard.class,true);
        // The factory interface is bound to ClassicKeyboardFactory, which lives one package up
        // from the keyboard implementations.
        ServiceLoader.put(com.evtanix.android.inputmanager.IKeyboardFactory.class, "com.evtanix.ui.style.keyboard.ClassicKeyboardFactory",com.evtanix.ui.style.keyboard.ClassicKeyboardFactory.class,true);
        ServiceLoader.put(com.evtanix.ui.style.keyboard.keyboard.impl.IStockSearchKeyboard.class, "com.evtanix.ui.style.keyboard.impl.StockSearchKeyboard",com.evtanix.ui.style.keyboard.impl.StockSearchKeyboard.class,true);
        ServiceLoader.put(com.evtanix.ui.style.keyboard.keyboard.impl.IAllSupportKeyboard.class, "com.evtanix.ui.style.keyboard.impl.AllSupportKeyboard",com.evtanix.ui.style.keyboard.impl.AllSupportKeyboard.class,true);
        ServiceLoader.put(com.evtanix.ui.style.keyboard.keyboard.impl.IClassicTradeKeyboard.class, "com.evtanix.ui.style.keyboard.impl.ClassicTradeKeyboard",com.evtanix.ui.style.keyboard.impl.ClassicTradeKeyboard.class,true);
        // The theme holder is bound to ClassicThemeHolder, matching the Classic factory above.
        ServiceLoader.put(com.evtanix.android.inputmanager.IKeyboardThemeHolder.class, "com.evtanix.ui.style.keyboard.impl.ClassicThemeHolder",com.evtanix.ui.style.keyboard.impl.ClassicThemeHolder.class,true);
        ServiceLoader.put(com.evtanix.ui.style.keyboard.keyboard.impl.ITradeAmountKeyboard.class, "com.evtanix.ui.style.keyboard.impl.TradeAmountKeyboard",com.evtanix.ui.style.keyboard.impl.TradeAmountKeyboard.class,true);
    }
}
