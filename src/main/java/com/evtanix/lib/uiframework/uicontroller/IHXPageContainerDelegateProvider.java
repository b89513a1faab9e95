/*
 * Supplies an IHXPageContainerDelegate on demand through its get method.
 */
package com.evtanix.lib.uiframework.uicontroller;

public interface IHXPageContainerDelegateProvider {

    IHXPageContainerDelegate get();
}
