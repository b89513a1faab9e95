package com.jalvirex.android.quotation.pageinterface;

/**
 * Told by the optional-stock page when its tab changes, with the index of the new tab.
 */
public interface OptionalPageChage {
    void chage(int page);
}
