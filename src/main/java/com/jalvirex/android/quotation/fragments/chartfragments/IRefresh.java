package com.jalvirex.android.quotation.fragments.chartfragments;

/**
 * Callback a screen implements to reload its data on request.
 */
public interface IRefresh {
    void onRefresh();
}
