/*
 * Adds resume, pause and theme hooks on top of IRefresh for stock detail fragments.
 */
package com.jalvirex.android.quotation.fragments;

import com.jalvirex.android.quotation.fragments.chartfragments.IRefresh;

public interface IBasicFragment extends IRefresh{
    void onFragmentResume();

    void onFragmentPause();

    void setTheme();
}
