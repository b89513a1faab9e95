/*
 * Implements IOption by opening the optional news screen through the activity's companion open
 * helper, with no arguments besides the context.
 */
package com.obdatro.imaster.home.option.impl;

import android.content.Context;

import com.obdatro.imaster.business.option_interface.IOption;
import com.obdatro.imaster.home.OptionalNewsActivity;

public class OptionImpl implements IOption {
    @Override
    public void open(Context ctx) {
        OptionalNewsActivity.Companion.open(ctx);
    }
}
