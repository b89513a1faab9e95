/*
 * Supplies the classic-style keyboards. Each create method builds a new keyboard object on every
 * call, handing it the layout resource it is built from, and getThemeResId returns the classic
 * keyboard style. AbstractKeyboardFactory.createKeyboard routes requests for the seven keyboard
 * interfaces to these methods, so this class only decides which implementation and layout back
 * each interface.
 */
package com.evtanix.ui.style.keyboard;

import com.evtanix.plat.android.R;
import com.evtanix.ui.style.keyboard.impl.AllSupportKeyboard;
import com.evtanix.ui.style.keyboard.impl.ClassicTradeKeyboard;
import com.evtanix.ui.style.keyboard.impl.FlashOrderAmountKeyboard;
import com.evtanix.ui.style.keyboard.impl.FlashOrderAmountWithEditorKeyboard;
import com.evtanix.ui.style.keyboard.impl.NumberKeyboard;
import com.evtanix.ui.style.keyboard.impl.StockSearchKeyboard;
import com.evtanix.ui.style.keyboard.impl.TradeAmountKeyboard;
import com.evtanix.ui.style.keyboard.keyboard.impl.IAllSupportKeyboard;
import com.evtanix.ui.style.keyboard.keyboard.impl.IClassicTradeKeyboard;
import com.evtanix.ui.style.keyboard.keyboard.impl.IFlashOrderAmountEditorKeyboard;
import com.evtanix.ui.style.keyboard.keyboard.impl.IFlashOrderAmountKeyboard;
import com.evtanix.ui.style.keyboard.keyboard.impl.INumberKeyboard;
import com.evtanix.ui.style.keyboard.keyboard.impl.IStockSearchKeyboard;
import com.evtanix.ui.style.keyboard.keyboard.impl.ITradeAmountKeyboard;

public class ClassicKeyboardFactory extends AbstractKeyboardFactory {

    @Override
    public IAllSupportKeyboard createAllSupportKeyboard() {
        // There is no caching: two requests for the same interface produce two distinct keyboards,
        // each built with the same layout id.
        return new AllSupportKeyboard(R.layout.hxui_style_keyboard_all_support);
    }

    @Override
    public INumberKeyboard createNumberKeyboard() {
        return new NumberKeyboard(R.layout.hxui_style_keyboard_123);
    }

    @Override
    public IStockSearchKeyboard createStockSearchKeyboard() {
        return new StockSearchKeyboard(R.layout.hxui_style_keyboard_stock_search);
    }

    @Override
    public ITradeAmountKeyboard createTradeAmountKeyboard() {
        return new TradeAmountKeyboard(R.layout.hxui_style_keyboard_trade_amount);
    }

    @Override
    public IFlashOrderAmountKeyboard createFlashOrderAmountKeyboard() {
        return new FlashOrderAmountKeyboard(R.layout.hxui_style_keyboard_flash_order_trade_amount);
    }

    @Override
    public IFlashOrderAmountEditorKeyboard createFlashOrderAmountEditorKeyboard() {
        // The editor variant is backed by FlashOrderAmountWithEditorKeyboard and its own
        // with_editor layout, separate from the plain flash order keyboard above.
        return new FlashOrderAmountWithEditorKeyboard(R.layout.hxui_style_keyboard_flash_order_trade_amount_with_editor);
    }

    @Override
    public IClassicTradeKeyboard createClassicTradeKeyboard() {
        return new ClassicTradeKeyboard(R.layout.hxui_style_keyboard_classic);
    }

    @Override
    public int getThemeResId() {
        // The theme does not depend on which keyboard is created; the same style id is returned
        // for all seven.
        return R.style.HXKeyboard_ClassicStyle;
    }

}
