/*
 * Supplies the quote detail page to the UI framework, returning a new QuoteDetailFragment on each
 * lookup without consulting the given fragment manager.
 */
package com.evtanix.quotes.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evtanix.android.ui.framework.fragment.FragmentUIController;

public class QuoteDetailUIController extends FragmentUIController {
    @Override
    public Fragment findFragment(FragmentManager fragmentManager) {
        return new QuoteDetailFragment();
    }
}
