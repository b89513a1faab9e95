package com.ixdato.safekeyboard.interfaces;

import android.content.DialogInterface;

/**
 * Keyboard life-cycle callbacks: config loaded, shown, dismissed, function key pressed.
 */
public interface KeyBoardListener {

    void onConfigLoadSucc();

    void onShow(DialogInterface dialog);

    void onDismiss(DialogInterface dialog);

    /** Function key pressed; the key type. */
    void onKey(int keyType);

    /** The "complete" key was pressed: true keeps the keyboard showing. */
    boolean onCompleteKeyboardKeepShow();
}
