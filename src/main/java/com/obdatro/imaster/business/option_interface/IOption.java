/*
 * Declares a single method that opens a screen given only a Context.
 */
package com.obdatro.imaster.business.option_interface;

import android.content.Context;

public interface IOption {

    void open(Context context);

}
