package com.jalvirex.android.quotation.controllers;

import com.android.thinkive.framework.compatible.ListenerControllerAdapter;
import com.jalvirex.android.quotation.fragments.listfragments.modules.IModule;

/**
 * Base of the quote list controllers: besides views (register(int, View)), a controller wires
 * the list modules of its screen, e.g. 1001 for row taps and 1002 for view taps.
 */
public abstract class BasicFragmentController extends ListenerControllerAdapter {

    public abstract void register(int flag, IModule module);
}
