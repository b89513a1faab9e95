/*
 * Creates keyboards by class and also supplies a theme resource id.
 */
package com.evtanix.android.inputmanager;

public interface IKeyboardFactory extends IKeyboardThemeHolder {

    <T extends IHXKeyboard> T createKeyboard(Class<T> clazz);
}
