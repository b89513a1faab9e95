/*
 * Declares a holder for ConnectionOptions whose setter returns the holder, so calls can be
 * chained.
 */
package com.evtanix.lib.connection.config;

import com.evtanix.lib.connection.option.ConnectionOptions;

public interface IConfiguration {
    IConfiguration setOptions(ConnectionOptions connectionOptions);

    ConnectionOptions getOptions();
}
