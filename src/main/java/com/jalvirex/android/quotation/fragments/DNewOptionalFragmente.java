package com.jalvirex.android.quotation.fragments;

/**
 * The new-style optional-stock page as the second quotation host shows it: the same tabbed page
 * (stock list and info tabs) that the first host uses for its new style.
 */
public class DNewOptionalFragmente extends NewOptionalFragment {
}
