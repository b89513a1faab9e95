/*
 * Accessors returning a device id, an IP address and a MAC address as strings.
 */
package com.obdatro.imaster.ui.interfaces;

public interface IDevice
{
    public String getDeviceId();
    public String getIP();
    public String getMAC();
}
