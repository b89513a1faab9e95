/*
 * Module contract: init with an IAppContext returning a boolean, load and unload callbacks, and
 * two message handlers.
 */
package com.obdatro.imaster.ui.interfaces;

public interface IModule
{

    public boolean init(IAppContext appctx);

    String onCallMessage(AppMsg message);

    public void onLoad();

    void onMessage(AppMsg message);

    public void onUnload();
}
