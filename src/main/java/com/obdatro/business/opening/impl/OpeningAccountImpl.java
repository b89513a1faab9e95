/*
 * Implements the opening-account interface in two ways: it stores the risk-protocol choice in the
 * shared OpeningDataStore, and it launches the main opening screen.
 */
package com.obdatro.business.opening.impl;

import android.content.Context;
import android.content.Intent;

import com.obdatro.business.opening.ui.OpeningMainActivity;
import com.obdatro.business.opening.utils.OpeningDataStore;
import com.obdatro.imaster.business.opening_interface.IOpeningAccount;

public class OpeningAccountImpl implements IOpeningAccount {

    @Override
    public void signProtocol(String accountId, boolean isReject) {
        OpeningDataStore.INSTANCE.setSignRiskProtocol(isReject);
    }

    @Override
    public void openingMainActivity(Context context) {
        // No task flags are set on this intent, so the context should be one that Android lets
        // start activities directly, such as an Activity.
        Intent intentMain = new Intent(context, OpeningMainActivity.class);
        context.startActivity(intentMain);
    }
}
