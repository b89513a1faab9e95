/*
 * Declares one no-argument callback, sendToServer, for implementers to provide.
 */
package com.torvotra.ui.broker;

public interface IConfirmChooseBroker {
    public void sendToServer();
}
