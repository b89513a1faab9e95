/*
 * Creates new connection instances of the type T chosen by each implementing factory.
 */
package com.evtanix.lib.connection;

public interface ConnectionFactory<T extends IConnection> {

    T create();
}
