/*
 * Declares two actions: signing a protocol with a token and a flag, and opening a main screen.
 */
package com.obdatro.imaster.business.opening_interface;

import android.content.Context;

public interface IOpeningAccount {

    void signProtocol(String token,boolean isSignEFund);

    void openingMainActivity(Context context);

}
