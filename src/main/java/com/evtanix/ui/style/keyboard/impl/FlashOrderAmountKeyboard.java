/*
 * Amount keyboard for flash orders, paired with a second, editor keyboard made by the keyboard
 * factory. A switch key hides this keyboard and shows the editor. Whenever this keyboard is shown,
 * the editor is hidden if it is showing. Init, the editor connection, key height and the confirm
 * binder are all passed on to the editor, so both keyboards are set up alike and target the same
 * text field.
 */
package com.evtanix.ui.style.keyboard.impl;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.evtanix.android.inputmanager.IHXInputConnection;
import com.evtanix.android.inputmanager.IHXKeyboard;
import com.evtanix.android.inputmanager.IKeyBinder;
import com.evtanix.android.inputmanager.callback.OnShowListener;
import com.evtanix.android.inputmanager.util.HXInputManagerUtils;
import com.evtanix.plat.android.R;
import com.evtanix.ui.style.keyboard.keyboard.impl.IFlashOrderAmountEditorKeyboard;
import com.evtanix.ui.style.keyboard.keyboard.impl.IFlashOrderAmountKeyboard;

/**
 * 仓位键盘
 */
public class FlashOrderAmountKeyboard extends TradeAmountKeyboard implements IFlashOrderAmountKeyboard {

    /**
     * Created in each constructor through the keyboard factory and shared with switchKeyBinder as
     * its target.
     */
    public IFlashOrderAmountEditorKeyboard amountEditorKeyboard;
    public IKeyBinder switchKeyBinder;

    public FlashOrderAmountKeyboard(){
        // Default layout for this keyboard; the three constructors differ only in how the parent
        // gets its view.
        super(R.layout.hxui_style_keyboard_flash_order_trade_amount);
        amountEditorKeyboard = HXInputManagerUtils.getKeyboardFactory().createKeyboard(IFlashOrderAmountEditorKeyboard.class);
        switchKeyBinder = new SwitchKeyBinder(amountEditorKeyboard);
    }

    public FlashOrderAmountKeyboard(int keyboardLayoutId){
        super(keyboardLayoutId);
        amountEditorKeyboard = HXInputManagerUtils.getKeyboardFactory().createKeyboard(IFlashOrderAmountEditorKeyboard.class);
        switchKeyBinder = new SwitchKeyBinder(amountEditorKeyboard);
    }

    public FlashOrderAmountKeyboard(View keyboardView){
        super(keyboardView);
        amountEditorKeyboard = HXInputManagerUtils.getKeyboardFactory().createKeyboard(IFlashOrderAmountEditorKeyboard.class);
        switchKeyBinder = new SwitchKeyBinder(amountEditorKeyboard);
    }

    @Override
    public IKeyBinder getKeyBinderByView(View keyView) {
        // The switch key gets the shared binder in place of the parent's binder.
        if (keyView.getId() == R.id.key_id_switch_input_money_mode){
            return switchKeyBinder;
        }
        return super.getKeyBinderByView(keyView);
    }

    @Override
    public Float getKeyHeightFactorByView(View keyView) {
        if (keyView.getId() == R.id.key_id_switch_input_money_mode){
            // This key is drawn at 0.8 of the set height, e.g. a 50px dimension gives 40px; other
            // keys keep the parent's factor.
            return 0.8f;
        }
        return super.getKeyHeightFactorByView(keyView);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        amountEditorKeyboard.init(context);
        // Keeps only one of the pair visible: showing this keyboard hides the editor.
        addOnShowListener(new OnShowListener() {
            @Override
            public void onShow(IHXKeyboard keyboard, TextView editor) {
                if (amountEditorKeyboard.isShowing()){
                    amountEditorKeyboard.hide();
                }
            }
        });
    }

    @Override
    public IHXInputConnection getOrCreateInputConnection(LifecycleOwner lifecycleOwner, TextView editor) {
        // The editor is connected to the same field first, so after a switch it edits the same
        // text.
        amountEditorKeyboard.connect(editor, lifecycleOwner);
        return super.getOrCreateInputConnection(lifecycleOwner, editor);
    }

    @Override
    public void setKeyHeight(int keyDimen) {
        super.setKeyHeight(keyDimen);
        // The height also goes to the editor, so both keyboards render keys at the same size.
        amountEditorKeyboard.setKeyHeight(keyDimen);
    }

    @Override
    public void setConfirmKeyBinder(IKeyBinder keyBinder) {
        super.setConfirmKeyBinder(keyBinder);
        // The editor's confirm key runs the same binder as this keyboard's.
        amountEditorKeyboard.setConfirmKeyBinder(keyBinder);
    }

    @Override
    public IFlashOrderAmountEditorKeyboard getEditorKeyboard() {
        return amountEditorKeyboard;
    }

    /**
     * Key binder that switches from the keyboard passed to bind over to a fixed target keyboard.
     */
    public static class SwitchKeyBinder implements IKeyBinder{

        public IHXKeyboard targetKeyboard;
        public SwitchKeyBinder(IHXKeyboard targetKeyboard){
            this.targetKeyboard = targetKeyboard;
        }

        @Override
        public void bind(View keyView, IHXKeyboard keyboard, IHXInputConnection inputConnection) {
            // The switch happens inside bind itself: the keyboard that owns the key is hidden and
            // then the target is shown.
            keyboard.hide();
            targetKeyboard.show();
        }
    }
}
