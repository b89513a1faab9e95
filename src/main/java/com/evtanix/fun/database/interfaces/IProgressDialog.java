/*
 * Lets database code show, hide or dismiss a progress dialog.
 */
package com.evtanix.fun.database.interfaces;

public interface IProgressDialog {
    void show();

    void hide();

    void dismiss();
}
