/*
 * Declares navigation into fund screens. Buy, automatic investment and redemption take their
 * inputs in a Bundle, fund, manager and index detail pages take code strings, and fixed investment
 * needs only a Context.
 */
package com.obdatro.imaster.business.fund_interface;

import android.content.Context;
import android.os.Bundle;

public interface IFundTrade {


    void openBuy(Context context, Bundle bundle);


    void openAutomaticInvestment(Context context, Bundle bundle);


    void openMyFixedInvestment(Context context);

    void openFundDetail(Context context, String fundCode);

    void openFundManagerDetail(Context context, String managerCode);

    void openIndexFundDetail(Context context, String indexId, String incmFundCode);

    void openFundRedeem(Context context, Bundle bundle);
}
