/*
 * Callback that hands a clicked list of stock code strings to whoever handles stock clicks on the
 * home screen.
 */
package com.obdatro.imaster.home.listener;

import java.util.List;

public interface HomeFlashStockClickListener {

    void onClickStocks(List<String> codeList);

}
