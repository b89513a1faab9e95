/*
 * Combines IHXBaseKeyboard and ISafeKeyboard into one type, adding no members.
 */
package com.evtanix.ui.style.keyboard.keyboard.impl;

import com.evtanix.android.inputmanager.IHXBaseKeyboard;
import com.evtanix.ui.style.keyboard.keyboard.ISafeKeyboard;

public interface IAllSupportKeyboard extends IHXBaseKeyboard, ISafeKeyboard {
}
