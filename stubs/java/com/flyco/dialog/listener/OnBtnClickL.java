// Stand-in for FlycoDialog (not served by any registry): only the members this app calls.
package com.flyco.dialog.listener;

/** Click callback of one dialog button. */
public interface OnBtnClickL {
    void onBtnClick();
}
