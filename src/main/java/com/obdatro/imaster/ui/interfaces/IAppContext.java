/*
 * Single lookup that returns an untyped object for a Context and an integer id.
 */
package com.obdatro.imaster.ui.interfaces;

import android.content.Context;

public interface IAppContext
{
    public Object queryInterface(Context ctx, int iid);
}
