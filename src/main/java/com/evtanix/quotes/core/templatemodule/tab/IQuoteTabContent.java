/*
 * Contract that lets tab content report which view actually scrolls.
 */
package com.evtanix.quotes.core.templatemodule.tab;

import android.view.View;

public interface IQuoteTabContent {

    /**
     * 获取自身的实际的ScrollView
     */
    View getScrollChild();
}
